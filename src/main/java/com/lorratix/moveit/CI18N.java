/*
 * Turns numeric message IDs into text in one of several languages, filling numbered placeholders
 * with caller-supplied strings. SetLang installs a whole ID-to-format-string table built by
 * I18NMsgs, and the constructor installs English so a table is present from the start. Every
 * GetMsg overload packs its arguments into a String array and calls GetMsgCommon, which looks up
 * the format string and passes it to PerformInsertions. Problems such as no table, an unknown ID,
 * too few arguments or an unused argument come back as readable error text in place of the message
 * rather than as exceptions. A malformed placeholder, however, can still make the parsing step
 * throw.
 */
package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Each instance holds one language table at a time in mapIDToMsg, and SetLang replaces that table
 * as a whole, so every later GetMsg reads from whatever table was installed last.
 */
public class CI18N
{
	//////////////////////////////////////////////////////////////////////
	// Internal constants

	public static final int I11N_MAX_INSERTIONS = 3;

	//////////////////////////////////////////////////////////////////////
	// "Public" constants

	//////////
	// BEGINALLI18N MessageIDs

	public static final short MIM_UNABLE_TO_CREATE_FILE = 27000;
	/**
	 * Each ID is looked up as an exact Integer key in the current table, so the order and grouping
	 * of these constants does not affect lookup, and an ID with no entry in the table yields the
	 * "No message for ID" error text from GetMsgCommon.
	 */
	public static final short MIM_UNABLE_TO_SKIP_BYTES = 27001;
	public static final short MIM_ERROR_DECODING_LUMP = 27002;
	public static final short MIM_RAN_OUT_OF_BUFFER = 27003;
	public static final short MIM_CANNOT_WRITE_TO_DISK = 27004;
	public static final short MIM_MOVEIT_RESPONDED = 27005;
	public static final short MIM_CONNECTION_CLOSED_EARLY = 27006;
	public static final short MIM_HASH_OF_FILE_DID_NOT_MATCH = 27007;
	public static final short MIM_NO_HASH_RECEIVED = 27008;
	public static final short MIM_EXPECTED_BYTES_RECEIVED = 27009;
	public static final short MIM_COULD_NOT_DELETE_EXISTING = 27010;
	public static final short MIM_COULD_NOT_RENAME_TEMPORARY = 27011;
	public static final short MIM_UNABLE_TO_OPEN_FILE = 27012;
	public static final short MIM_FAILED = 27013;
	public static final short MIM_ERROR_SENDING_TO_WEBSERVER = 27014;
	public static final short MIM_USER_REQUESTED_STOP = 27015;
	public static final short MIM_COULD_NOT_ACCESS_SERVER = 27016;
	public static final short MIM_UNABLE_TO_CREATE_FOLDER = 27017;
	public static final short MIM_FILE_IS_STILL_BEING_UPLOADED = 27018;
	public static final short MIM_ERROR_READING_FROM = 27102;
	public static final short MIM_ERROR_READING = 27019;
	public static final short MIM_ERROR_WRITING = 27020;
	public static final short MIM_ERROR_DECRYPTING = 27021;
	public static final short MIM_CHUNKED_FAILED_AND_NO_NONLUMP = 27022;
	public static final short MIM_CANT_RESUME_NO_LONGER_EXISTS = 27023;
	public static final short MIM_VIRUS_DETECTED = 27024;
	public static final short MIM_SUSPICIOUS_PATH = 27025;
	public static final short MIM_INVALID_PARAMETER_SYNTAX = 27026;

	//////////
	// Wizard messages

	public static final short MIM_WIZ_ALL_FILES = 29000;
	public static final short MIM_WIZ_FILE_ID = 29001;
	public static final short MIM_WIZ_SELECT_THE_DEST_FILE = 29002;
	public static final short MIM_WIZ_CHOOSE_DEST_FOLDER = 29003;
	public static final short MIM_WIZ_ERROR = 29004;
	public static final short MIM_WIZ_CONNECTING = 29006;
	public static final short MIM_WIZ_FINISHING = 29007;
	public static final short MIM_WIZ_XFER_ABORTED_RESTART = 29008;
	public static final short MIM_WIZ_RESTART_UPLOAD_TITLE = 29009;
	public static final short MIM_WIZ_CANCELLED = 29010;
	public static final short MIM_WIZ_XFER_COMPLETE_INTEG = 29011;
	public static final short MIM_WIZ_XFER_COMPLETE_NOINTEG = 29012;
	public static final short MIM_WIZ_XFER_COMPLETE_ERRS = 29013;
	public static final short MIM_WIZ_FILE_DOWNLOAD_FAILED = 29014;
	public static final short MIM_WIZ_WARNING_CANCEL = 29015;
	public static final short MIM_WIZ_REALLY_WANT_CANCEL = 29016;
	public static final short MIM_WIZ_CANCEL_XFER_Q = 29017;
	public static final short MIM_WIZ_ABORTING_TRANSFER = 29018;
	public static final short MIM_WIZ_CHOOSE_FOLDER_UNZIP = 29019;
	public static final short MIM_WIZ_ERROR_UNZIPPING = 29020;
	public static final short MIM_WIZ_UNZIP_SUCCESSFUL = 29021;
	public static final short MIM_WIZ_SELECT_A_FILE_ADD = 29024;
	public static final short MIM_WIZ_SESSION_EXPIRED_PLEASE = 29025;
	public static final short MIM_WIZ_SESSION_APPEARS_EXP = 29026;
	public static final short MIM_WIZ_FILENAME = 29029;
	public static final short MIM_WIZ_SIZE = 29030;
	public static final short MIM_WIZ_MODIFIED = 29031;
	public static final short MIM_WIZ_UPLOAD_SUG = 29032;
	public static final short MIM_WIZ_FMT_IS_A_DIRECTORY = 29033;
	public static final short MIM_WIZ_PLEASE_CHOOSE_HOW = 29034;
	public static final short MIM_WIZ_CLOSE_FILE_DLG = 29035;
	public static final short MIM_WIZ_DIALOG_STILL_OPEN = 29036;
  	public static final short MIM_WIZ_PLEASE_ANSWER_Q = 29037;
	public static final short MIM_WIZ_SELECT_FILES = 29038;
	public static final short MIM_WIZ_NO_FILES_SELECTED = 29039;
	public static final short MIM_WIZ_PLEASE_CLOSE_FILE_SEL = 29040;
	public static final short MIM_WIZ_PROMPT_UPLOAD_NAMES = 29041;
	public static final short MIM_WIZ_PROMPT_INDIV_ZIP = 29042;
	public static final short MIM_WIZ_PROMPT_UPLOAD_AS = 29043;
	public static final short MIM_WIZ_SENT_OF_TOTAL_BYTES = 29044;
	public static final short MIM_WIZ_REMAINING = 29045;
	public static final short MIM_WIZ_UPLOADING_FILE = 29046;
	public static final short MIM_WIZ_ENTER_UPLOAD_INFO = 29047;
	public static final short MIM_WIZ_WARNING_THIS_CANCEL = 29051;
	public static final short MIM_WIZ_REALLY_WANT_CANCEL_U = 29052;
	public static final short MIM_WIZ_TRANSFER_WAS_CANCELLED = 29053;
	public static final short MIM_WIZ_INTEGRITY_VERIFIED = 29054;
	public static final short MIM_WIZ_1_FILE_FAILED_TRANSFER = 29055;
	public static final short MIM_WIZ_N_FILES_FAILED_TRANSFER = 29056;
	public static final short MIM_WIZ_TRANSFER_FAILED = 29057;
	public static final short MIM_WIZ_N_FILES = 29058;
	public static final short MIM_WIZ_1_FILE = 29059;
	public static final short MIM_WIZ_TRANSFERRED_S_IN = 29060;
	public static final short MIM_WIZ_PRESS_OK_CLOSE_THIS = 29061;
	public static final short MIM_WIZ_CAN_T_CHECK_ISAPI = 29062;
	public static final short MIM_WIZ_CANT_INITIALIZE_ZIP = 29063;
	public static final short MIM_WIZ_UNABLE_OPEN_FILE = 29064;
	public static final short MIM_WIZ_ERROR_READING_FILE = 29066;
	public static final short MIM_WIZ_CREATED_BY = 29067;
	public static final short MIM_WIZ_DID_NOT_RECEIVE_ID = 29068;
	public static final short MIM_WIZ_ZIP_MEMBER = 29069;
	public static final short MIM_WIZ_KB_PER_SEC = 29070;
	public static final short MIM_WIZ_COMPRESSION = 29071;
	public static final short MIM_WIZ_SECONDS = 29072;
	public static final short MIM_WIZ_DONE = 29073;
	public static final short MIM_WIZ_MOVEIT_DOWNLOAD_WIZARD = 29074;
	public static final short MIM_WIZ_MOVEIT_UPLOAD_WIZARD = 29075;
	public static final short MIM_WIZ_NO_ZIP_PROXY = 29076;
	public static final short MIM_WIZ_PROXY_PROBS = 29077;
	public static final short MIM_WIZ_ENTER_VALID_FILENAME = 29078;
	public static final short MIM_WIZ_NOT_DOWNLOADED = 29079;
	public static final short MIM_WIZ_DIRECTORY = 29081;
	public static final short MIM_WIZ_CANT_CREATE_DIR = 29083;
	public static final short MIM_WIZ_TOO_MANY_ZIP = 29085;
	public static final short MIM_WIZ_ZIP_CAPACITY = 29086;
	public static final short MIM_WIZ_COMPLETE_BUT_SOME_SKIPPED = 29087;
	public static final short MIM_WIZ_NO_FILES_TRANS = 29088;
	public static final short MIM_WIZ_EXISTING_NOT_OVERW = 29089;
	public static final short MIM_WIZ_SOME_SKIPPED = 29090;
	public static final short MIM_WIZ_CERT_ERROR = 29098;

	public static final short MIM_WIZ_RC_DIALOG_UPLOAD_WIZARD = 29500;
	public static final short MIM_WIZ_RC_STATIC_TITLE_SELECT_FILES = 29501;
	public static final short MIM_WIZ_RC_BUTTON_ADD_FILE = 29502;
	public static final short MIM_WIZ_RC_BUTTON_REMOVE_FILE = 29503;
	public static final short MIM_WIZ_RC_GROUP_ZIP = 29504;
	public static final short MIM_WIZ_RC_RADIO_INDIVIDUAL = 29505;
	public static final short MIM_WIZ_RC_RADIO_ZIP = 29506;
	public static final short MIM_WIZ_RC_STATIC_AS_ZIPFILE_NAME = 29507;
	public static final short MIM_WIZ_RC_STATIC_GLOBAL_COMMENT = 29508;
	public static final short MIM_WIZ_RC_CHECK_PROMPT = 29509;
	public static final short MIM_WIZ_RC_CHECK_CLOSE_WHEN_DONE = 29510;
	public static final short MIM_WIZ_RC_BUTTON_BACK = 29511;
	public static final short MIM_WIZ_RC_BUTTON_NEXT = 29512;
	public static final short MIM_WIZ_RC_BUTTON_EXIT = 29513;
	public static final short MIM_WIZ_RC_BUTTON_CANCEL = 29514;
	public static final short MIM_WIZ_RC_DIALOG_UPLOAD_AS = 29515;
	public static final short MIM_WIZ_RC_STATIC_UPLOAD_AS = 29516;
	public static final short MIM_WIZ_RC_STATIC_UPLOAD_COMMENT = 29517;
	public static final short MIM_WIZ_RC_IDOK = 29518;
	public static final short MIM_WIZ_RC_IDCANCEL = 29519;
	public static final short MIM_WIZ_RC_DIALOG_DOWNLOAD_WIZARD = 29520;
	public static final short MIM_WIZ_RC_STATIC_DOWNLOADING = 29521;
	public static final short MIM_WIZ_RC_STATIC_LABEL_TIME_LEFT = 29522;
	public static final short MIM_WIZ_RC_STATIC_LABEL_DOWNLOAD_TO = 29523;
	public static final short MIM_WIZ_RC_STATIC_LABEL_TRANSFER_RATE = 29524;
	public static final short MIM_WIZ_RC_BUTTON_UNZIP = 29525;
	public static final short MIM_WIZ_RC_BUTTON_OPEN = 29526;
	public static final short MIM_WIZ_RC_BUTTON_OPENFOLDER = 29527;
	public static final short MIM_WIZ_RC_BUTTON_CLOSE = 29528;
	public static final short MIM_WIZ_RC_DLGASKRECURSIVEDIR = 29530;
	public static final short MIM_WIZ_RC_BUTTON_ADD_FOLDER = 29531;
	public static final short MIM_WIZ_RC_RADIO_RECURSIVE = 29533;
	public static final short MIM_WIZ_RC_RADIO_THIS_DIR_ONLY = 29534;
	public static final short MIM_WIZ_RC_STATIC_UPLOAD_IN = 29535;
	public static final short MIM_WIZ_RC_DLGYESNO = 29536;
	public static final short MIM_WIZ_RC_CANCEL = 29537;
	public static final short MIM_WIZ_RC_YES = 29538;
	public static final short MIM_WIZ_RC_NO = 29539;
	public static final short MIM_WIZ_RC_IGNORE_SUBFOLDERS = 29540;

	//////////
	// Java wizard messages

	public static final short MIM_WIZ_RC_BUTTON_UNZIP_JAVA = 29600;
	public static final short MIM_WIZ_RC_BUTTON_OPEN_JAVA = 29601;
	public static final short MIM_WIZ_RC_BUTTON_OPENFOLDER_JAVA = 29602;
	public static final short MIM_WIZ_RC_BUTTON_YES_JAVA = 29603;
	public static final short MIM_WIZ_RC_BUTTON_NO_JAVA = 29604;
	public static final short MIM_WIZ_RC_WIZ_CANNOT_RUN = 29605;
	public static final short MIM_WIZ_RC_CFG_BROWSER_SECURITY = 29606;
	public static final short MIM_WIZ_RC_CHECK_SEND_PACKAGE = 29607;
	public static final short MIM_WIZ_RC_DIALOG_OK_OVERWRITE = 29550;
	public static final short MIM_WIZ_RC_ALREADY_EXISTS = 29551;
	public static final short MIM_WIZ_RC_APPLY_TO_ALL = 29552;

	public static final short MIM_WIZ_RC_DIALOG_IGNORE_CERT_ERRORS = 29560;
	public static final short MIM_WIZ_RC_PROBLEM_WITH_CERT = 29561;

	public static final short MIM_WIZ_GOT_S_OF_S_BYTES_2 = 29610;

	public static final short MIM_WIZ_FMT_UNZIPPED_INTO_JAVA = 29700;
	public static final short MIM_WIZ_UPLOAD_ATTACHMENT_JAVA = 29701;
	public static final short MIM_WIZ_UPLOAD_TO_JAVA = 29702;
	public static final short MIM_WIZ_RC_ABOUT_DOWNLOAD = 29703;
	public static final short MIM_WIZ_RC_FILE_NAME = 29704;
	public static final short MIM_WIZ_RC_FROM = 29705;
	public static final short MIM_WIZ_RC_WOULD_YOU_LIKE_OPEN = 29706;
	public static final short MIM_WIZ_RC_OPENING_MEANS = 29707;
	public static final short MIM_WIZ_RC_BUTTON_CONFIGURE = 29708;
	public static final short MIM_WIZ_RC_DO_THIS_AUTOMATICALLY = 29709;
	public static final short MIM_WIZ_RC_CHOOSE_EXTENSION = 29710;
	public static final short MIM_WIZ_RC_OPEN_WITH_DEFAULT = 29711;
	public static final short MIM_WIZ_RC_DOWNLOAD_ACTION = 29712;
	public static final short MIM_WIZ_RC_SAVE_DISK = 29713;
	public static final short MIM_WIZ_RC_ASK = 29714;
	public static final short MIM_WIZ_RC_EDIT_DEFAULT_DOWNLOAD = 29715;
	public static final short MIM_WIZ_RC_FILE_DOWNLOAD_CAPTION = 29716;
	public static final short MIM_WIZ_RC_BUTTON_SAVE = 29717;
	public static final short MIM_WIZ_RC_BUTTON_SAVE_JAVA = 29718;
	public static final short MIM_WIZ_RC_BUTTON_CONFIGURE_JAVA = 29719;
	public static final short MIM_WIZ_RC_BUTTON_OPTIONS_JAVA = 29720;
	public static final short MIM_WIZ_RC_CONFIG_JAVA_WIZARD = 29721;
	public static final short MIM_WIZ_RC_CONFIG_PROXY = 29722;
	public static final short MIM_WIZ_RC_CONFIG_EXTS = 29723;

	//////////
	// Java wizard options strings

	// Pages and messages

	public static final short MIM_WIZ_JAVA_WIZARD_OPTIONS = 25725;
	/**
	 * This options group uses a lower numeric range than the wizard IDs around it; as with every
	 * constant here, only the exact value matters to the lookup.
	 */
	public static final short MIM_WIZ_JAVA_PROXY_SETTINGS = 25726;
	public static final short MIM_WIZ_JAVA_HTTP_PROXY = 25727;
	public static final short MIM_WIZ_JAVA_HTTPS_SSL_PROXY = 25728;

	// Fields

	public static final short MIM_WIZ_JAVA_USE_PROXY = 25729;
	public static final short MIM_WIZ_JAVA_HOSTNAME = 25730;
	public static final short MIM_WIZ_JAVA_PORT = 25731;
	public static final short MIM_WIZ_JAVA_USERNAME = 25732;
	public static final short MIM_WIZ_JAVA_OPTIONAL = 25733;
	public static final short MIM_WIZ_JAVA_PASSWORD = 25734;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS = 25735;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS_FILE = 25736;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS_TYPE = 25737;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS_PKCS12 = 25740;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS_JKS = 25741;
	public static final short MIM_WIZ_JAVA_CLIENT_CERTS_REQ = 25742;

	// Miscellaneous

	public static final short MIM_WIZ_JAVA_JSOBJECT_BUG = 25750;

	// ENDALLI18N

	//////////////////////////////////////////////////////////////////////
	// Private data (private to the I18N implementation)

	HashMap mapIDToMsg;

	//////////////////////////////////////////////////////////////////////
	// Construction

	public CI18N()
	{
		// Loading English here leaves mapIDToMsg non-null after construction, so GetMsgCommon only
		// reports "no current language" if the field is set to null afterwards.
		SetLang("en");
	}

	//////////////////////////////////////////////////////////////////////
	// public methods

	// unknown languages fall back to English and return false
	public boolean SetLang(String lang)
	{
		boolean bLangOK = true;

		// Codes are compared exactly and case-sensitively with equals, so "EN" or "zh-CN" do not
		// match and take the fallback branch; a null lang throws NullPointerException from equals.
		if (lang.equals("en"))
			mapIDToMsg = I18NMsgs.MakeMap_en();
		else if (lang.equals("fr"))
			mapIDToMsg = I18NMsgs.MakeMap_fr();
		else if (lang.equals("es"))
			mapIDToMsg = I18NMsgs.MakeMap_es();
		else if (lang.equals("de"))
			mapIDToMsg = I18NMsgs.MakeMap_de();
		else if (lang.equals("ja"))
			mapIDToMsg = I18NMsgs.MakeMap_ja();
		else if (lang.equals("zh_cn"))
			mapIDToMsg = I18NMsgs.MakeMap_zh_cn();
		else if (lang.equals("zh_tw"))
			mapIDToMsg = I18NMsgs.MakeMap_zh_tw();
		else
		{
			// An unrecognised code still installs a usable English table, so callers can ignore
			// the false result and keep getting English text.
			mapIDToMsg = I18NMsgs.MakeMap_en();
			bLangOK = false;
		}

		return bLangOK;
	}

	//////////////////////////////////////////////////////////////////////
	// internal methods

	protected String PerformInsertions(String strFormatString, String[] arrStrParams)
	{
		// The tracking arrays always have three slots, the most placeholders a format string may
		// use; a placeholder digit must be below the number of supplied arguments, which itself is
		// at most three through the public GetMsg overloads.
		final int iMaxInsertions = I11N_MAX_INSERTIONS;
		String strFinalResult = "";
		String strError = "";
		boolean bLogicallyOK = true;
		// The number of supplied arguments sets the range of valid placeholder digits, 0 to
		// iNumInsertions - 1.
		int iNumInsertions = arrStrParams.length;
		boolean abFound[] = new boolean[iMaxInsertions];
		boolean abUsed[] = new boolean[iMaxInsertions];
		int iFormatStringOffsetCur = 0;	// where we are in the format string currently
		int iFormatStringOffsetReplace; // where the next replacement parameter starts in the format string

		int i = 0;
		// abFound marks which argument slots were supplied and abUsed marks which were referenced;
		// the two must match at the end. With two arguments this gives abFound = {true, true,
		// false}.
		for (i = 0; i < iMaxInsertions; i++)
		{
			abUsed[i] = false;
			if (i < iNumInsertions)
				abFound[i] = true;
			else
				abFound[i] = false;
		}

		// loop through formatstring, looking for substitution strings
		for (;;)
		{
			// Each pass copies the literal text before the next '{' and then replaces a
			// three-character placeholder. The character after '{' must be a single digit, or
			// Integer.parseInt throws, and the third character is skipped without being checked.
			// For example, "Got {1} of {0}" with {"5","10"} appends "Got " then "10" (offset
			// becomes 7), then " of " and "5" (offset becomes 14), giving "Got 10 of 5".
			iFormatStringOffsetReplace = strFormatString.indexOf('{', iFormatStringOffsetCur);
			if (iFormatStringOffsetReplace < 0)
			{
				// add in last part of string.
				strFinalResult = strFinalResult + strFormatString.substring(iFormatStringOffsetCur);
				// When no '{' remains, the rest of the format string from the current offset is
				// appended; for a format string with no placeholders this is the whole string.
				break;
			}
			else
			{
				// get the part of the string up until the parameter starts
				strFinalResult = strFinalResult + strFormatString.substring(iFormatStringOffsetCur,iFormatStringOffsetReplace );

				// get the parameter number. "{3}" - where the first char after the left curly brace is the number
				int iParamNum = Integer.parseInt(strFormatString.substring(iFormatStringOffsetReplace+1,iFormatStringOffsetReplace+2));
				// check if within bounds
				if (iParamNum >= iNumInsertions)
				{
					// A placeholder number at or beyond the argument count discards any partial
					// output and returns only the error text; clearing bLogicallyOK also skips the
					// unused-argument check below. For example, "{2}" with two arguments returns
					// "Not enough arguments supplied".
					bLogicallyOK = false;
					strError = "Not enough arguments supplied";
					iFormatStringOffsetCur = 0;
					strFinalResult = strError;
					break;
				}
				// add the substitution string
				strFinalResult = strFinalResult + arrStrParams[iParamNum];
				// A placeholder may appear more than once; setting the flag again is harmless, and
				// each occurrence inserts the same argument.
				abUsed[iParamNum] = true;
				// new place to start looking in the strFormatString
				iFormatStringOffsetCur = iFormatStringOffsetReplace +3;
			}
		}

		// Every supplied argument must be referenced at least once. For example, format "x {0}"
		// with arguments "a" and "b" leaves abFound[1] true and abUsed[1] false, so the result
		// becomes "GetMsg: arg 1 (0-based) was not used." in place of "x a".
		if (bLogicallyOK)
		{
			// FINALLY--check the arrays to make sure all numbers were used
			for (i = 0; i < iMaxInsertions; i++)
			{
				if (abFound[i] != abUsed[i])
				{
					if (abFound[i])
						strError = "GetMsg: arg " + i + " (0-based) was not used.";
					else
						strError = "Insertion string " + i + " was not used.";
					// Only the first mismatch found is reported, and it replaces the fully built
					// message.
					strFinalResult = strError;
					break;
				}
			}
		}

		// The result is either the fully substituted message or a single error string, never a mix
		// of both.
		return strFinalResult;
	}

	// common lookup and insertion for all GetMsg variants
	protected String GetMsgCommon(int iMIM, String[] arrStrParams)
	{
		String strRet = "";

		// Failures here are returned as text rather than thrown, so callers always get a
		// displayable string.
		if (null == mapIDToMsg)
		{
			strRet = "Error--there is no current language";
		}
		else
		{
			// The ID is boxed as an Integer for the lookup, so the table must be keyed by Integer
			// values for a match; the short constants widen to int when passed in.
			String strFormatString = (String)mapIDToMsg.get(new Integer(iMIM));

			if (null == strFormatString)
			{
				// The ID is embedded in the text so a missing translation can be traced back to
				// its constant.
				strRet = "*** Error: No message for ID " + iMIM;
			}
			else
			{
				// The arguments are only checked against placeholders once a format string has
				// been found for the ID.
				strRet = PerformInsertions(strFormatString, arrStrParams);
			}
		}

		return strRet;
	}

	//////////////////////////////////////////////////////////////////////
	// public methods - get text message for this id, perform insertions

	public String GetMsg(int iMIM)
	{
		// With an empty argument array, any placeholder in the message makes PerformInsertions
		// return "Not enough arguments supplied".
		return GetMsgCommon(iMIM, new String[]{});
	}

	public String GetMsg(int iMIM, String strParam1)
	{
		// A single argument fills "{0}", and the message must use that placeholder or the
		// unused-argument error is returned.
		return GetMsgCommon(iMIM, new String[]{strParam1});
	}

	public String GetMsg(int iMIM, String strParam1, String strParam2)
	{
		// Arguments map to "{0}" and "{1}" by position, but the format string may use them in
		// either order.
		return GetMsgCommon(iMIM, new String[]{strParam1, strParam2});
	}

	public String GetMsg(int iMIM, String strParam1, String strParam2, String strParam3)
	{
		// Three arguments is the most the tracking arrays in PerformInsertions can hold.
		return GetMsgCommon(iMIM, new String[]{strParam1, strParam2, strParam3});
	}

	// long variations

	public String GetMsg(int iMIM, long lParam1)
	{
		// Numbers are converted with Long.toString, so 1048576 is inserted as "1048576", with no
		// grouping separators or locale formatting.
		return GetMsgCommon(iMIM, new String[]{Long.toString(lParam1)});
	}

	public String GetMsg(int iMIM, long lParam1, long lParam2)
	{
		// Both values are converted the same way before the shared lookup, so the format string
		// sees only plain digit strings in slots 0 and 1.
		return GetMsgCommon(iMIM, new String[]{Long.toString(lParam1), Long.toString(lParam2)});
	}
}
