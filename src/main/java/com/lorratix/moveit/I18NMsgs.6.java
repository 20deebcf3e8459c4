package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds the Traditional Chinese message table, keyed by numeric message code. Codes fall in
 * several ranges (25xxx, 27xxx, 29xxx) and need not be contiguous or sorted.
 */
class I18NMsgs {

  /**
   * Builds and returns the map of message codes to Traditional Chinese message text.
   */
  public static final HashMap MakeMap_zh_tw() {
    HashMap map = new HashMap();
    // Entries use two placeholder styles. Most use {0}, {1} and so on, in MessageFormat style. A
    // few, such as 29033 and 29066, use %s or %d, which need String.format-style substitution
    // instead. Keep the style when editing a text, or the argument will not be substituted.
    map.put(new Integer(27000), "無法建立 {0} 檔案：{1}");
    map.put(new Integer(27001), "無法跳過 {0} 檔案中的位元組：{1}");
    map.put(new Integer(27002), "整體解碼錯誤。");
    map.put(new Integer(27003), "緩衝空間不足。");
    map.put(new Integer(27004), "無法寫入磁碟檔案，錯誤 {0}");
    map.put(new Integer(27005), "MOVEit 回應： ");
    map.put(new Integer(27006), "與主機的連線已提前關閉。");
    map.put(new Integer(27007), "檔案雜湊與正確值不符");
    map.put(new Integer(27008), "未收到雜湊");
    map.put(new Integer(27009), "預期應收到 {0} 位元組，但只收到 {1}。");
    map.put(new Integer(27010), "無法刪除現有檔案。");
    map.put(new Integer(27011), "無法重新命名暫存檔案。該檔案可能已被防毒軟體移除。");
    // Insertion order has no effect on a HashMap, so this code can sit out of numeric order. If a
    // code is put twice, the later value silently replaces the earlier one, so every new code must
    // be unique.
    map.put(new Integer(27025), "檔案名稱包含可疑的字元，基於安全考量已封鎖該作業。");
    map.put(new Integer(27012), "無法開啟 {0} 檔案：{1}");
    map.put(new Integer(27013), "失敗");
    map.put(new Integer(27014), "傳送至網路伺服器時發生錯誤");
    map.put(new Integer(27015), "使用者要求停止傳輸");
    map.put(new Integer(27016), "無法存取伺服器：HTTP 傳回碼 {0}。");
    // Codes in the 27xxx range hold error and status texts, several with {0} and {1} slots filled
    // at the call site.
    map.put(new Integer(27102), "錯誤 {0} 正在從用戶端讀取");
    map.put(new Integer(29000), "所有檔案");
    map.put(new Integer(29001), "檔案 ID");
    map.put(new Integer(29002), "選取目的地檔案名稱");
    map.put(new Integer(29003), "選擇目標資料夾");
    map.put(new Integer(29004), "錯誤： ");
    map.put(new Integer(29610), "(已收到 {0} 位元組，共 {1} 位元組)");
    map.put(new Integer(29006), "正在連線...");
    map.put(new Integer(29007), "正在完成...");
    map.put(new Integer(29008), "檔案傳輸已中斷。請檢查您的網路連線然後按一下 [是] 繼續傳輸，或者按一下 [否] 中止傳輸。");
    map.put(new Integer(29009), "繼續執行上傳？");
    map.put(new Integer(29010), "已取消。");
    map.put(new Integer(29011), "傳輸完成。已驗證所有檔案的完整性。");
    map.put(new Integer(29012), "傳輸完成。未檢查檔案完整性。");
    map.put(new Integer(29013), "傳輸完成但含有錯誤。請參閱瀏覽器中的報表。");
    map.put(new Integer(29014), "未成功完成檔案下載。");
    map.put(new Integer(29015), "警告：如此將會取消傳輸。");
    map.put(new Integer(29016), "是否確定要取消下載？");
    map.put(new Integer(29017), "取消傳輸？");
    map.put(new Integer(29018), "正在中止傳輸...");
    map.put(new Integer(29019), "選擇要將封存檔解壓縮到的目的資料夾。");
    map.put(new Integer(29020), "解壓縮發生錯誤");
    map.put(new Integer(29021), "解壓縮成功");
    map.put(new Integer(29700), "{0} 已解壓縮至 {1}");
    map.put(new Integer(29024), "請選取要加入上傳清單的檔案");
    map.put(new Integer(29025), "工作階段已過期。再次嘗試傳輸之前請先登入。");
    map.put(new Integer(29026), "您的工作階段顯示已過期。請再次登入。");
    map.put(new Integer(29701), "上傳附件");
    map.put(new Integer(29702), "上傳到 {0}");
    map.put(new Integer(29029), "檔案名稱");
    map.put(new Integer(29030), "大小");
    map.put(new Integer(29031), "修改時間");
    map.put(new Integer(29032), "上傳");
    map.put(new Integer(29033), "「%s」是一個目錄。");
    map.put(new Integer(29081), "目錄");
    map.put(new Integer(29034), "請選擇要如何處理：");
    map.put(new Integer(29035), "在繼續之前請先關閉檔案選取對話方塊");
    map.put(new Integer(29036), "對話方塊仍為開啟");
    map.put(new Integer(29037), "在繼續之前請先回答問題");
    map.put(new Integer(29038), "請選取要傳輸的檔案 (可選取多個)");
    map.put(new Integer(29039), "未選取任何檔案");
    map.put(new Integer(29040), "在取消之前請先關閉檔案選取對話方塊");
    map.put(new Integer(29041), "提示輸入「上傳為」的名稱及注意事項");
    map.put(new Integer(29042), "提示輸入個別壓縮檔成員的名稱");
    map.put(new Integer(29043), "提示輸入「上傳為」的名稱");
    map.put(new Integer(29044), "已傳送 {0} 位元組，全部共 {1} 位元組");
    map.put(new Integer(29045), "，剩餘 {0}");
    map.put(new Integer(29046), "正在上傳 {0} 檔案");
    map.put(new Integer(29047), "輸入 {0} 的上傳資訊");
    // Some codes, such as 29015 and 29051, carry the same text under different codes. Each code is
    // looked up on its own, so both entries must be kept.
    map.put(new Integer(29051), "警告：如此將會取消傳輸。");
    map.put(new Integer(29052), "是否確定要取消傳輸？");
    map.put(new Integer(29053), "使用者已取消傳輸。");
    map.put(new Integer(29054), "已驗證完整性。");
    map.put(new Integer(29055), "1 個檔案傳輸失敗。");
    map.put(new Integer(29056), "{0} 個檔案傳輸失敗。");
    map.put(new Integer(29057), "傳輸失敗。");
    map.put(new Integer(29058), "{0} 個檔案");
    map.put(new Integer(29059), "1 個檔案");
    map.put(new Integer(29060), "已傳輸 {0}，費時 {1}{2}。");
    map.put(new Integer(29061), "請按 [確定] 關閉此視窗並檢視傳輸報告。");
    map.put(new Integer(29062), "無法檢查 ISAPI 功能");
    map.put(new Integer(29063), "無法初始化壓縮檔案");
    map.put(new Integer(29064), "無法開啟 {0} 檔案：錯誤 {1}");
    map.put(new Integer(29066), "錯誤 %d 正在讀取檔案");
    map.put(new Integer(29067), "建立者");
    map.put(new Integer(29068), "未從主機收到檔案 ID");
    map.put(new Integer(29069), "壓縮成員：");
    map.put(new Integer(29070), "KB/秒");
    map.put(new Integer(29071), "壓縮");
    map.put(new Integer(29072), "秒");
    map.put(new Integer(29073), "完成。  ");
    map.put(new Integer(29074), "MOVEit 下載精靈");
    map.put(new Integer(29075), "MOVEit 上傳精靈");
    map.put(new Integer(29536), "是否執行？");
    map.put(new Integer(29076), "一個代理伺服器封鎖了「傳輸編碼：區塊」標頭，因此無法壓縮。請個別上傳檔案，或使用第三方壓縮公用程式。");
    map.put(new Integer(29077), "代理伺服器有問題");
    map.put(new Integer(29078), "請輸入有效檔案名稱");
    map.put(new Integer(29079), "未下載");
    map.put(new Integer(29083), "無法建立 {0} 資料夾。中止下載。");
    map.put(new Integer(29085), "所選檔案超過壓縮檔案的大小上限 4 GB請返回並移除部分檔案。");
    map.put(new Integer(29086), "超過壓縮容量");
    map.put(new Integer(29087), "傳輸完成。已略過某些檔案。");
    map.put(new Integer(29088), "未傳輸任何檔案。");
    map.put(new Integer(29089), "未覆寫現有檔案。");
    map.put(new Integer(29090), "已略過某些檔案");
    map.put(new Integer(29098), "伺服器憑證不受信任或與主機名稱不符");
    map.put(new Integer(29500), "MOVEit 上傳精靈");
    map.put(new Integer(29501), "請將檔案拖曳到下方的清單，或使用右方的按鈕操作。");
    map.put(new Integer(29502), "新增檔案");
    map.put(new Integer(29531), "新增資料夾");
    map.put(new Integer(29503), "移除");
    map.put(new Integer(29504), "選擇上傳選項");
    map.put(new Integer(29505), "個別上傳檔案");
    map.put(new Integer(29506), "將所有檔案上傳為一個壓縮檔 ");
    map.put(new Integer(29507), "上傳為：");
    map.put(new Integer(29508), "注意事項：");
    map.put(new Integer(29509), "提示輸入「上傳為」的名稱及注意事項");
    map.put(new Integer(29510), "完成後關閉精靈");
    map.put(new Integer(29511), "< 上一步");
    map.put(new Integer(29512), "下一步 >");
    map.put(new Integer(29513), "確定");
    map.put(new Integer(29514), "取消");
    map.put(new Integer(29515), "輸入上傳資訊");
    map.put(new Integer(29516), "上傳為檔案：");
    map.put(new Integer(29517), "注意事項：");
    map.put(new Integer(29518), "確定");
    map.put(new Integer(29519), "取消");
    map.put(new Integer(29520), "MOVEit 下載精靈");
    map.put(new Integer(29521), "正在下載：");
    map.put(new Integer(29522), "預估剩下時間：");
    map.put(new Integer(29523), "下載到：");
    map.put(new Integer(29524), "傳輸速率：");
    // A text of the form "(&X)" marks a keyboard mnemonic letter for a button label. Codes 29600
    // to 29604 hold matching labels without the marker for places that show plain text.
    map.put(new Integer(29525), "解壓縮(&U)");
    map.put(new Integer(29526), "開啟(&O)");
    map.put(new Integer(29527), "開啟資料夾(&F)");
    map.put(new Integer(29528), "關閉");
    map.put(new Integer(29530), "目錄上傳選項");
    map.put(new Integer(29533), "此目錄及所有子目錄");
    map.put(new Integer(29534), "僅此目錄");
    map.put(new Integer(29535), "上傳下列資料夾中的檔案：");
    map.put(new Integer(29537), "取消(&C)");
    map.put(new Integer(29538), "是(&Y)");
    map.put(new Integer(29539), "否(&N)");
    map.put(new Integer(29540), "忽略子資料夾");
    map.put(new Integer(29550), "確定要覆寫？");
    // The literal \r\n splits this dialog text over two lines. The \n in 25750 does the same with
    // a bare line feed. Changing these changes where the dialog wraps.
    map.put(new Integer(29551), "{0}\r\n已經存在。確定要覆寫？");
    map.put(new Integer(29552), "套用到所有檔案");
    map.put(new Integer(29560), "要忽略憑證錯誤嗎？");
    map.put(new Integer(29561), "伺服器憑證不受信任或\r\n與主機名稱不符。是否仍要繼續？");
    map.put(new Integer(29603), "是");
    map.put(new Integer(29604), "否");
    map.put(new Integer(29600), "解壓縮");
    map.put(new Integer(29601), "開啟");
    map.put(new Integer(29602), "開啟資料夾");
    map.put(new Integer(29718), "儲存");
    map.put(new Integer(29720), "選項");
    map.put(new Integer(29721), "設定 Java 精靈");
    map.put(new Integer(29722), "進行設定");
    map.put(new Integer(29723), "設定檔案副檔名");
    map.put(new Integer(29605), "無法執行 Java 精靈。");
    map.put(new Integer(29606), "請將您的瀏覽器設定為允許 Java Applet 存取檔案系統。");
    map.put(new Integer(27018), "檔案尚未完成上傳。");
    map.put(new Integer(27019), "錯誤 {0} 正在讀取 {1}");
    map.put(new Integer(27020), "錯誤 {0} 正在寫入 {1}");
    map.put(new Integer(29716), "檔案下載");
    map.put(new Integer(29703), "您即將下載一個檔案。");
    map.put(new Integer(29704), "檔案名稱：");
    map.put(new Integer(29705), "來自：");
    map.put(new Integer(29706), "您要開啟檔案，還是儲存到電腦上？");
    map.put(new Integer(29707), "「開啟」檔案表示系統會把檔案下載到暫存目錄中，然後以關聯的程式開啟該檔案（如有的話）。");
    map.put(new Integer(29708), "設定(&G)");
    map.put(new Integer(29719), "設定");
    map.put(new Integer(29717), "儲存(&S)");
    // {0} here takes a file extension placed after a literal "*", so the caller is expected to
    // pass an extension that begins with a dot, for example ".pdf" giving "*.pdf".
    map.put(new Integer(29709), "以後自動開啟/儲存此類型 (*{0}) 的檔案");
    map.put(new Integer(29715), "編輯預設下載動作");
    map.put(new Integer(29710), "選擇檔案副檔名，然後選取預設下載動作。清單中列出您已經選擇「自動執行此動作」的副檔名。");
    map.put(new Integer(29712), "此副檔名的下載動作");
    map.put(new Integer(29711), "以預設應用程式開啟");
    map.put(new Integer(29713), "儲存到磁碟");
    map.put(new Integer(29714), "詢問");
    map.put(new Integer(25725), "Java 精靈選項");
    map.put(new Integer(25726), "代理伺服器設定值");
    map.put(new Integer(25727), "HTTP 代理伺服器");
    map.put(new Integer(25728), "HTTPS (SSL) 代理伺服器");
    map.put(new Integer(25729), "使用代理伺服器");
    map.put(new Integer(25730), "主機名稱：");
    map.put(new Integer(25731), "連接埠：");
    map.put(new Integer(25732), "使用者名稱：");
    map.put(new Integer(25733), "(選用)");
    map.put(new Integer(25734), "密碼：");
    map.put(new Integer(25735), "用戶端憑證");
    map.put(new Integer(25736), "檔案名稱：");
    map.put(new Integer(25737), "類型：");
    // Some values are fixed labels shown as they are, such as file type names, and are not
    // translated.
    map.put(new Integer(25740), ".pfx/.p12");
    map.put(new Integer(25741), "Java KeyStore");
    map.put(new Integer(25742), "您可能必須設定用戶端憑證");
    map.put(new Integer(25750),
        "由於 Firefox 和/或 Java Runtime 中的錯誤，\nJava 精靈無法在某些 Firefox 和 Java 的組合\n情況下運行。請升級其中一項產品或兩者皆升級。");
    map.put(new Integer(29607), "並立即傳送檔案包裹");
    // The last entry is followed straight by the return, with no further setup, so new codes can
    // be added anywhere before it.
    map.put(new Integer(27026), "參數語法無效");
    return map;
  }
}
