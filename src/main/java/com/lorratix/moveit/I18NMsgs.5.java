package com.lorratix.moveit;

import java.util.HashMap;

class I18NMsgs {

    /**
     * Builds the Simplified Chinese message table, keyed by numeric message ID. Each call
     * allocates and fills a new map, so callers that want one shared table must cache the result
     * themselves.
     */
    public static final HashMap MakeMap_zh_cn() {
        // The raw HashMap holds Integer keys and String values. A lookup must use an Integer (or
        // an autoboxed int) of the same value, because a Long or String key with equal digits will
        // not match.
        HashMap map = new HashMap();
        // Strings with {0} and {1} use MessageFormat-style positional placeholders. The caller
        // supplies the arguments in index order, so {0} takes the first argument and {1} the
        // second.
        map.put(new Integer(27000), "无法创建文件{0}: {1}");
        map.put(new Integer(27001), "无法跳过文件{0}: {1}中的字节");
        map.put(new Integer(27002), "块解码出错。");
        map.put(new Integer(27003), "超出缓冲空间。");
        map.put(new Integer(27004), "无法写入磁盘文件；错误{0}");
        map.put(new Integer(27005), "MOVEit回应： ");
        map.put(new Integer(27006), "与主机的连接过早关闭。");
        map.put(new Integer(27007), "文件哈希与正确值不匹配");
        map.put(new Integer(27008), "未收到哈希");
        map.put(new Integer(27009), "预计{0}个字节；仅收到{1}");
        map.put(new Integer(27010), "无法删除现有文件。");
        map.put(new Integer(27011), "无法重命名临时文件。可能已被反病毒软件删除。");
        // IDs are not inserted in numeric order and have gaps. A duplicate key would silently
        // replace the earlier entry, because the last put wins, so a new ID must not reuse an
        // existing one.
        map.put(
                new Integer(27025), "文件名包含可疑字符；出于安全原因阻止操作。");
        map.put(new Integer(27012), "无法打开文件{0}: {1}");
        map.put(new Integer(27013), "失败");
        map.put(new Integer(27014), "正将错误发送给网页服务器");
        map.put(new Integer(27015), "用户要求停止传输");
        map.put(new Integer(27016),
                "无法访问服务器：HTTP返回代码{0}。");
        map.put(new Integer(27102), "从客户端读取错误{0}");
        map.put(new Integer(29000), "所有文件");
        map.put(new Integer(29001), "文件ID");
        map.put(new Integer(29002), "选择目标文件名");
        map.put(new Integer(29003), "选择目标文件夹");
        map.put(new Integer(29004), "错误： ");
        // {0}/{1} here are two separate positional arguments. For example, with arguments 512 and
        // 1024 the text reads as 512 of 1024 bytes.
        map.put(new Integer(29610), "（获取{0}/{1}字节）");
        map.put(new Integer(29006), "正在连接...");
        map.put(new Integer(29007), "完成...");
        map.put(new Integer(29008),
                "文件传输中断。检查互联网连接，然后单击[是]继续传输或[否]中止传输。");
        map.put(new Integer(29009), "继续上传？");
        map.put(new Integer(29010), "取消。");
        map.put(new Integer(29011), "传输完成。已检查所有文件的完整性。");
        map.put(new Integer(29012), "传输完成。未检查完整性。");
        map.put(new Integer(29013),
                "传输完成，但存在错误。请参阅浏览器报告。");
        map.put(new Integer(29014), "未成功完成文件下载。");
        map.put(new Integer(29015), "警告: 将取消传输。");
        map.put(new Integer(29016), "确认取消下载？");
        map.put(new Integer(29017), "取消传输?");
        map.put(new Integer(29018), "中止传输...");
        map.put(new Integer(29019), "选择用来解压归档文件的文件夹");
        map.put(new Integer(29020), "错误解压");
        map.put(new Integer(29021), "成功解压");
        map.put(new Integer(29700), "将{0}解压至{1}");
        map.put(new Integer(29024), "选择一个文件添加到上传列表");
        map.put(new Integer(29025),
                "会话过期 — 请在尝试此传输之前再次登录。");
        map.put(new Integer(29026), "您的会话似乎已过期。请重新登录。");
        map.put(new Integer(29701), "上传附件");
        map.put(new Integer(29702), "上传到{0}");
        map.put(new Integer(29029), "文件名");
        map.put(new Integer(29030), "大小");
        map.put(new Integer(29031), "已修改");
        map.put(new Integer(29032), "上传");
        // This entry uses a printf-style %s instead of {0}. It must be filled with
        // String.format-style formatting, not MessageFormat, or the %s stays literal.
        map.put(new Integer(29033), "\"%s\"是一个目录。");
        map.put(new Integer(29081), "目录");
        map.put(new Integer(29034), "请选择如何处理：");
        map.put(new Integer(29035),
                "请在继续之前关闭该文件选择对话框");
        map.put(new Integer(29036), "对话框仍打开");
        map.put(new Integer(29037), "请在继续之前回答该问题");
        map.put(new Integer(29038),
                "请选择一个或多个需传输的文件");
        map.put(new Integer(29039), "未选择文件");
        map.put(new Integer(29040),
                "请在取消之前关闭文件选择对话框");
        map.put(new Integer(29041),
                "提示输入\"上传为\"名称和说明");
        map.put(new Integer(29042),
                "提示输入单个压缩文件名称");
        map.put(new Integer(29043),
                "提示输入\"上传为\"名称");
        map.put(new Integer(29044), "发送{0}，总字节数为{1}");
        map.put(new Integer(29045), "；剩余{0}");
        map.put(new Integer(29046), "上传文件{0}");
        map.put(new Integer(29047), "输入{0}的上传信息");
        // 29051 repeats the text of 29015 under a different ID, so both keys stay present and map
        // to the same wording.
        map.put(new Integer(29051), "警告: 将取消传输。");
        map.put(new Integer(29052), "确认取消传输?");
        map.put(new Integer(29053), "用户已取消传输。");
        map.put(new Integer(29054), "验证完整性。");
        map.put(new Integer(29055), "1个文件传输失败。");
        map.put(new Integer(29056), "{0}个文件传输失败。");
        map.put(new Integer(29057), "传输失败。");
        map.put(new Integer(29058), "{0}个文件");
        map.put(new Integer(29059), "1个文件");
        map.put(new Integer(29060), "已传输{0}，总数为{1}{2}。");
        map.put(new Integer(29061),
                "按确认键关闭此窗口，并查看传输报告。");
        map.put(new Integer(29062), "无法检查ISAPI的功能");
        map.put(new Integer(29063), "无法初始化压缩文件");
        map.put(new Integer(29064), "无法打开文件{0}：错误{1}");
        // %d is a printf-style integer placeholder. Passing a non-integer argument to
        // String.format with it throws an IllegalFormatConversionException.
        map.put(new Integer(29066), "读取文件时出现错误%d");
        map.put(new Integer(29067), "创建者");
        map.put(new Integer(29068), "没有从主机接收文件ID");
        map.put(new Integer(29069), "压缩速度：");
        map.put(new Integer(29070), "千字节/秒");
        map.put(new Integer(29071), "压缩");
        map.put(new Integer(29072), "秒");
        map.put(new Integer(29073), "完成。  ");
        map.put(new Integer(29074), "MOVEit下载向导");
        map.put(new Integer(29075), "MOVEit上传向导");
        // IDs from several ranges (25xxx, 27xxx, 29xxx) share this one map. Only the numeric key
        // identifies a message, and the range carries no meaning in this map.
        map.put(new Integer(29536), "是或否？");
        map.put(new Integer(29076),
                "代理服务器正在阻止“传输编码：分块”文件头，因此无法压缩。请单独上传文件，或者使用第三方压缩工具。");
        map.put(new Integer(29077), "代理服务器的问题");
        map.put(new Integer(29078), "请输入有效的文件名");
        map.put(new Integer(29079), "未下载");
        map.put(new Integer(29083), "无法创建文件夹{0}。正在中止下载。");
        map.put(new Integer(29085),
                "所选的文件超过4GB的最大压缩文件大小。请返回并删除一些文件。");
        map.put(new Integer(29086), "超出压缩容量");
        map.put(new Integer(29087), "传输完成。一些文件被跳过。");
        map.put(new Integer(29088), "文件未被传输。");
        map.put(new Integer(29089), "现有文件未被覆盖。");
        map.put(new Integer(29090), "一些文件被跳过");
        map.put(new Integer(29098),
                "服务器证书不被信任或与主机名不匹配");
        map.put(new Integer(29500), "MOVEit上传向导");
        map.put(
                new Integer(29501),
                "请将文件拖到下面的列表中，或使用右边的按钮。");
        map.put(new Integer(29502), "添加文件");
        map.put(new Integer(29531), "添加文件夹");
        map.put(new Integer(29503), "清除");
        map.put(new Integer(29504), "选择上传选项");
        map.put(new Integer(29505), "单独上传文件");
        map.put(
                new Integer(29506),
                "将所有文件作为一个压缩文件夹上传 ");
        map.put(new Integer(29507), "上传为：");
        map.put(new Integer(29508), "说明：");
        map.put(new Integer(29509), "提示输入\"上传为\"名称和说明");
        map.put(new Integer(29510), "完成后关闭向导");
        map.put(new Integer(29511), "<返回");
        map.put(new Integer(29512), "下一步>");
        map.put(new Integer(29513), "确定");
        map.put(new Integer(29514), "取消");
        map.put(new Integer(29515), "输入上传信息");
        map.put(new Integer(29516), "上传文件名：");
        map.put(new Integer(29517), "说明：");
        map.put(new Integer(29518), "确定");
        map.put(new Integer(29519), "取消");
        map.put(new Integer(29520), "MOVEit下载向导");
        map.put(new Integer(29521), "正在下载：");
        map.put(new Integer(29522), "估计剩余时间：");
        map.put(new Integer(29523), "下载到：");
        map.put(new Integer(29524), "传输速率：");
        // The (&U) suffix is stored as part of the string. This map does not interpret or strip
        // the ampersand marker.
        map.put(new Integer(29525), "解压(&U)");
        map.put(new Integer(29526), "打开(&O)");
        map.put(new Integer(29527), "打开文件夹(&F)");
        map.put(new Integer(29528), "关闭");
        map.put(new Integer(29530), "目录上传选项");
        map.put(
                new Integer(29533),
                "该目录及其所有子目录");
        map.put(new Integer(29534), "仅该目录");
        map.put(new Integer(29535), "上传文件位置：");
        map.put(new Integer(29537), "取消");
        map.put(new Integer(29538), "是(&Y)");
        map.put(new Integer(29539), "否(&N)");
        map.put(
                new Integer(29540), "忽略子文件夹");
        map.put(new Integer(29550), "确定覆盖？");
        map.put(
                new Integer(29551),
                "{0}\r\n已存在。确定覆盖？");
        map.put(new Integer(29552), "应用于所有文件");
        map.put(new Integer(29560), "忽略证书错误？");
        map.put(
                new Integer(29561),
                "服务器证书不被信任或与主机名不\r\n匹配。是否继续？");
        map.put(new Integer(29603), "是(&Y)");
        map.put(new Integer(29604), "否(&N)");
        map.put(new Integer(29600), "解压(&U)");
        map.put(new Integer(29601), "打开(&O)");
        map.put(new Integer(29602), "打开文件夹(&F)");
        map.put(new Integer(29718), "保存");
        map.put(new Integer(29720), "选项");
        map.put(new Integer(29721), "配置Java向导");
        map.put(new Integer(29722), "配置设置");
        map.put(new Integer(29723), "配置文件扩展名");
        map.put(new Integer(29605), "Java向导无法运行。");
        map.put(new Integer(29606),
                "请将浏览器配置为允许Java程序访问文件系统。");
        map.put(new Integer(27018), "尚未完成文件上传。");
        // The argument order is reversed in the text: {1} appears before {0}. The caller still
        // passes the arguments in index order, with {0} first.
        map.put(new Integer(27019), "读取{1}时出现错误{0}");
        map.put(new Integer(27020), "写入{1}时出现错误{0}");
        map.put(new Integer(29716), "文件下载");
        map.put(new Integer(29703), "将要下载文件。");
        map.put(new Integer(29704), "文件名：");
        map.put(new Integer(29705), "自：");
        map.put(
                new Integer(29706),
                "打开该文件，或将其保存到您的计算机？");
        map.put(
                new Integer(29707),
                "“打开”文件是指其下载到一个临时目录，然后运行相关程序（如有）。");
        map.put(new Integer(29708), "配置(&g)");
        map.put(new Integer(29719), "配置(&g)");
        map.put(new Integer(29717), "保存");
        map.put(
                new Integer(29709),
                "从现在开始自动打开/保存这样的文件，如(*{0})");
        map.put(new Integer(29715), "编辑默认下载操作");
        map.put(
                new Integer(29710),
                "选择一个文件扩展名，并选择默认的下载操作。列出的扩展名是指您已经选择的\"自动执行此操作\"名称。");
        map.put(new Integer(29712), "这个扩展的下载操作");
        map.put(new Integer(29711), "使用默认的应用程序打开");
        map.put(new Integer(29713), "保存到磁盘");
        map.put(new Integer(29714), "提问");
        map.put(new Integer(25725), "Java向导选项");
        map.put(new Integer(25726), "代理服务器设置");
        map.put(new Integer(25727), "HTTP代理");
        map.put(new Integer(25728), "HTTPS (SSL)代理");
        map.put(new Integer(25729), "使用代理");
        map.put(new Integer(25730), "主机名：");
        map.put(new Integer(25731), "端口：");
        map.put(new Integer(25732), "用户名：");
        map.put(new Integer(25733), "（可选）");
        map.put(new Integer(25734), "密码：");
        map.put(new Integer(25735), "客户端证书");
        map.put(new Integer(25736), "文件名：");
        map.put(new Integer(25737), "类型：");
        // This value is stored as literal text and carries no placeholder.
        map.put(new Integer(25740), ".pfx/.p12");
        map.put(new Integer(25741), "Java密钥库");
        map.put(new Integer(25742), "可能需要配置客户端证书");
        // Uses a bare \n rather than the \r\n found in other entries. The line breaks are whatever
        // is embedded here.
        map.put(new Integer(25750),
                "由于火狐浏览器有漏洞和/或Java运行时间的原因，\nJava向导无法在一些火狐\n和Java的组合条件下运行。请升级的一个或两个上述产品。");
        map.put(new Integer(29607), "请立即发送文件包");
        map.put(new Integer(27026), "无效参数语法");
        // Returns the populated map without copying it. Changes the caller makes affect only this
        // instance, because each call builds a fresh map.
        return map;
    }
}
