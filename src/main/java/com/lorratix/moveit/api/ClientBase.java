package com.lorratix.moveit.api;

import com.lorratix.moveit.CI18N;
import com.lorratix.moveit.LumpedTransferInputStream;
import com.lorratix.moveit.LumpedTransferOutputStream;
import com.lorratix.moveit.SimpleX509TrustManager;
import com.lorratix.moveit.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.net.QCodec;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class for MOVEit Transfer access through HTTP requests.
 */
public class ClientBase {

	//Version
	protected static String OBJECT_VERSION = "10.0.0.0";
	protected static String AGENT_NAME_NOTCLIENTLICENSED = "MOVEit API Java";
	protected static String AGENT_NAME_CLIENTLICENSED = "MOVEit EZ";
	protected String AGENT_NAME = AGENT_NAME_NOTCLIENTLICENSED;

	//Sets the debug mode. DEBUG messages are sent to the console.
	protected boolean DEBUG = false;


	//Constants
	protected static final String CRLF = "\r\n";
	
	//Error Constants
	protected static final int ERR_NONE = 0;											//if error_code is this, there is no error
	protected static final int ERR_SUCCESS = 40;	
	protected static final int ERR_INTERNAL = 100;
	protected static final int ERR_SUSPICIOUS_PATH = 2103;
	protected static final int ERR_FILESYSTEM_FOLDERCREATE = 2210;
	protected static final int ERR_FILESYSTEM_FILEMOVE = 2236;
	protected static final int ERR_FILESYSTEM_FILEOPEN = 2244;
	protected static final int ERR_INVALID_PARAMETER = 2850;
	protected static final int ERR_NETWORK_CANNOTCONNECT = 3201;
	protected static final int ERR_STOPPED_BY_USER = 4030;
	public static final int ERR_EXPIRED_SESSION = 3200;
	public static final int ERR_LICENSING = 3400;
	public static final int ERR_RESUME_DOWNLOAD = 3820;

	//HTTP client--to--server header value constants
	protected static final String SIHDR_USERNAME						= "X-siLock-Username";
	protected static final String SIHDR_PASSWORD						= "X-siLock-Password";
	protected static final String SIHDR_TRANSACTION						= "X-siLock-Transaction";
	protected static final String SIHDR_FILEID							= "X-siLock-FileID";
	protected static final String SIHDR_FOLDERID						= "X-siLock-FolderID";
	protected static final String SIHDR_RELATIVEPATH					= "X-siLock-RelativePath";
	protected static final String SIHDR_ORIGINALFILENAME				= "X-siLock-OriginalFilename";
	protected static final String SIHDR_FILESIZE						= "X-siLock-FileSize";
	protected static final String SIHDR_AGENTBRAND						= "X-siLock-AgentBrand";			
	protected static final String SIHDR_AGENTVERSION					= "X-siLock-AgentVersion";			
	protected static final String SIHDR_ERRORCODE						= "X-siLock-ErrorCode";
	protected static final String SIHDR_ERRORDESCRIPTION				= "X-siLock-ErrorDescription";
	protected static final String SIHDR_IPADDRESS						= "X-siLock-IPAddress";				
	protected static final String SIHDR_FILEPATH						= "X-siLock-FilePath";				
	protected static final String SIHDR_FOLDERPATH						= "X-siLock-FolderPath";			
	protected static final String SIHDR_INSTID							= "X-siLock-InstID";				
	protected static final String SIHDR_TIMEBEGUN						= "X-siLock-TimeBegun";
	protected static final String SIHDR_TIMEENDED						= "X-siLock-TimeEnded";
	protected static final String SIHDR_TIMEELAPSED						= "X-siLock-TimeElapsed";
	protected static final String SIHDR_UPLOADCOMMENT					= "X-siLock-UploadComment";
	protected static final String SIHDR_ACCEPTSQENCODING				= "X-siLock-AcceptsQEncoding";
	protected static final String SIHDR_USERFILENAME					= "X-siLock-UserFilename";
	protected static final String SIHDR_ISAPIVERSION					= "X-MOVEitISAPI-Version";
	protected static final String SIHDR_CANACCEPTLUMPS					= "X-siLock-CanAcceptLumps";
	protected static final String SIHDR_CANACCEPTCOMPRESS				= "X-siLock-CanAcceptCompress";
	protected static final String SIHDR_CANCHECKHASH					= "X-siLock-CanCheckHash";
	protected static final String SIHDR_HASH							= "X-siLock-Hash";
	protected static final String SIHDR_HASHOK							= "X-siLock-HashOK";
	protected static final String SIHDR_UNTRUSTED						= "X-siLock-Untrusted";
	protected static final String SIHDR_XFERFORMAT						= "X-siLock-XferFormat";
	protected static final String SIHDR_NOTIFICATIONID					= "X-siLock-NotificationID";
	protected static final String SIHDR_SKIPCOUNT						= "X-siLock-SkipByteCount";
	protected static final String SIHDR_QUOTEDFILENAMES					= "X-siLock-QuotedFilenames";
	protected static final String SIHDR_CANRESUMEINPLACE2GB				= "X-siLock-CanResumeInPlace2GB";
	protected static final String SIHDR_VIRUSCHECKED					= "X-siLock-VirusChecked";
	protected static final String SIHDR_DLPCHECKED						= "X-siLock-DLPChecked";
	protected static final String SIHDR_DLPVIOLATION					= "X-siLock-DLPViolation";
	protected static final String SIHDR_MAILBOXOWNER					= "X-siLock-MailboxOwner";

	
	protected static final String SI_XFERFORMAT_LUMPS					= "Lumps";
	protected static final String SI_XFERFORMAT_NONLUMPHASH				= "NonLumpHash";
	/**
	 * This is added to the file size in the Content-Length of NonLumpHash uploads.
	 */
	protected static final long   LUMP_SIZE_WITH_SHA1					= 62;
	
	protected Socket mySoc = null;
	protected SSLSocket mySSLSoc = null;
	
	protected InputStream socIn = null;
	protected OutputStream socOut = null;
	protected BufferedInputStream socBufIn = null;
	protected BufferedOutputStream socBufOut = null;
	
	protected String csActAsIP = "";
	protected String csLogAgentName = "";
	protected String csLogAgentVersion = "";
	protected int ciOrgID = 0;
	protected String csOrgName = "";
	protected String csUserID = "";
	protected String csRealname = "";
	protected String csHomeFolder = "";
	protected int ciHomeFolderID = -1;
	protected String csWelcomeMsg = "";
	protected String csHost = "";
	protected String csUsername = "";
	protected String csPassword = "";
	protected int ciPort = 443;
	protected boolean cbSecure = true;
	protected boolean cbIgnoreCertProbs = false;
	protected boolean cbCertNotTrusted = false;
	protected boolean cbServerCanAcceptQuotedFilenames = false;
	protected boolean cbServerCanAcceptQEncoding = false;
	protected boolean cbServerCanResumeInPlace2GB = false;
	protected boolean cbHaveCheckedCapabilities = false;
	protected String csScriptPath = "/";
	protected String csSessionID = "";
	protected String csCsrfToken = "";
	/**
	 * Any value other than ERR_NONE means errorCode() does not report success before the first
	 * request.
	 */
	protected int ciErrorCode = 666;
	protected String csErrorDescription = "";
	protected int m_idx_first_data;
	protected String csRawResponse = "";
	protected String csISAPIIntegrityHash = "";
	protected String csActualDestFolderID = "";
	protected boolean cbVirusChecked = false;
	protected boolean cbDLPChecked = false;
	protected String csDLPViolation = "";
	protected Document domReplyDoc = null;
	protected Node cnPayload = null;
	
	/**
	 * 49152 bytes is 48 KiB per read or write block during uploads, and also the starting size of
	 * the zip buffer.
	 */
	protected int ciChunksize = 49152;
	protected long clTotalBytesToXfer = 0;
	protected long clTotalBytesSoFar = 0;
	protected long clTotalRawBytes = 0;			// sum of non-skipped bytes sent or received over the wire
	protected long clTotalBytesSkippedAllFiles = 0;
	protected List<MOVEitUserInfo> clistSendAsUserInfo = new ArrayList<MOVEitUserInfo>();
	public int cnSleepMS = 0;					// optional sleep (ms) after each block written/read (to effect slowdown for testing)
	
	protected String csClientCertFilePath = "";
	protected String csClientCertType = "PKCS12";
	protected String csClientCertPassword = "";
	
	protected boolean cbUseNonLumpHashMode = false;
	protected boolean cbUseCompressionUpload = true;
	protected boolean cbUseCompressionDownload = true;
	
	protected CI18N m_I18N;
	protected SNIProxySettings proxySettings;
	
	/**
	 * These are never used as they stand. Both pass through AuthCodeModify first, and the decoded
	 * AuthCode2 is what a caller's code must equal.
	 */
	private String AuthCode1 = "pa?,yt* i4*& yiz4gf=hCS0y4=ck(nivy4y fzprg";
	private String AuthCode2 = "Q#efna0zfyaC xpFL i4inzJwzfy=QpF^fzrpC#Q=p";


	//Formatter Constants
	
	public static final int FormatCSV = 3;
	public static final int FormatXML = 4;

	/**
	 * This prefixes method names in error output, e.g.
	 * "com.lorratix.moveit.api.Client.open_socket".
	 */
	protected static String getName(String s)
	{
		return "com.lorratix.moveit.api.Client." + s;
	}
	
	
	//RunMode Constants
	protected int ciJavaEnvironment = 1;							//Dependant on jar being J2SE=1 or J2ME=0

	protected SNICookies sniCookies;

	/**
	 * @return J2ME or J2SE (JavaEnvironment=0 or 1)
	 */
	public int javaEnvironment(){
		return ciJavaEnvironment;
	}

	
	/**
	 * @param iJavaEnvironment	java environment (J2ME or J2SE; 0 or 1)
	 * @return The environment set
	 */
	public int javaEnvironment(int iJavaEnvironment)
	{
		ciJavaEnvironment = iJavaEnvironment;

		// Out-of-range values fall back to 0, not to the default 1, so 2 selects the J2ME path.
		if ((ciJavaEnvironment > 1) || (ciJavaEnvironment < 0))
		{
			ciJavaEnvironment = 0;
		}

		return ciJavaEnvironment;
	}

	/**
	 * MOVEit Base Client
	 */
	public ClientBase() 
	{
		if (RegistrationOK())
		{
			if ( null == m_I18N ) m_I18N = new CI18N();
			proxySettings = new SNIProxySettings();
			sniCookies = new SNICookies();
			relativePathCache = new RelativePathCache();
			Debug("ClientBase constructed");
		}
		else
		{
			Debug("Could not construct ClientBase due to licensing issue!");
			System.out.println("Could not construct ClientBase due to licensing issue!");
			// A failed licence check ends the whole JVM with status 1. Callers get no exception
			// they could catch.
			System.exit(1);
		}
	}
	
	/**
	 * MOVEit Base Client with Authentication Code
	 * @param sec, Authentication Code
	 */
	public ClientBase(String sec)
	{
		// A null sec throws NullPointerException here, before any check.
		if (sec.equals(AuthCodeModify(AuthCode2)))
		{
			if ( null == m_I18N ) m_I18N = new CI18N();
			proxySettings = new SNIProxySettings();
			sniCookies = new SNICookies();
			relativePathCache = new RelativePathCache();
			AGENT_NAME = AGENT_NAME_CLIENTLICENSED;
			// With this set, make_agent_name gives "MOVEit EZ;MOVEit API Java" until setAgent
			// replaces the suffix.
			csLogAgentName = AGENT_NAME_NOTCLIENTLICENSED;
			Debug("ClientBase constructed");
		}
		else
		{
			Debug("Could not construct ClientBase due to licensing issue!");
			System.out.println("Could not construct ClientBase due to licensing issue!");
			System.exit(1);
		}
	}
	
	

	/**
	 * Checks the licence: ClientHeader must turn the first auth code into the second one.
	 * @return wceLicensed
	 */
	private boolean RegistrationOK()
	{
		String c1, s1;
		boolean wceLicensed = false;

		ClientHeader m_ClientHeader = new ClientHeader();
		c1 = AuthCodeModify(AuthCode1);
		s1 = m_ClientHeader.TestString(c1);
		c1 = AuthCodeModify(AuthCode2);
		// The check is an exact, case-sensitive String.equals on the two decoded values.
		if (s1.equals(c1)) wceLicensed = true;

		return wceLicensed;
	}

	/**
	 * Decodes an auth code: replaces 'a' with '8', 'p' with 'G', 'y' with '2', spaces with '1'
	 * and 'z' with a space, then pads the string and shuffles its first 42 characters.
	 * @param s
	 * @return
	 */
	private String AuthCodeModify(String s)
	{
		// Replacements run in order. Spaces become '1' before 'z' becomes a space, so spaces
		// produced by the last step survive. Swapping those two steps would turn them into '1' as
		// well.
		String s1, s2, s3;

		s1 = s.replaceAll("a","8");
		s2 = s1.replaceAll("p","G");
		s3 = s2.replaceAll("y", "2");
		s1 = s3.replaceAll(" ","1");
		s2 = s1.replaceAll("z"," ");
		
		//Pad so the slices below stay in range
		s1 = "                                                            ";
		// The 60 spaces guarantee at least 42 characters, so substring(25,42) cannot throw for a
		// short input.
		s = s2 + s1;
		
		// This keeps positions 0–9 and swaps the block at 10–15 with the block at 19–24 around
		// 16–18, then appends 25–41. The result is always exactly 42 characters, so trailing
		// padding can remain in it.
		s3 = s.substring(0,10) + s.substring(19,25) + s.substring(16,19) + s.substring(10,16) + s.substring(25,42);
		// This moves the last six characters (36–41) to the front.
		s2 = s3.substring(36, 42) + s3.substring(0,36);
		
		return s2;
	}
	

	class URLElements
	{
		public String urlHost = "";
		public int	  urlPort = 0;

		public String urlURI = "";
		public boolean urlSecure = true;
	}


	public class SNICookies
	{
	  /**
	   * Names and values are parallel lists that share an index, and getCookies sends them in
	   * insertion order.
	   */
	  private Vector m_vectNames  = new Vector();
	  private Vector m_vectValues = new Vector();
	  private String m_sessionCookie = "";

	  void clearAll()
	  {
		  m_vectNames.clear();
		  m_vectValues.clear();
		  m_sessionCookie = "";
	  }

	  void updateOrReplace(String name, String value)
	  {
		  int i;
		  for (i = 0; i < m_vectNames.size(); i++)
		  {
			  // Names compare without case. The first spelling is kept and the position in the
			  // list does not change.
			  if (name.equalsIgnoreCase((String)m_vectNames.elementAt(i)))
			  {
				  m_vectValues.setElementAt(value, i);
				  return;
			  }
		  }

		  m_vectNames.add(name);
		  m_vectValues.add(value);
	  }

	  /**
	   * Pairs are split at ';' and ends when no '=' remains. "a=1; b=2" stores a="1" and b="2",
	   * and trailing text without '=' is ignored.
	   */
	  void setFromForm(String form)
	  {
		  int idx = 0;
		  boolean bContinue = true;
		  do
		  {
			  // skip leading spaces
			  while (idx < form.length()-1 && ' ' == form.charAt(idx)) idx++;
			  int idxStart = idx;
			  int idxName = form.indexOf("=", idxStart);
			  if (idxName < 0)
			  {
				  bContinue = false;
				  continue;
			  }
			  String name = "";
			  // The index was just found by indexOf, so this slice cannot fail.
			  try { name = form.substring(idxStart, idxName);  } catch(Exception e) {}  //safe
			  int idxEOV = form.indexOf(";", idxName+1);
			  String value = "";
			  if (idxEOV < 0)
			  {
				  try { value = form.substring(idxName+1); } catch(Exception e) {}  //safe
				  bContinue = false;
			  }
			  else
			  {
				  try { value = form.substring(idxName+1,idxEOV); } catch(Exception e) {}  //safe
				  idx = idxEOV+1;
			  }
			  updateOrReplace(name, value);
		  } while (bContinue);
	  }


	  /**
	   * Only the first name=value of each comma-separated segment is kept, and attributes after
	   * ';' are skipped. For "A=1; Path=/, B=2; Path=/" this stores A=1 and B=2. The whole raw
	   * header text is kept as the session cookie.
	   */
	  void processSetCookieHeader(String cookie)
	  {
		  m_sessionCookie = cookie;

		  String name = "";
		  String value = "";
		  int idxStart = 0;
		  boolean bContinue = true;
		  do
		  {
			  // skip leading spaces
			  while (idxStart < cookie.length()-1 && ' ' == cookie.charAt(idxStart)) idxStart++;
			  int idxName = cookie.indexOf('=', idxStart);
			  if (idxName < 0)
			  {
				  bContinue = false;
				  continue;
			  }
			  name = cookie.substring(idxStart, idxName);
			  // Both searches start at the '=' that was found, so a ';' or ',' inside the name is
			  // never taken as the end of the value.
			  int idxEOV = cookie.indexOf(';', idxName);
			  int idxEOV2 = cookie.indexOf(',', idxName);
			  // the value ends at ';' or ',' whichever comes first
			  if (idxEOV >= 0 && (idxEOV < idxEOV2 || idxEOV2 < 0))
				  value = cookie.substring(idxName+1, idxEOV);
			  else if (idxEOV2 >= 0 && idxEOV2 < idxEOV)
				  value = cookie.substring(idxName+1, idxEOV2);
			  else
				  value = cookie.substring(idxName+1);
			  // The next pair is parsed from just after the next ','. With no ',' left, parsing
			  // stops.
			  updateOrReplace(name, value);
			  // the next cookie starts after the next ','
			  if (idxEOV2 < 0)
				  bContinue = false;
			  else
				  idxStart = idxEOV2+1;
		  } while (bContinue);
	  }


	  void setFromResponseHeaders(String responseHeaders)
	  {
		  int idx = 0;
		  // 11 is the length of "Set-Cookie:". The header is only recognised at the start of the
		  // text or right after a CRLF.
		  final int MAXHEADERLEN = 11;

		  while (idx < responseHeaders.length() - MAXHEADERLEN)
		  {
			  if (responseHeaders.substring(idx,idx+MAXHEADERLEN).equalsIgnoreCase("Set-Cookie:"))
			  {
			      idx += MAXHEADERLEN;
  				  // The value runs to the next CR. Without one, parsing stops and the rest is
  				  // ignored.
  				  int idxEOL = responseHeaders.indexOf((char)13,idx);
				  if (idxEOL < 0)
				  {
					  return;
				  }

				  String cookie = responseHeaders.substring(idx, idxEOL);

				  processSetCookieHeader(cookie);
			  }
			  idx = responseHeaders.indexOf(CRLF,idx);
			  if (idx < 0) return;
			  idx += 2;
		  }
	  }


	  /**
	   * parseHeadersToMap joins repeated headers with ", ", so several Set-Cookie headers arrive
	   * here as one comma-joined string. processSetCookieHeader splits that string again at each
	   * ','.
	   */
	  void setFromResponseHeaders(Map<String,String> headers)
      {
		  for (String h : headers.keySet())
		  {
			  if (h.equalsIgnoreCase("set-cookie"))
			  {
				  String cookie = headers.get(h);
				  processSetCookieHeader(cookie);
			  }
		  }
      }


	  String getCookies()
	  {
		  String value = "";
		  for (int i = 0; i < m_vectNames.size(); i++)
		  {
			  if (i > 0) value += "; ";
			  value += m_vectNames.elementAt(i) + "=" + m_vectValues.elementAt(i);
		  }
		  return value;
	  }

	  String getCookie(String name)
	  {
		  // An unknown name gives null, not "".
		  String value = null;
		  for (int i = 0; i < m_vectNames.size(); i++)
		  {
			  if (name.equalsIgnoreCase((String)m_vectNames.elementAt(i)))
			  {
				  value = (String)m_vectValues.elementAt(i);
				  break;
			  }
		  }
		  return value;
	  }

	  /**
	   * This is the raw text of the last Set-Cookie header processed, not the combined Cookie
	   * value.
	   */
	  String getSessionCookie() { return m_sessionCookie; }

	} // public class SNICookies


	protected class RequestParams {
		/**
		 * args and opts are 1-based up to 12, and indexes outside 1..12 are ignored silently.
		 */
		private static final int arglimit = 12;
		private String[] args = new String[arglimit];
		private int curargnum = 1;
		private static final int optlimit = 12;
		private String[] opts = new String[optlimit];
		private int curoptnum = 1;
		private String orgid, passchangecode, langcode;
		
		protected RequestParams(){ }
		
		protected RequestParams(String a){
			setArg(a);
		}
		
		protected RequestParams(String a, String b){
			setArg(a);
			setArg(b);
		}
		
		protected RequestParams(String a, String b, String c){
			setArg(a);
			setArg(b);
			setArg(c);
		}
		
		protected RequestParams setArg(int n, String val){
			if(n >= 1 && n <= arglimit){
				args[n - 1] = val;
				// setArg(String) continues after the last index set explicitly. setArg(5,x)
				// followed by setArg(y) puts y at 6.
				curargnum = n + 1;
			}
			
			return this;
		}
		
		protected RequestParams setArg(String val){
			return setArg(curargnum, val);
		}
		
		protected RequestParams setOpt(int n, String val){
			if(n >= 1 && n <= optlimit){
				opts[n - 1] = val;
				curoptnum = n + 1;
			}
			
			return this;
		}

		protected RequestParams setOpt(String val){
			return setOpt(curoptnum, val);
		}
		
		protected RequestParams setPassChangeCode(String pcc){
			passchangecode = pcc;
			return this;
		}
		
		protected RequestParams setOrgID(String id){
			orgid = id;
			return this;
		}
		
		protected RequestParams setLangCode(String lang){
			langcode = lang;
			return this;
		}
		
		protected String toXMLString(){
			StringBuilder buf = new StringBuilder();
			
			// Null or empty slots write no element, so gaps are allowed. Names are zero-padded:
			// arg01…arg12, then opt01…opt12.
			for(int i = 0; i < arglimit; i++)
				addToOutput(buf, "arg" + Utils.padLeft(String.valueOf(i + 1), 2, '0'), args[i]);
			for(int i = 0; i < optlimit; i++)
				addToOutput(buf, "opt" + Utils.padLeft(String.valueOf(i + 1), 2, '0'), opts[i]);
			
			addToOutput(buf, "orgid", orgid);
			addToOutput(buf, "pxc", passchangecode);
			addToOutput(buf, "language", langcode);
			
			return buf.toString();
		}
		
		private void addToOutput(StringBuilder buf, String name, String value){
			if(value != null && value.length() > 0)
				Utils.appendXML(buf, name, value);
		}
	}	
		
	private String format_request(String trans, String[] csargs, String[] opts)
	{
		RequestParams reqParams = new RequestParams();
		if(csargs != null)
		{
			for (int i = 0; i < csargs.length; i++)
			{
				// An array longer than 12 has its extra items dropped without notice.
				reqParams.setArg(i+1, csargs[i]);
			}
		}
		if(opts != null)
		{
			for (int i = 0; i < opts.length; i++)
			{
				reqParams.setOpt(i+1, opts[i]);
			}
		}
		
		return format_request(trans, reqParams);
	}
	
	/**
	 * Puts together a request to send to the server, creating the entire XML string.
	 * @param trans The MOVEit Transfer transaction
	 * @param reqParams The extra arguments and options
	 * @return The entire XML string to send the server
	 */
	private String format_request(String trans, RequestParams reqParams)
	{
		String req;
		
		//Set up the header of XML to go to the servers
		StringBuilder buf = new StringBuilder();
		buf.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		Utils.startXML(buf, "silockrequest");
		Utils.appendXML(buf, "transaction", trans);
		if (csUsername.length() > 0)
		{
			Utils.appendXML(buf, "username", csUsername);
		}
		if (csPassword.length() > 0)
		{
			Utils.appendXML(buf, "password", csPassword);
		}
		Utils.appendXML(buf, "agentbrand", make_agent_name());
		Utils.appendXML(buf, "agentversion", make_agent_version());
		if (csActAsIP.length() != 0)
		{
			Utils.appendXML(buf, "ipaddress", csActAsIP);
		}
		
		if(reqParams != null){
			buf.append(reqParams.toXMLString());
		}
		
		//Wrap it up
		Utils.endXML(buf, "silockrequest");
		req = buf.toString();

		// The mask only works when this text matches what appendXML wrote for the password.
		// Otherwise the password appears in debug output.
		Debug("format_request: request string:\n" + req.replace("<password>" + Utils.escape_xml_chars(csPassword) + "</password>","<password>(hidden; " + csPassword.length() + " chars)</password>"));

		return req;
	}	
	
	/**
	 * Escapes &amp;, &lt; and &gt; for XML
	 * @param text
	 * @return
	 */
	private String escape_xml_chars(String text)
	{
		String ret = text;

		// "&" is replaced first so that the "&" of "&lt;" and "&gt;" is not escaped again.
		if (ret != "") ret = ret.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		return ret;
	}


	/**
	 * Sets the MOVEit Transfer URL
	 * @param serverurl 		-> Example: https://transfer.example:443/MOVEitTransfer/
	 */
    public void setMachineURL(String serverurl)
    {
        int i1,i2=0,i3;

        cbSecure = serverurl.startsWith("https");
        i1 = serverurl.indexOf("//") + 2;
        i2 = serverurl.indexOf("/",i1);
        csHost = serverurl.substring(i1,i2);
        // ciPort stores the default ports for protocols
        ciPort = cbSecure?443:80;
        // If port is specified use it
        if( 0 <= csHost.indexOf(':') )
        {
            String[] p = csHost.split(":");
            csHost = p[0];
            // A port that is not numeric throws NumberFormatException, leaving csHost already
            // changed.
            ciPort = Integer.parseInt(p[1]);
        }
        csScriptPath = "/";
        i3 = serverurl.lastIndexOf("/");
        if (i3 > i2) csScriptPath = serverurl.substring(i2,i3+1);
		Debug("setMachineURL set cbSecure=" + cbSecure + " csHost=" + csHost + " ciPort=" + ciPort + " csScriptPath=" + csScriptPath);
    }

    
    /**
     * Returns a complete, ready-to-use URL (for a given Transfer Web server and machine.aspx page).
     * @return		full URL of machine.aspx page (ex. build from: protocol://host:port/path/machine.aspx)
     */
    protected String getMachineURL()
    {
    	return (cbSecure ? "https://" : "http://") + csHost + ":" + ciPort + csScriptPath + "machine.aspx";
    }
          
    
	/**
	 * Sends an http request and reads the whole response
	 * @param url 			-> Server and Script
	 * @param op 				-> Method (eg. GET)
	 * @param sHeaders 		-> Client Headers (sent in plain text)
	 * @param sBody 	-> body of the request
	 * @return the raw response (headers and data), or null on error
	 */
	private byte[] do_http_request( String url, String op, String sHeaders,String sBody )
	{
		final int blocksize=8192;
		byte[] bSendBody = null;

		// This is reset first because getHeadersFromResponse and do_trans_request slice the
		// response at m_idx_first_data. A value left over from the previous response would cut the
		// new one in the wrong place.
		m_idx_first_data = 0;

        if( !open_http_conn( url, op, sHeaders ) )
        {
			ciErrorCode = ERR_NETWORK_CANNOTCONNECT;
			csErrorDescription = "Cannot connect to '" + url + "'.  " + csErrorDescription;
			return null;
        }

		// Convert the request body to an array of bytes
		try { bSendBody = Utils.string_to_unicode_bytearray(sBody); }
		catch (UnsupportedEncodingException e)
		{
			ErrOut(getName("do_http_request") + ": Error converting string to bytearray:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "String conversion error: " + e.getMessage();
			return null;
		}

		try {
		    // Send the request to the web server
			int l = bSendBody.length;
			Debug("do_http_request: writing " + l + " bytes to socket");
			// open_http_conn has already written the request line and headers into socBufOut. The
			// body follows on the same buffered stream, so the order is kept.
			socBufOut.write(bSendBody, 0, l);
			socBufOut.flush();

		} catch (IOException e) {
			ErrOut(getName("do_http_request") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Socket write error: " + e.getMessage();
			return null;
		}

        StringBuffer sbReceiveHdrAscii = new StringBuffer();
        // 999999999 means "length not known yet". Until a Content-Length is parsed, the loop
        // condition always wants more data. Without a Content-Length header, reading continues
        // until the server closes the connection.
        int dwExpectedBytes = 999999999;
		byte[] bReadBuffer = null;

		byte[] recd = new byte[0];
		do
        {
            // Get the response
			bReadBuffer = new byte[blocksize];
			int dwCountRead = 0;

			try {
				dwCountRead = socBufIn.read(bReadBuffer, 0, blocksize);
			} catch (IOException e) {
				ErrOut(getName("do_http_request") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Socket read error: " + e.getMessage();
				return null;
			}

			// End of the stream
			if (dwCountRead <= 0)
				break;

            recd = Utils.bytearray_join(recd, bReadBuffer, 0, dwCountRead);
			Debug("do_http_request: " + dwCountRead + " bytes received");
			try {sbReceiveHdrAscii.append(new String(bReadBuffer, 0, dwCountRead,"ISO-8859-1"));}
			catch (UnsupportedEncodingException e)
			{
				ErrOut(getName("do_http_request") + ": Error converting bytearray to string:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Bytearray conversion error: " + e.getMessage();
				return null;
			}

			// Once we know the content-length we know the expected bytes
			if (999999999 == dwExpectedBytes)
			{
		        // Headers are decoded as ISO-8859-1, one char per byte, so the character index
		        // found here is also a byte offset into recd.
		        String sBufToString = sbReceiveHdrAscii.toString();

		        // Find where the message starts
				m_idx_first_data = look_for_end_of_headers(sBufToString);

				if (m_idx_first_data > 0)
				{
					String sExpectedLen = get_header_value("Content-Length", sBufToString);

					if (sExpectedLen.length() > 0)
					{
						dwExpectedBytes =Integer.parseInt(sExpectedLen);
					}
				}
			}

			// Are we done yet?
        } while (recd.length < dwExpectedBytes + m_idx_first_data);

        // Every request uses a fresh connection. The socket is closed once the expected bytes have
        // arrived, and no connection is reused between transactions.
        close_http_conn();
        return recd;
	}

    private String get_redirect_url(String url, String response)
    {
		String loc = "";
    	String redirect_url = "";
    	String origin;
    	int i = 0;
    	int j;

    	i = response.indexOf("Location: ");
		if (i >= 0)
		{
	    	j = response.indexOf("\r",i);
	    	loc = response.substring(i+"Location: ".length(), j);
            if (loc.startsWith("http"))
                redirect_url = loc;
            else {
                i = url.indexOf("//");
                if (i > 0) {
                	i += 2;
                	while (true)
                	{
                		if (i >= url.length()) return redirect_url;
                		if ('/' == url.charAt(i)) break;
                    	i++;
                	}
                    origin = url.substring(0, i);
                    redirect_url = origin + loc;
                }
            }
		}
		return redirect_url;
    }

    private String get_redirect_url(String url, Map<String,String> responseHeaders)
    {
		String loc = "";
    	String redirect_url = "";
    	String origin;
    	int i = 0;

    	// The HashMap lookup is case-sensitive, so a header sent as "location" is not found and
    	// the result is "".
    	if (responseHeaders.containsKey("Location"))
    	{
	    	loc = responseHeaders.get("Location");
            if (loc.startsWith("http"))
                redirect_url = loc;
            else {
                i = url.indexOf("//");
                if (i > 0) {
                	i += 2;
                	while (true)
                	{
                		if (i >= url.length()) return redirect_url;
                		if ('/' == url.charAt(i)) break;
                    	i++;
                	}
                    origin = url.substring(0, i);
                    redirect_url = origin + loc;
                }
            }
    	}
    	return redirect_url;
    }
    

    private String getHeadersFromResponse( byte[] bsResponse ) throws UnsupportedEncodingException
	{
    	// The headers part of the response, decoded as ISO-8859-1
    	return new String(bsResponse, 0, m_idx_first_data,"ISO-8859-1");
	}
    
    private Map<String,String> parseHeadersToMap(String headers)
    {
        Map<String,String> headersMap = new HashMap<String,String>();
        for(  String header : headers.split("\r\n") ) 
        {
            if (0 < header.length() )
            {
                String[] nameNValue = header.split(":",2);
                if(null != nameNValue && 2 == nameNValue.length)
                    headersMap.merge(nameNValue[0].trim(), nameNValue[1].trim(), (a, b) -> a + ", " + b);
            }
        }
       return headersMap;
    }
    
    private Map<String,String> parseHeaderAttributesToMap(String headerattr)
    {
        Map<String,String> headerattrMap = new HashMap<String,String>();
        // "text/xml; charset=utf-8" gives {"text/xml":"", "charset":"utf-8"}.
        for(  String attr : headerattr.split(";") ) 
        {

            if (attr.contains("="))
            {
                String[] nameNValue = attr.split("=",2);
                if(null != nameNValue && 2 == nameNValue.length)
                    headerattrMap.put(nameNValue[0].trim(), nameNValue[1].trim());
            }
            else
                headerattrMap.put(attr.trim(), "");
            
        }
       return headerattrMap;

       
    }

    
    private String getContentEncodingFromHeaders(Map<String,String> headers)
	{
		// With no charset attribute the body is decoded as ISO-8859-1. The caller upper-cases
		// whatever name is found.
		String ce = "ISO-8859-1";
		if (null != headers)
		{
			Map<String,String> headerattr;
			for (String h : headers.keySet())
			{
				if(h.equalsIgnoreCase("content-type"))
				{
					headerattr = parseHeaderAttributesToMap(headers.get(h));
					for (String ha : headerattr.keySet())
						if (ha.equalsIgnoreCase("charset"))
							return headerattr.get(ha);
				}
			}
		}
		return ce;
	}
    
    /**
     * Posts a transaction to machine.aspx (following redirects) and parses the XML reply
     * @param sBody body of request
     * @return true if the reply's ErrorCode is 0
     */
    private boolean do_trans_request(String sBody)
    {
    	byte[] bsResponse = null; 
    	String method = "POST";	//POST for sending headers, GET for redirect
    	long lStart;
    	String headers;
    	String sHeaderBuffer = "";
    	String url;
    	Map<String,String> responseHeaders = null;
    	url = getMachineURL();    	
    		
    	headers = getCookieHeader();
    	headers += "Content-Type: text/xml; charset=utf-8\r\n";
    	try
		{
    		// The byte count comes from the same Utils.string_to_unicode_bytearray conversion that
    		// do_http_request uses to send the body. If either side changes its encoding,
    		// Content-Length no longer matches the bytes on the wire.
    		headers +=  "Content-Length: " + Utils.string_to_unicode_bytearray(sBody).length + CRLF;
    		
		}
		catch (Exception ex)
		{
			headers += "Content-Length: 0\r\n";
			
		}
    	// At most three requests are sent: the original POST plus up to two redirects. After a
    	// third redirect reply the loop ends, and that reply's body is parsed as XML.
    	for (int replycnt = 0; replycnt < 3; replycnt++)
		{
			lStart = System.currentTimeMillis();
			bsResponse = do_http_request( url, method, headers, sBody );
			
	    	if (null == bsResponse) return false;
			Debug("do_trans_request: got response of " + bsResponse.length + " bytes in " + (System.currentTimeMillis() - lStart) + " ms");

			try
			{
				sHeaderBuffer = getHeadersFromResponse(bsResponse);
				Debug("do_trans_request: Headers:\n" + sHeaderBuffer);
				responseHeaders = parseHeadersToMap(sHeaderBuffer);
				sniCookies.setFromResponseHeaders(responseHeaders);
			}
			catch (UnsupportedEncodingException e)
			{
				ErrOut(getName("do_trans_request") + ": Error converting bytearray to string:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Bytearray conversion error: " + e.getMessage();
				return false;
			}
			String e = GetHTTPError(sHeaderBuffer);
			if (e.length() == 0)
				break;

			// A 403 is reported with the client-certificate message appended to whatever
			// description is already set. It is never retried.
			if (e.startsWith("403")) {
    			ciErrorCode = ERR_INTERNAL;
				csErrorDescription = csErrorDescription + ". " + m_I18N.GetMsg(CI18N.MIM_WIZ_JAVA_CLIENT_CERTS_REQ);
				return false;
			}
			else if (e.startsWith("302") ||
					 e.startsWith("303"))
			{
				// A 302 or 303 is followed with GET and an empty body. Content-Type and
				// Content-Length are dropped. Cookies set by the redirect reply are already
				// stored, because setFromResponseHeaders runs before this point.
				url = get_redirect_url(url, responseHeaders);
				method = "GET";
				headers = getCookieHeader();
				sBody = "";
				Debug("do_trans_request: redirecting to " + url);
			}
	    	else
	    	{
    			ciErrorCode = ERR_INTERNAL;
				csErrorDescription = e;
				return false;
	    	}
		}

        // csRawResponse now holds only the headers, so the one-argument get_header_value reads
        // from this reply until the next request replaces it.
        csRawResponse = sHeaderBuffer;

    	// Now get the message's charset
    	String contentCharset = getContentEncodingFromHeaders(responseHeaders);
        String xml = "";
        contentCharset = contentCharset.toUpperCase();
		try
		{
			// The XML body starts at m_idx_first_data. When no end of headers was found, that
			// value is 0 and the whole response, headers included, is handed to the XML parser.
			xml = new String(bsResponse, m_idx_first_data, bsResponse.length - m_idx_first_data,contentCharset);
			Debug("do_trans_request: Data content (" + (bsResponse.length-m_idx_first_data) + " bytes; " + xml.length() + " chars; encoded in " + contentCharset + "):\n" + xml);
		}
		catch (UnsupportedEncodingException e)
		{
			ErrOut(getName("do_trans_request") + ": Error converting bytearray to string:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Bytearray conversion error: " + e.getMessage();
			return false;
		}

		domReplyDoc = Utils.parse_xml(xml);

		if (null != domReplyDoc)
		{
			// Any errors?
			String t = Utils.get_subnode_value(domReplyDoc.getDocumentElement(), "ErrorCode");
			if (t.length() == 0)
			{
				// A reply without an ErrorCode element gives -1. do_file_upload_check treats -1
				// like ERR_INTERNAL when deciding whether to retry without chunked encoding.
				ciErrorCode = -1;
				csErrorDescription = "Could not find ErrorCode element in response";
				return false;
			}

			ciErrorCode = Integer.parseInt(t);
			csErrorDescription = Utils.get_subnode_value(domReplyDoc.getDocumentElement(), "ErrorDescription");
			
			// cnPayload is only assigned when parsing succeeds. After an unparseable reply it
			// still refers to the previous reply's Payload, or it is null when there is no Payload
			// element.
			cnPayload = domReplyDoc.getDocumentElement().getElementsByTagName("Payload").item(0);
		}
		else
		{
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Could not parse XML response";
		}

		if ( ERR_NONE != ciErrorCode)
		{
        	return false;
		}
		
		return true;
    }
 

    /**
     * Sends a MOVEit Transfer transaction to the server.
     * @param csTransaction
     * @return
     */
    protected boolean do_remote_trans(String csTransaction)
    {
        return do_remote_trans( csTransaction, null, null );
    }

    /**
     * Sends a MOVEit Transfer transaction to the server.
     * @param csTransaction
     * @param csargs
     * @return
     */
    protected boolean do_remote_trans( String csTransaction, String[] csargs )
    {
        return do_remote_trans( csTransaction, csargs, null );
    }

    /**
     * Sends a MOVEit Transfer transaction to the server.
     * @param csTransaction
     * @param csargs
     * @param csopts
     * @return
     */
    protected boolean do_remote_trans( String csTransaction, String[] csargs, String[] csopts )
    {
        return do_trans_request(format_request(csTransaction, csargs, csopts));
    }
    
    /**
     * Sends a MOVEit Transfer transaction to the server.
     * @param transaction
     * @param rp
     * @return
     */
    protected boolean do_remote_trans( String transaction, RequestParams rp){
    	return do_trans_request(format_request(transaction, rp));
    }
    
    
      
    // Caches the destination folder ID last resolved for a parent folder and relative path
	public class RelativePathCache
	{
		/**
		 * This holds only one entry, and each EnterIntoCache replaces it. Both keys must match
		 * exactly, including case, and "" means a miss.
		 */
		protected String m_strParentFolderID;
		protected String m_strRelativePath;
		protected String m_strDestFolderID;
		
		public RelativePathCache()
		{
			clear();
		}
		
		
		public void clear()
		{
			m_strParentFolderID = "";
			m_strRelativePath = "";
			m_strDestFolderID = "";
		}
		
		public void EnterIntoCache(String strParentFolderID, String strRelativePath, String strDestFolderID)
		{
			m_strParentFolderID = strParentFolderID;
			m_strRelativePath = strRelativePath;
			m_strDestFolderID = strDestFolderID;
		}
		

		String GetFromCache(String strParentFolderID, String strRelativePath)
		{
			String ret = "";
			if (strParentFolderID.equals(m_strParentFolderID) && strRelativePath.equals(m_strRelativePath))
				ret = m_strDestFolderID;
			return ret;
		}
		
	}
	protected RelativePathCache relativePathCache;

	/**
	 * Returns the CSRF Token
	 * @return The CSRF Token
	 */
	public String csrfToken() 
	{
		return csCsrfToken;
	}

	/**
	 * Returns the Error Code
	 * @return The Error Code
	 */
	public int errorCode() 
	{
		return ciErrorCode;
	}

	/**
	 * Returns the Error Description
	 * @return The Error Description
	 */
	public String errorDescription() 
	{
		return csErrorDescription;
	}

	/**
	 * Returns the host's stored IP or URL.
	 * Can be an IP or a URL.
	 * @return The host's stored IP or URL.
	 */
	public String host() 
	{
		return csHost;
	}

	/**
	 * Sets the host's stored IP or URL.
	 * Can be an IP or a URL.
	 * @param host The host's stored IP or URL.
	 * @return The returned sHost.
	 */
	public String host(String host) {
		csHost = host;
		return csHost;
	}

	/**
	 * Whether debug messages are written to the console.
	 * @return Debug mode.
	 */
	public boolean technicalDebug() 
	{
		return DEBUG;
	}

	/**
	 * Sets whether debug messages are written to the console.
	 * @param value Debug mode.
	 * @return Debug mode.
	 */
	public boolean technicalDebug(boolean value) {
		DEBUG = value;
		return DEBUG;
	}
		
	/**
	 * Ignores certification problems and host name verification.
	 * @return Ignore certification problems and host name verification.
	 */
	public boolean ignoreCertProbs() 
	{
		return cbIgnoreCertProbs;
	}

	/**
	 * If true, last certificate received from Transfer server was not trusted  
	 * @return true if the certificate used by Transfer server is NOT trusted by this machine
	 */
	public boolean certNotTrusted() 
	{
		return cbCertNotTrusted;
	}

	
	/**
	 * Ignores certification problems and host name verification.
	 * @param value Ignore certification problems and host name verification.
	 * @return Ignore certification problems.
	 */
	public boolean ignoreCertProbs(boolean value) {
		cbIgnoreCertProbs = value;
		return cbIgnoreCertProbs;
	}
	
	/**
	 * Client certification file path
	 * The location of the client certificate
	 * @param value Client certificate path
	 * @return The path set
	 */
	
	public String clientCertFilePath(String value){
		csClientCertFilePath = value;
		return csClientCertFilePath;
	}
	
	/**
	 * Return ClientCertFilePath
	 * @return certificate file location
	 */
	public String clientCertFilePath(){
		return csClientCertFilePath;
	}

	/**
	 * Set the type of user certificate to use for 2 way SSL connections
	 * @param val	type of certificate to use
	 * @return		The same value
	 */
	public String clientCertType(String val){
		csClientCertType = val;
		return csClientCertType;
	}

	/**
	 * Get the type of user certificate to use for 2 way SSL connections
	 * @return		the type of user certificate to use
	 */
	public String clientCertType(){
		return csClientCertType;
	}
	
	/** 
	 * Client certification password 
	 * The password for the client certificate
	 * @param value Client certificate password
	 * @return The password set
	 */
	public String clientCertPassword(String value){
		csClientCertPassword = value;
		return csClientCertPassword;
	}
	
	/**
	 * Return Client certificate password
	 * @return certificate password
	 */
	public String clientCertPassword(){
		return csClientCertPassword;
	}
	
	/**
	 * Sets the port communicated with this server.
	 * @param value The port communicated with this server.
	 * @return The port communicated with this server.
	 */
	public int port(int value) {
		ciPort = value;
		return ciPort;
	}

	/**
	 * Gets the port communicated with this server.
	 * @return The port communicated with this server.
	 */
	public int port() 
	{
		return ciPort;
	}
	

	/**
	 * Uses SSL.
	 * @return Does it use SSL?
	 */
	public boolean secure() 
	{
		return cbSecure;
	}

	/**
	 * Uses SSL.
	 * @param value Does it use SSL?
	 * @return The same value
	 */
	public boolean secure(boolean value) 
	{
		cbSecure = value;
		if( cbSecure )
		{
		    // Only the default ports swap between 80 and 443. A custom port such as 8443 is kept.
		    if( ciPort == 80 )
		        ciPort = 443;
		}
		else
	    { if( ciPort == 443 )
		        ciPort = 80;
		    }

		return cbSecure;
	}

	/**
	 * Total bytes that were sent in this session
	 * @return Number of bytes sent in this session
	 */
	public long totalBytesSoFar()
	{
		return clTotalBytesSoFar;
	}
	
	/**
	 * Sets Total Bytes So Far
	 * @param i
	 * @return
	 */
	public long totalBytesSoFar(long i)
	{
		clTotalBytesSoFar = i;
		return clTotalBytesSoFar;
	}

	/**
	 * Skipped bytes are kept apart from clTotalBytesSoFar and only added in
	 * getTransferredAndSkippedBytesSoFar.
	 */
	public void incTotalBytesSkippedAllFiles(long s)
	{
		clTotalBytesSkippedAllFiles += s;
	}

	public long getSkippedBytesSoFar()
	{
		return clTotalBytesSkippedAllFiles;
	}

	public long getTransferredAndSkippedBytesSoFar()
	{
		return clTotalBytesSoFar + clTotalBytesSkippedAllFiles;
	}
	
	/**
	 * How many bytes need to be sent in this session
	 * @return Number of bytes sent in this session
	 */
	public long totalBytesToXfer()
	{
		return clTotalBytesToXfer;
	}
	
	/**
	 * Sets Total Bytes Left To Xfer
	 * @param TotalToXfer
	 * @return
	 */
	public long totalBytesToXfer(long TotalToXfer)
	{
		clTotalBytesToXfer = TotalToXfer;
		return clTotalBytesToXfer;
	}
	
        /**
         * Total bytes that actually went over the wire (i.e. before decompression) in this session
         * @return Number of bytes on the wire in this session
         */
        public long totalRawBytes()
        {
            return clTotalRawBytes;
        }

        /**
         * With 1000 bytes to transfer, 200 skipped and 400 on the wire, the ratio is computed from
         * 800 and 400.
         */
        public double getFinalCompressionRatio()
        {
        	// skipped bytes reduce both sides of the ratio (effective or actual bytes sent, and total bytes sent)
            return Utils.calculateCompressionRatio(totalBytesToXfer() - getSkippedBytesSoFar(), totalRawBytes());
        }

	/**
	 * Returns the error code of the last transfer attempted.
	 * @return
	 */
	public int statusCode()
	{
		return ciErrorCode;
	}

	/**
	 * Returns the error description of the last transfer attempted.
	 * @return
	 */
	public String statusDescription()
	{
		return csErrorDescription;
	}

	/**
     * Sets whether uploads use the "non-lumps" transfer format instead of the "lumps" format
     * @param on
     */
    public void useNonLumpHashMode(boolean on) {
        cbUseNonLumpHashMode = on;
    }

    /**
     * Returns whether this object will use the "non lump hash" transfer format
     */
    public boolean useNonLumpHashMode() {
        return cbUseNonLumpHashMode;
    }

    /**
     * Sets whether uploads should be compressed (if the server supports it)
     * @param onOrOff
     */
    public void useCompressionUpload(boolean onOrOff) {
    	cbUseCompressionUpload = onOrOff;
    }

    /**
     * Gets whether uploads should be compressed, when this object initiates upload of a file
     * @return Whether uploads will be compressed (if the server supports it)
     */
    public boolean useCompressionUpload() {
    	return cbUseCompressionUpload;
    }

    /**
     * Sets whether this object tells the server it can accept compressed downloads
     * @param onOrOff
     */
    public void useCompressionDownload(boolean onOrOff) {
    	cbUseCompressionDownload = onOrOff;
    }

    /**
     * Gets whether this object tells the server it can accept compressed downloads
     * @return (boolean) Whether compressed downloads are accepted
     */
    public boolean useCompressionDownload() {
    	return cbUseCompressionDownload;
    }

    
    
	/**
	 * When do_file_upload_fh is called, on successful finish this will report the actual folder in which the file was stored
	 * @return Actual folder in which the file was stored
	 */
	public String actualDestFolderID()
	{
		return csActualDestFolderID;
	}
	
	/**
	 * Whether the server reported the last uploaded file as virus checked
	 */
	public boolean virusCheckedLast()
	{
		return cbVirusChecked;
	}
	
	/**
	 * Whether the server reported the last uploaded file as DLP checked
	 */
	public boolean dlpCheckedLast()
	{
		return cbDLPChecked;
	}
	
	/**
	 * The DLP violation the server reported for the last uploaded file
	 */
	public String dlpViolation()
	{
		return csDLPViolation;
	}
	
	private void sleepAfterBlock()
	{
		if (cnSleepMS > 0)
		{
			try
			{
				// An interrupt is swallowed and the thread's interrupt flag stays cleared.
				Thread.sleep(cnSleepMS);
			}
			catch (InterruptedException e)
			{
				// ignore it
			}
		}
	}

	/**
	 * Returns only the URL for ISAPI
	 * @return https://host.example:443/MOVEitISAPI/MOVEitISAPI.dll
	 */
	protected String getISAPIURL()
    {
		// The ISAPI URL ignores csScriptPath and always starts at the host root.
		return (secure() ? "https://" : "http://") + host() + ":" + port() + "/MOVEitISAPI/MOVEitISAPI.dll";
    }
	

	/**
	 * Session cookie for quick logon
	 * @param cookie
	 */
	public void setCookie(String cookie)
    {
	    // csSessionID is taken only from an ASP.NET_SessionId of exactly 24 word characters. Every
	    // pair in the string is stored as a cookie in any case.
	    csSessionID = Utils.regex_get_group("ASP\\.NET_SessionId=(\\w{24})",cookie);
        
		sniCookies.setFromForm(cookie);
    }

        
    /**
     * Public method to set a agent name.  It is used for logging in the db and debug
     * @param agentName
     */
    public void setAgent(String agentName)
    {
    	csLogAgentName = agentName;
    }

    /**
     * Sets the agent version sent with each request (instead of the object version)
     */
    protected void setAgentVersion(String s)
    {
    	csLogAgentVersion = s;
    }

    /**
     * Public method to set Proxy Settings
     * @param s
     */
    public void setProxySettings(SNIProxySettings s)
    {
		proxySettings = s;
    }


    
    // these protected "events" should be overridden by derived classes
    protected void onFileStartUpload(File fh, long filesize) {}
    protected void onFileStartDownload(File fh, long filesize) {}
    /**
     * Returning false cancels the transfer. The caller then closes the connection and reports
     * ERR_STOPPED_BY_USER.
     */
    protected boolean onProgressUpload(long bytesuploaded)
    {
        return true;	// true means continue
    }
    protected boolean onProgressDownload(long bytesdownloaded)
    {
        return true;	// true means continue
    }
    
	/**
	 * A simple Logging Method for Development. Accesses DEBUG.
	 * @param s The Message to log.
	 */
	protected void Debug(String s) 
	{
		// Characters 4–18 of Date.toString() give a stamp such as "Jan 05 13:45:12".
		if (DEBUG) System.out.println(new java.util.Date().toString().substring(4,19) + ": " + s);
	}

	/**
	 * A simple Error Logging Method. Logs Error Out even in Release.
	 * @param s The Message to log.
	 */
	protected void ErrOut(String s) 
	{
		System.err.println(new java.util.Date().toString().substring(4,19) + "!: " + s);
	}


	/**
	 * Returns the URL elements
	 * @param url
	 * @return
	 */
    URLElements CrackURL(String url) {
        URLElements urlElems = new URLElements();
		String csTemp = "";
        int ich,ich2;

		urlElems.urlSecure=( url.substring(0,5).equalsIgnoreCase( "https" ) );

		ich = url.indexOf("//");
        ich2 = url.indexOf("/",ich+2);
        // A ':' only counts as a port separator when it comes before the first path '/'.
        int ichport = url.indexOf(":",ich+2);

		if (ichport >= 0 && ichport < ich2)
		{
			urlElems.urlHost=url.substring(ich+2,ichport);
			urlElems.urlPort=Integer.parseInt(url.substring(ichport+1,ich2));
		}
		else
		{
			urlElems.urlHost=url.substring(ich+2,ich2);
			urlElems.urlPort = urlElems.urlSecure?443:80;
		}
		
		urlElems.urlURI=url.substring(ich2);

        return urlElems;
    }

    
	/**
	 * Opens a socket to the host (wrapped in TLS when secure) and the buffered streams on it.
	 * @param sHost
	 * @param iPort
	 * @return
	 */
	private boolean open_socket(String sHost, int iPort)
	{
		InetAddress oINet = null;
			
		//Attempt to resolve the HOST
		try 
		{
			oINet= InetAddress.getByName( sHost );
		}
		catch (UnknownHostException e)
		{
			ErrOut(getName("open_socket") + ": UnknownHostException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Cannot resolve host " + sHost + ": " + e.getMessage();
        	return false;
		}
			
		mySoc = null;
			
		try
		{
			mySoc = new Socket( oINet, iPort );
			Debug("open_socket: non-secure socket created");
		}
		catch (IOException e)
		{
			ErrOut(getName("open_socket") + ": IOException caught while trying to create non-secure socket:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Cannot connect to " + sHost + ": " + e.getMessage();
        	return false;
		}
		
		// If the Connection is a Secure Socket, also make that
		if(cbSecure)
		{
		    KeyManager km[] = null;
		    TrustManager tm[] = null;
		    
            //Create a Secure Port
            KeyManagerFactory kmf;
            TrustManagerFactory tmf;
            SSLContext cntext;
            
            try
            {
            	kmf = null;
            	tmf = null;
                KeyStore ks = null;
                
                //Create a SSLContext
                cntext = SSLContext.getInstance("TLS");
                
                //If it is a Sun JSSE environment
                if (ciJavaEnvironment == 1) {              
					kmf = KeyManagerFactory.getInstance( "SunX509", "SunJSSE");
					// With a null KeyStore, the key manager starts with no client key. It is
					// initialised again below when a client certificate file is set.
					kmf.init(ks,null);
					tmf = TrustManagerFactory.getInstance( "SunX509", "SunJSSE");
					tmf.init(ks);
                }
                if (ciJavaEnvironment==0)
                {
                    // client certs are not supported for J2ME
					// so empty it so we don't look at all
					csClientCertFilePath = "";
                }
                
                if(!csClientCertFilePath.equals("")){
                	try 
                	{
		            	FileInputStream fis = new FileInputStream(csClientCertFilePath);
		            	KeyStore pkcs12KS = KeyStore.getInstance(csClientCertType);
		            	// The keystore type comes from csClientCertType, "PKCS12" by default. The
		            	// same password unlocks both the store and the key.
		            	pkcs12KS.load(fis, csClientCertPassword.toCharArray());
		            	kmf.init(pkcs12KS, csClientCertPassword.toCharArray());
		            }	            
                	catch (IOException e)
                	{
                		ErrOut(getName("open_socket") + ": Error creating key manager:");
                		ErrOut(e.getMessage());
                		ciErrorCode = ERR_INTERNAL;
                		csErrorDescription = "Socket open error: " + e.getMessage();
                		return false;
                	}
                }
                
                //If it is a Sun JSSE environment
                if (ciJavaEnvironment == 1)
                {
            		// Only the first key manager and the first trust manager of each factory are
            		// used.
            		km = new KeyManager[] { kmf.getKeyManagers()[0] };
            		if(cbIgnoreCertProbs)
            		{
    	            	Debug("open_socket: Sun 'ignore cert' open");
    					tm = new TrustManager[] { new SimpleX509TrustManager() };
            		}
            		else
            		{
    	            	Debug("open_socket: Sun open");
            			tm = new TrustManager[] { tmf.getTrustManagers()[0] };
            		}
            		cntext.init( km, tm, null);
                }

                //Generic environment
                if (ciJavaEnvironment == 0)
                {
                	if(cbIgnoreCertProbs)
                	{
    					tm = new TrustManager[] { new SimpleX509TrustManager() };
    					Debug("open_socket: generic 'ignore cert' open");
                    	// With the J2ME setting no key managers are given, so client certificates
                    	// are never offered.
                    	cntext.init(null,tm,null);
                	}
                	else
                	{
                		Debug("open_socket: generic open");
                		cntext.init(null, null, null);
                	}
                }
            }
            catch (Exception e)
            {
            	
        		ErrOut(getName("open_socket") + ": Error creating SSL context:");
        		ErrOut(e.getMessage());
        		ciErrorCode = ERR_INTERNAL;
        		csErrorDescription = "Socket open error: " + e.getMessage();
        		return false;
            }

            SSLSocketFactory sf = cntext.getSocketFactory(); 
            mySSLSoc = null;
			try
			{
                // The TLS layer wraps the plain socket that is already connected. It is named with
                // csHost and ciPort rather than sHost and iPort, so when a proxy is used the TLS
                // peer name is still the configured server, not the proxy. autoClose is true, so
                // closing mySSLSoc also closes mySoc.
                mySSLSoc = (SSLSocket)sf.createSocket(mySoc,csHost,ciPort,true);
				Debug("open_socket: secure socket created");
			}
			catch (IOException e)
			{
				ErrOut(getName("open_socket") + ": IOException caught while trying to create secure socket:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Socket open error: " + e.getMessage();
        		return false;
			}
			
			try
			{
                socIn = mySSLSoc.getInputStream();
                socOut = mySSLSoc.getOutputStream();
                Debug("open_socket: buffered streams created from secure socket");
			}
			catch (IOException e)
			{
				ErrOut(getName("open_socket") + ": IOException caught while trying to create socket read/write:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Socket open error: " + e.getMessage();
        		return false;
			}
	        
		// Otherwise it is a normal HTTP connection through
		}
		else
		{
			try
			{
				socIn = mySoc.getInputStream();
				socOut = mySoc.getOutputStream();
			}
			catch (IOException e)
			{
				ErrOut(getName("open_socket") + ": IOException caught while trying to create socket read/write:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Socket open error: " + e.getMessage();
	        	return false;
			}
		}	

		// All later request and response traffic goes through these buffered wrappers.
		// close_http_conn sets them to null, so every exchange needs a new open_http_conn.
		socBufIn = new BufferedInputStream(socIn);
		socBufOut = new BufferedOutputStream(socOut);
		
		return true;
	}

	
    /**
     * Looks at the (up to two) HTTP status lines in the response
     * @param sResponse
     * @return the rest of the status line of an HTTP status other than 1xx/2xx, or "" if none
     */
	protected String GetHTTPError(String sResponse)
    {
		// Two status lines are checked so that a reply starting with "100 Continue" is judged by
		// its real status. An error found on the first line is not cleared by a later 2xx line.
		int ich=0,ich2=0,ichSearch=0;
		String e = "";
		String status;
		
		//Looks for HTTP/ in the String
		for ( int i=1;i<=2;i++ )
		{
			ich = sResponse.indexOf("HTTP/",ichSearch);
			if (ich>=0)
			{
			    // The next search starts four characters past this "HTTP/", so the same status
			    // line is not found twice.
			    ichSearch = ich+4;
			    ich2 = sResponse.indexOf(32,ich);  //space
		        if (ich2>=0)
		        {
					ich2++;
					// This is the first digit of the status code. For "HTTP/1.1 404 Not Found\r\n"
					// the result is "404 Not Found", cut at the CR.
					status = sResponse.substring(ich2,ich2+1);
		          	if ( !status.equals("1") && !status.equals("2"))
		          	{
						e = sResponse.substring(ich2);
						int ichCR = e.indexOf((char)0x0d);
						if (ichCR>=0) e = e.substring(0,ichCR);
					}
				}
			}
		}
		
        return e;
    }
	/**
	 * Sends a CONNECT request to the secure proxy and reads its reply.
	 */
	boolean TalkToSecureProxy(String url, String proxyHost, int proxyPort, String proxyAuthentication) 
	{
		boolean ok = false;
		String msg = "";
		// Despite the parameter names, open_http_conn passes the target's host and port here, so
		// the request line reads like "CONNECT h:443 HTTP/1.1". The proxy credentials arrive as a
		// complete Proxy-Authorization line, or as "".
		msg += "CONNECT " + proxyHost + ":" + proxyPort + " HTTP/1.1" + CRLF;
        msg += "Host: " + proxyHost + CRLF;
        msg += proxyAuthentication;
		msg += "Content-Length: 0" + CRLF;
		msg += "User-Agent: " + make_agent_name() + CRLF;
		msg += CRLF;
		Debug("Sending to secure proxy: \n" + HeadersWithoutSensitiveData(msg));

		try {
			byte[] bMsg = Utils.string_to_unicode_bytearray(msg);
			OutputStream out = mySoc.getOutputStream();
			out.write(bMsg, 0, bMsg.length);
			out.flush();
			InputStream in = mySoc.getInputStream();
			byte[] buff = new byte[16384];
			int n = 0, max_tries = 30, waiting = 1;
			String partial;
			do
			{
				// Reads go straight to the unbuffered socket stream, so no reply bytes get stuck
				// in a buffer that the later TLS layer would not see. Each read appends at offset
				// n.
				n += in.read(buff, n, buff.length - n);
				// The reply must end its headers before it fills the 16384-byte buffer to within
				// 200 bytes, so a reply of 16184 bytes or more is rejected.
				if (n >= buff.length-200)
					return false;
				partial = Utils.latin_bytearray_to_string(buff, 0, n);
				if (partial.indexOf(CRLF + CRLF) >= 0 || partial.indexOf("\n\n") >= 0)
				{
					waiting = 0;
				}
			} while (0 != waiting);
			Debug("Secure Proxy responded: \n" + partial);
			
			msg = GetHTTPError(partial);
			if (msg.length() > 0)
			{
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Error talking to secure proxy: " + msg;
			}
			else
				ok = true;
		} catch (Exception e) {
			Debug("TalkToSecureProxy: exception: " + e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Error talking to secure proxy: " + e.getMessage();
		}

		return ok;
	}

	/**
	 * Reads the SSL certificate hostname.
	 * @param mySSLSoc The SSLSocket in question.
	 * @return The certificate's hostname.
	 */
	protected String get_cert_hostname(SSLSocket mySSLSoc)
	{
		String certhostname="";
		
		try
		{
			// getSession() starts the TLS handshake if none has happened yet. If the handshake
			// fails, getPeerCertificates throws SSLPeerUnverifiedException, which sets
			// cbCertNotTrusted below.
			Certificate[] aCert = mySSLSoc.getSession().getPeerCertificates();
			String s = "";
			if (aCert.length > 0)
			{
				s = aCert[0].toString();
			    
			    String sSubj = "";
			    String[] oLines = s.split("\n");
			    for (int i = 0; i < oLines.length; i++)
			    {
			    	if (oLines[i].indexOf("Subject:") >= 0)
			    	{
			    		sSubj = oLines[i];
			    		break;
			    	}
			    }
	
			    int ich = sSubj.indexOf("CN=");
			    if (ich >= 0)
			    {
				    // The CN is cut at the first comma of the Subject line. A subject
				    // "CN=h.example, O=x" gives "h.example". When there is no CN, the result stays
				    // "", and the host check in open_http_conn then fails for a normal host name.
				    int ich2 = sSubj.indexOf(",", ich);
				    if (ich2 >= 0)
				    	certhostname = sSubj.substring(ich + 3, ich2);
				    else if (ich2 == -1)
				    	certhostname = sSubj.substring(ich + 3);
			    }
			}
		}
		catch (SSLPeerUnverifiedException e)
		{
			cbCertNotTrusted = true;
			ErrOut(getName("get_cert_hostname") + ": Failed to verify the identity of the server certificate: " + e.toString());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Failed to verify the identity of the server certificate: " + e.toString();
		}
		catch (Exception e)
		{
			ErrOut(getName("get_cert_hostname") + ": Caught an exception when attempting to verify the server certificate: " + e.toString());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Caught an exception when attempting to verify the server certificate: " + e.toString();
		}
		
		return certhostname;
	}
	
	/**
	 * Returns the headers with sensitive values suppressed, for logging
	 * @param s
	 * @return
	 */
	String HeadersWithoutSensitiveData(String s)
	{
		
		// Lines are matched by case-sensitive prefix, and every line is re-terminated with CRLF.
		// The username header is not masked.
		String s1;
		String s2 = "";
		
		//Reads through the BufferedReader until a null is reported
		StringReader srReader = new StringReader(s);
		BufferedReader brReader = new BufferedReader(srReader);
		while (true)
		{
			s1 = null;
			try {s1 = brReader.readLine();}
			catch (IOException e) {}
			//Has it reached its end?
			if (null == s1) break;
			//If it finds a sensitive header, replace its value
			if (s1.startsWith(SIHDR_PASSWORD) )
			{
				s1 = SIHDR_PASSWORD + ": (suppressed)";
			}
			else if (s1.startsWith(SIHDR_UPLOADCOMMENT) )
			{
				s1 = SIHDR_UPLOADCOMMENT + ": (suppressed)";
			}
			else if (s1.startsWith("Proxy-Authorization") )
			{
				s1 = "Proxy-Authorization: (suppressed)";
			}
			
			s2 += s1 + CRLF;
		}
			
		//Clean up
		try {brReader.close();}catch(IOException e){}

		return s2;
	}

        /**
         * Does the string seem to be a hostname that would could be on a certificate that the client would trust for SSL?
         * @param certhostname
         * @param csHost
         * @return true if certhostname seems to match csHost
         */
        protected boolean cert_matches_host(String certhostname, String csHost) {
        boolean match = false;
        String[] certparts = certhostname.split("\\.");
        String[] hostparts = csHost.split("\\.");

        // both hostames must have same number of parts
        // each part must match the host exactly, or be a "*"
        // The "*" must be 1st part
        if (certparts.length == hostparts.length)
        {
            for( int i = 0; i < certparts.length; i++ )
            {
                // Only a "*" in the first label is skipped. "*.example.com" matches
                // "a.example.com" but not "a.b.example.com" or "example.com", because the label
                // counts must be equal. Other labels compare without regard to case.
                if( !( certparts[i].equals("*")
                       && i == 0 ) )
                {
                    if( !hostparts[i].equalsIgnoreCase(certparts[i]))
                    {
                      break;
                    }
                }
                if( i == certparts.length - 1 )
                match = true;
            }
        }
        return match;
    }

	

	//Creates an HTTP Connection
	protected boolean open_http_conn( String sFullURL, String sOperation, String sHeaders  )
	{
		boolean ok = false;
		URLElements elems;
		String outbuf;
		byte[] hdrs_bin = null;
		String sBuf = "";
		int maxloops = 3, loops = 0;
		
		try
		{
		do
		{
			// Only a failed header write loops back, and each attempt opens a new socket. Every
			// other failure returns at once with ok still false.
			loops++;

			//Check the full URL
			elems = CrackURL( sFullURL );			
			
			String connect_host = elems.urlHost;
			String username = "";
			String password = "";
			int connect_port = elems.urlPort;
			boolean use_http_proxy = false, use_secure_proxy = false;
			
			//Use a proxy if one is configured
			if( proxySettings.useProxy() )
			{
				if( elems.urlSecure )
				{
					if( proxySettings.httpsProxyHost().length() > 0 && proxySettings.httpsProxyPort() > 0 )
					{
						connect_host = proxySettings.httpsProxyHost();
						connect_port = proxySettings.httpsProxyPort();
						username = proxySettings.httpsProxyUser();
						password = proxySettings.httpsProxyPassword();
						use_secure_proxy = true;
						Debug("Using secure proxy " + connect_host + ":" + connect_port);
					}
				}
				else
				{
					if( proxySettings.httpProxyHost().length() > 0 && proxySettings.httpProxyPort() > 0 )
					{
						// not secure connection
						connect_host = proxySettings.httpProxyHost();
						connect_port = proxySettings.httpProxyPort();
						username = proxySettings.httpProxyUser();
						password = proxySettings.httpProxyPassword();
						use_http_proxy = true;
						Debug("Using non-secure proxy " + connect_host + ":" + connect_port);
					}
				}
			}
			
			//Now open a connection with that socket
			if ( false == open_socket(connect_host, connect_port) )
			{
				//Some error 
				return ok;
			}
			
			String auth = "";
			if( 0 < username.length() )
			{
				byte[] hdrs_auth;
				sBuf = username + ":" + password;
				hdrs_auth = Utils.string_to_latin_bytearray(sBuf);
				String authorization64 = Utils.bytearray_to_base64(hdrs_auth);
				// Basic proxy credentials are "user:password" encoded as ISO-8859-1 and then
				// base64. The line is empty when no proxy user is set.
				auth = "Proxy-Authorization: Basic " + authorization64 + CRLF;
			}
			
			// Direct and CONNECT-tunnelled requests use only the path and query. A plain HTTP
			// proxy instead gets the full URL in the request line below.
			outbuf = sOperation + " " + elems.urlURI + " HTTP/1.1"+ CRLF;
		
			if( use_secure_proxy || use_http_proxy )
			{
				if( use_secure_proxy )
				{
					// CONNECT goes over the raw socket before anything reads or writes mySSLSoc.
					// JSSE starts the handshake only on the first use of the SSL socket, so this
					// exchange has to finish first. Otherwise the handshake bytes would go to the
					// proxy.
					if( !TalkToSecureProxy( sFullURL, elems.urlHost, elems.urlPort, auth ) )
					{
						return ok;
					}
				}
				else
				{
					// a non-secure proxy gets the full URL in the request line
					Debug("Talking to non-secure proxy");
					outbuf = sOperation + " " + sFullURL + " HTTP/1.1" + CRLF;
					outbuf += auth;
				}
			}
			//On a secure connection, check that the certificate matches the host
			if ( elems.urlSecure && cbIgnoreCertProbs == false )
			{
	          String certhostname = get_cert_hostname(mySSLSoc);

                  // The certificate is checked against csHost, the configured server, not against
                  // elems.urlHost. A redirect to another host is therefore still checked against
                  // the configured name.
                  boolean match = cert_matches_host(certhostname, csHost);
	          if (match==false)
	          {
				//If there is an error, notify them
				if (ciErrorCode != ERR_INTERNAL)
				{
	    			cbCertNotTrusted = true;
	    			ErrOut(getName("open_http_conn") + ": Certificate does not match hostname.  Certificate is for " + certhostname);
	    			ciErrorCode = ERR_INTERNAL;
	    			csErrorDescription = "Certificate does not match hostname.  Certificate is for " + certhostname;
	        	}
				return ok;
			}
			}
			
			//Now that the connection has been securely created, establish it
			outbuf += "Host: " + elems.urlHost + CRLF;
			// Each caller's header lines end in CRLF, so this extra CRLF ends the header block. A
			// caller that passes "" sends the request line and Host only.
			outbuf += sHeaders + CRLF;
			Debug("open_http_conn to " + sFullURL + " with headers:\n" + HeadersWithoutSensitiveData(outbuf));
			hdrs_bin=null;
			try { hdrs_bin = Utils.string_to_latin_bytearray(outbuf); }
			catch (UnsupportedEncodingException e)
			{
				ErrOut(getName("open_http_conn") + ": Error converting string to bytearray:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "String conversion error: " + e.getMessage();
				return ok;
			}
			
			try {
				Debug("open_http_conn: writing " + hdrs_bin.length + " bytes to socket");
	            socBufOut.write(hdrs_bin, 0, hdrs_bin.length);
	            socBufOut.flush();
				// Only a successful header write clears the error state. Errors set earlier by the
				// certificate check or the proxy never reach this point.
				ok = true;
				ciErrorCode = ERR_NONE;
				csErrorDescription = "";
			} catch (IOException e) {
				ErrOut(getName("open_http_conn") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Socket write error: " + e.getMessage();
			}
		} while (!ok && loops < maxloops);
		}
		catch (Exception e)
		{
			Debug("open_http_conn: exception (type=" + e.getClass().getName() + "): " + e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			if(e.getMessage().startsWith("HTTPS hostname wrong"))
				csErrorDescription = "The host certificate name does not match the host name.";
		}
        return ok;
	}
	

	/**
	 * The result is the offset just past the blank line, or 0 when the headers are not complete
	 * yet. A status outside 2xx–4xx also gives 0, so callers keep reading until the peer closes.
	 */
	protected int look_for_end_of_headers(String resp)
    {
		int endofheaders = 0;
		String h;
		int ich,ichTmp;

		// There may be multiple HTTP headers (e.g. after a 1xx status)
		ich = resp.indexOf("HTTP/1");

		// In "HTTP/1.1 200 OK", ich+8 is the space and ich+9 is the first status digit. The slice
		// assumes a three-character version such as "1.1".
		if (ich>=0)
		{
			// Get the first digit of the status
			h = resp.substring(ich+8+1,ich+9+1);

			// Are there multiple headers?
			if ( h.equals("1") )
			{
				// use the next header
				ich = resp.indexOf("HTTP/1",ich+8+1);
				if (ich>=0)
				{
					// After a 1xx status, the first digit of the next status line decides instead.
					// "HTTP/1.1 100 Continue" followed by "HTTP/1.1 200 OK" is judged as 2xx.
					h = resp.substring(ich+8+1,ich+8+2);
				}
			}
			if (h.equals("2") || h.equals("3") || h.equals("4"))
		    {
				// The search starts at the status line in use, so for a 1xx reply the blank line
				// ending the interim block is skipped.
				ichTmp = resp.indexOf("\r\n\r\n",ich);
		        if (ichTmp>=0)
		        {
		            endofheaders = ichTmp + 4;
		        }
		    }
		}
		return endofheaders;
	}
	

	
	//Receives a response that carries its result in the headers only
	private boolean receive_nondata_response()
    {
   		String sbuf = "";
		boolean ret = false;
		final int blocksize=4096;
		
		// The error is preset so that a read failure or an empty reply leaves a failure code, not
		// a stale ERR_NONE.
		ciErrorCode = ERR_INTERNAL;
        int nRead = 0;
		byte[] bbuf = null;
		do
		{
			bbuf = new byte[blocksize];
    		nRead = 0;
		
			try {
    			nRead = socBufIn.read(bbuf, 0, blocksize);
			} catch (IOException e) {
					ErrOut(getName("receive_nondata_response") + ": IOException caught:");
					ErrOut(e.getMessage());
					ciErrorCode = ERR_INTERNAL;
					csErrorDescription = "Socket read error: " + e.getMessage();
					break;
			}

			if (nRead > 0)
	        {
				// Each block is decoded on its own. Reading stops as soon as the headers are
				// complete, so any body after them is not read.
				try {sbuf += new String(bbuf, 0, nRead, "UTF-8");}
				catch (UnsupportedEncodingException e)
				{
					ErrOut(getName("receive_nondata_response") + ": Error converting bytearray to string:");
					ErrOut(e.getMessage());
					ciErrorCode = ERR_INTERNAL;
					csErrorDescription = "Bytearray conversion error: " + e.getMessage();
					return false;
				}

		        // In case we recieved headers, we should find the end of them
		        if(look_for_end_of_headers(sbuf) > 0)
		          break;
			}
		} while (nRead > 0);
		
		bbuf = null;
		// csRawResponse is where callers later read FileID, FolderID, SkipByteCount and the
		// capability headers through get_header_value(name).
		csRawResponse = sbuf;
		sbuf = "";
		
		Debug("receive_nondata_response: \n" + this.csRawResponse);

		sbuf = GetHTTPError(this.csRawResponse);
		if (sbuf.length() > 0)
		{
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = sbuf;
		}
		else
		{
			sniCookies.setFromResponseHeaders(csRawResponse);
            
			// The result lives only in X-siLock-ErrorCode. A missing header gives -1, and a value
			// that is not numeric throws NumberFormatException out of this method.
			sbuf = get_header_value( SIHDR_ERRORCODE );

			if (sbuf.equals(""))
			{
				ciErrorCode = -1;
				csErrorDescription = "Could not find ErrorCode element in response";
			}
			else
			{
				ciErrorCode = new Integer(sbuf);
				if (ERR_NONE == ciErrorCode)
				{
					ret = true;
				}
			}
			
			sbuf = "";
			sbuf = get_header_value( SIHDR_ERRORDESCRIPTION );
			
			// The description is always replaced by the header value, even on success, so an old
			// message does not survive a good reply.
			csErrorDescription = "";
			csErrorDescription = sbuf;
		}

		return ret;
    }
	
	
	
	/**
	 * IMPORTANT: need to call this to clean up each time after open_http_conn
	 */
	protected void close_http_conn()
	{
		socBufIn = null;
		socBufOut = null;
		try
		{
			// For a plain connection, closing the socket's own streams also closes the socket. If
			// a close throws, the method returns early and the socket fields stay set.
			if (null != socIn)
				socIn.close();
			if (null != socOut)
				socOut.close();
		} catch (IOException e) {
			ErrOut(getName("close_http_conn") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_CONNECTION_CLOSED_EARLY) + ": " + e.getMessage();
			return;
		}
		
		socIn = null;
		socOut = null;
		// On a plain connection mySSLSoc is null, and the resulting exception is swallowed here.
		try {mySSLSoc.close();} catch(Exception xe) {}
		mySSLSoc = null;
        mySoc = null;

        Debug("close_http_conn: streams and socket closed");
	}
	
	
		//Finds a Header Value in the given response, just a find
	    public String get_header_value( String valuename, String response )
	    {
	    	// The header name is matched case-sensitively anywhere in the response. The value runs
	    	// from after the whitespace to the end of that line.
	    	String RetVal = Utils.regex_get_group (valuename + ":\\s+(.*)\\s*",response);
	    	// Only values starting with "=?UTF-8?Q?" are decoded. If decoding fails, the encoded
	    	// text is returned unchanged.
	    	if (RetVal != null && 0 == RetVal.trim().indexOf("=?UTF-8?Q?"))
	    	{
	    		QCodec qMyCodec = new QCodec ( "UTF-8" );
	    		try {RetVal = qMyCodec.decode(RetVal);} catch (DecoderException e) {}
	    	}
	    	return RetVal;
	    }
	    
	    //Finds a Header Value from the saved Response, just a find
		public String get_header_value( String valuename )
	    {
			return get_header_value( valuename, csRawResponse );
	    }


	    protected String getCookieHeader()
	    {
	    	String cookies = sniCookies.getCookies();
	    	// Without any cookies the result is "", so no empty Cookie header is sent.
	    	if (cookies.length() > 0) cookies = "Cookie: " + cookies + CRLF;
	    	return cookies;
	    }

		private static String convertCommentToEncoded(String s)
		{
			// Each newline becomes the literal characters \!r\!n, so "a\nb" is sent as a\!r\!nb.
			// Carriage returns are left alone.
			return s.replaceAll("\n", "\\\\!r\\\\!n");
		}

		//Converts User fileName to QEncoded form if it needs
		private String qEncodeIfNecessary(String input) throws EncoderException 
		    {
			
			//Can't handle Qencoded names!!
				if (!cbServerCanAcceptQEncoding) return input;

			//Encode if there are non-ASCII characters or any of '=', '?', '_'
				boolean bDoIt = false;
				// Besides any character above 126, these three characters force encoding. Without
				// that, a name containing "=?" could be read as already Q-encoded.
				char acc[]={'=','?','_'};
				
				for (int i=0;i<input.length();i++)
				{
					char c=input.charAt(i);
					// Control characters below 32 do not trigger encoding. Only characters above
					// 126 and the listed ones do.
					if (c>126)  {  bDoIt=true; break; }
					boolean isFound = false;
					
					for (char cc : acc)
					{
						if (c==cc)
						{
							isFound = true;
							break;
						}
					}
					
					if (isFound)
					{
						bDoIt = true;
						break;
					}
				}
			
			//Should it be Qencoded?
			if ( !bDoIt ) return input;

			//Good to go, do the Qencode on it's input into UTF-8
			QCodec myQCodec = new QCodec ("UTF-8");
			return myQCodec.encode(input);
			
		}

		//Makes Upload Headers given a Post for File Upload
		private String make_upload_headers( String userfilename, String comment, String destfolderid, long filesize, String sRelPath ) throws  EncoderException
		{
			String sHeaders = "";
			
			Debug("make_upload_headers: sRelPath="+sRelPath);  
			
			sHeaders += getCookieHeader();
			// Q-encoding is announced only when the capabilities reply offered it.
			// qEncodeIfNecessary makes the same check.
			sHeaders += SIHDR_ACCEPTSQENCODING + ": " + (cbServerCanAcceptQEncoding ? "1" : "0") + CRLF;
			// The quotes are added before Q-encoding, so they are encoded together with the name.
			sHeaders += SIHDR_ORIGINALFILENAME + ": " + qEncodeIfNecessary(quoteFilenameIfNec(userfilename)) + CRLF;
			
			if (comment.length() > 0)
				sHeaders += SIHDR_UPLOADCOMMENT + ": " + qEncodeIfNecessary(convertCommentToEncoded(comment)) + CRLF;
			
			sHeaders += SIHDR_FOLDERID + ": " + destfolderid + CRLF;
				
			if (sRelPath.length() > 0)
				sHeaders += SIHDR_RELATIVEPATH + ": " + qEncodeIfNecessary(sRelPath) + CRLF;
			
			sHeaders += SIHDR_FILESIZE + ": " + Long.toString(filesize) + CRLF;
			sHeaders += SIHDR_AGENTBRAND + ": " + qEncodeIfNecessary(make_agent_name()) + CRLF;
			sHeaders += SIHDR_AGENTVERSION + ": " + make_agent_version() + CRLF;

			if (csUsername.length() > 0)
				sHeaders += SIHDR_USERNAME + ": " + qEncodeIfNecessary(csUsername) + CRLF;

			if (csPassword.length() > 0)
				sHeaders += SIHDR_PASSWORD + ": " + qEncodeIfNecessary(csPassword) + CRLF;

			if (cbUseNonLumpHashMode) {
			    // In NonLumpHash mode the body length is fixed in advance. A 1000-byte file is
			    // announced as 1062 bytes, the file size plus LUMP_SIZE_WITH_SHA1.
			    sHeaders += "Content-Length: " + Long.toString(filesize + LUMP_SIZE_WITH_SHA1) + CRLF;
			    sHeaders += SIHDR_XFERFORMAT + ": " + SI_XFERFORMAT_NONLUMPHASH + CRLF;
			} else {
                sHeaders += "Transfer-Encoding: chunked" + CRLF;
                sHeaders += SIHDR_XFERFORMAT + ": " + SI_XFERFORMAT_LUMPS + CRLF;
			}
                
			return sHeaders;
		}


		//Makes the upload headers for a zip upload
	    private String make_upload_headers_zip(String userfilename, String comment, String destfolderid) throws  EncoderException
	    {
	    	String sHeaders = "";

	    	sHeaders += getCookieHeader();
			sHeaders += SIHDR_ACCEPTSQENCODING + ": " + (cbServerCanAcceptQEncoding ? "1" : "0") + CRLF;
		    sHeaders += "Transfer-Encoding: chunked" + CRLF;
		    sHeaders += SIHDR_ORIGINALFILENAME    + ": " + qEncodeIfNecessary(quoteFilenameIfNec(userfilename)) + CRLF;
		    
		    if (comment.length() > 0)
		    	sHeaders += SIHDR_UPLOADCOMMENT + ": " + qEncodeIfNecessary(comment)         + CRLF;
		    
			sHeaders += SIHDR_FOLDERID          + ": " + destfolderid                            + CRLF;
			// The zipped size is not known in advance, so 0 is sent and the body is chunked.
			sHeaders += SIHDR_FILESIZE          + ": " + Long.toString(0)         + CRLF;
			sHeaders += SIHDR_AGENTBRAND        + ": " + qEncodeIfNecessary(make_agent_name())   + CRLF;
			sHeaders += SIHDR_AGENTVERSION      + ": " + make_agent_version()                                + CRLF;
			
			if (csUsername.length() > 0)
				sHeaders += SIHDR_USERNAME      + ": " + qEncodeIfNecessary(csUsername)          + CRLF;
			
			if (csPassword.length() > 0)
				sHeaders += SIHDR_PASSWORD      + ": " + qEncodeIfNecessary(csPassword)          + CRLF;
			
			sHeaders += SIHDR_XFERFORMAT        + ": " + SI_XFERFORMAT_LUMPS                                 + CRLF;
			return sHeaders;
	    }



	private void writeTestChunk(OutputStream socOut) {

		try
		{
			// This is one chunk-encoded data chunk of length 1 holding "a". The headers were
			// already flushed through socBufOut, so writing to the raw stream keeps the order.
			socOut.write(Utils.string_to_unicode_bytearray("1" + CRLF + "a" + CRLF));
		}
		catch(Exception e)
		{
			Debug("writeTestChunk: " + e.getMessage());
		}
	}


	private void writeTerminatingChunk(OutputStream socOut) {

		try
		{
			socOut.write(Utils.string_to_unicode_bytearray("0" + CRLF + CRLF));
		}
		catch(Exception e)
		{
			Debug("writeTerminatingChunk: " + e.getMessage());
		}
	}



	//Gets the Capabilities of the Server
    private boolean getISAPICapabilities()
    {
    	String sPostData = "/MOVEitISAPI/MOVEitISAPI.dll?action=capa";
    	// When the connection fails, cbHaveCheckedCapabilities stays false, so the next transfer
    	// asks again.
    	if (!open_http_conn(getISAPIURL() + "?action=capa", "GET", ""))
    	{
   			return false;
    	}

    	boolean bRet = receive_nondata_response();
    	close_http_conn();
    	
        String s = get_header_value(SIHDR_QUOTEDFILENAMES);
        cbServerCanAcceptQuotedFilenames = s.equals("1");

        s = get_header_value(SIHDR_ACCEPTSQENCODING);
        cbServerCanAcceptQEncoding = s.equals("1");

        s = get_header_value(SIHDR_CANRESUMEINPLACE2GB);
        cbServerCanResumeInPlace2GB = s.equals("1");

	    // Once a reply has arrived, this is set whether or not it reported success. The flags
	    // above then keep whatever headers that reply carried, and "1" is required to enable each
	    // one.
	    cbHaveCheckedCapabilities = true;
	    return bRet;
    }
    
    //Adds quotes to the Filename as needed
	protected String quoteFilenameIfNec(String filename)
    {
    	// The quotes are added only after the server advertised quoted filenames.
    	if (cbServerCanAcceptQuotedFilenames) filename = "\"" + filename + "\"";
        
        return filename;
    }

	
	/**
	 * @param userfilename
	 * @param destfolderid
	 * @param filesize
	 * @param bUseTransferEncodingChunked
	 * @param sRelPath
	 * @return
	 */
	private boolean do_file_upload_check_try( String userfilename, String destfolderid, long filesize, boolean bUseTransferEncodingChunked, String sRelPath ) throws  EncoderException
	{
		boolean bRet = false;
		String sPostData = "/MOVEitISAPI/MOVEitISAPI.dll?action=upload_check";

		String sHeaders = "";
		
		String cszDestFolder = destfolderid; 
		String cszRelPath = sRelPath;

		
		String sDestFolderCache = "";
		// If Relative Path is included, first try to find a
		//  cachced folder ID in our cache
		if (cszRelPath.length() > 0)
		{
			// On a cache hit, the resolved folder replaces the parent and the relative path is
			// dropped from the request.
			sDestFolderCache = relativePathCache.GetFromCache( cszDestFolder ,cszRelPath);

			//Remember, if cache hit, replace destfolderid and clear sRelPath
			if (sDestFolderCache.length() > 0)
			{
				cszRelPath = "";
				cszDestFolder = sDestFolderCache;
			}
		}
		
		sHeaders += getCookieHeader();
		
		if (bUseTransferEncodingChunked)
			sHeaders += "Transfer-Encoding: chunked" + CRLF;
		else
			sHeaders += "Content-Length: 0" + CRLF;
		
		sHeaders += SIHDR_ACCEPTSQENCODING   + ": " + (cbServerCanAcceptQEncoding ? "1" : "0")       + CRLF;
		sHeaders += SIHDR_ORIGINALFILENAME   + ": " + qEncodeIfNecessary(quoteFilenameIfNec(userfilename))    + CRLF;
		sHeaders += SIHDR_FOLDERID           + ": " + cszDestFolder                           + CRLF;
		
		if (cszRelPath.length() > 0)
		{
			//Add the relative Path header
			sHeaders += SIHDR_RELATIVEPATH       + ": " + qEncodeIfNecessary(cszRelPath)          + CRLF;
		}
		
		sHeaders += SIHDR_FILESIZE           + ": " + String.valueOf(filesize)       + CRLF;
		sHeaders += SIHDR_AGENTBRAND         + ": " + qEncodeIfNecessary(make_agent_name())   + CRLF;
		sHeaders += SIHDR_AGENTVERSION       + ": " + make_agent_version()                    + CRLF;
		
		if (csUsername.length() > 0)
			sHeaders += SIHDR_USERNAME           + ": " + qEncodeIfNecessary(csUsername)          + CRLF;
		
		if (csPassword.length() > 0)
			sHeaders += SIHDR_PASSWORD           + ": " + qEncodeIfNecessary(csPassword)          + CRLF;
		
		sHeaders += "User-Agent" + ": " + qEncodeIfNecessary(make_agent_name())  + CRLF;
		sHeaders += "Cache-Control" + ": no-cache"  + CRLF;

		//Try to open http and post
		if (open_http_conn(getISAPIURL() + "?action=upload_check",  "POST", sHeaders ) )
		{
			if (bUseTransferEncodingChunked)
			{
				writeTestChunk(socOut);
				writeTerminatingChunk(socOut);
			}
		
			bRet = receive_nondata_response();
			close_http_conn();
			if (bRet)
			{
				// If Success, try to retrieve the destination folder ID
				if (cszRelPath.length() > 0)
				{
					//Get the Destination Folder ID
					String sDestFolder = get_header_value(SIHDR_FOLDERID);
					// Only a lookup that missed stores a result. The key is the parent folder and
					// path that were actually sent.
					if (sDestFolder.length() > 0)
						relativePathCache.EnterIntoCache( cszDestFolder , cszRelPath, sDestFolder );
				}
			}
		}
		return bRet;
	}

	//Runs the upload check; if chunked transfer fails, retries once without it
	protected boolean do_file_upload_check( String userfilename, String destfolderid, long filesize, String sRelPath )
	{
		//If doesn't have the capabilities check them now
		if (!cbHaveCheckedCapabilities)
		{
			getISAPICapabilities();
		}

        //Force NonLumpHash mode if we detect SiteMinder cookies
        if (sniCookies.getCookies().indexOf("SMSESSION=") >= 0) {
			// An SMSESSION cookie forces NonLumpHash mode for the rest of this object's life.
			useNonLumpHashMode(true);
			Debug("We are forcing NonLumpHash mode because we detected SiteMinder (ugh).");
        }
        
        boolean bUseTransferEncodingChunked = !cbUseNonLumpHashMode;

		boolean bRet = false;
		int ciRetries = 1; // 1 retry
		try
		{
			//Try to do a File Upload Check, if fail reattempt
			bRet = do_file_upload_check_try(userfilename, destfolderid, filesize, bUseTransferEncodingChunked, sRelPath);
			// The retry without chunked encoding happens only for transport or parse failures
			// (ERR_INTERNAL or -1). An error code returned by the server is final.
			if (!bRet && ((ERR_INTERNAL == ciErrorCode) || (-1 == ciErrorCode))  && bUseTransferEncodingChunked && (ciRetries > 0))
			{
				Debug("Can't access host with Transfer-Encoding: chunked; retrying without");
				bRet = do_file_upload_check_try(userfilename, destfolderid, filesize, false, sRelPath);
				
				// A successful retry switches this object to NonLumpHash mode for all later
				// uploads.
				Debug("Retry without chunked ret " + bRet);
				//If that succeeds set for true
				if(bRet == true)
					 cbUseNonLumpHashMode = true;
			}
		}
		catch(EncoderException e)
		{
			bRet = false;
		}
			
		return bRet;
	}
	

	protected String do_file_upload( String userfilename
						   ,String comment
						   ,String destfolderid
						   ,byte[] bsFileBuf )
	{
		String tempfileid = "0";
		
		if ( !do_file_upload_check(userfilename,destfolderid,bsFileBuf.length, "") )
		{
			return tempfileid;
		}
		
        String skipbytecount_str = get_header_value(SIHDR_SKIPCOUNT);
        long lSkipBytes = 0;
        if (skipbytecount_str != "") lSkipBytes = Long.parseLong(skipbytecount_str);

	    // Without in-place resume beyond 2GB, a lumped upload ignores skip counts above 0x7FFFFFFF
	    // (2147483647) and starts from byte 0. NonLumpHash mode keeps the full offset.
	    if (!cbServerCanResumeInPlace2GB)
	    {
	        if (!cbUseNonLumpHashMode)
	        	if (lSkipBytes > 0x7FFFFFFF) lSkipBytes = 0;
	    }

		//Point to the Source URL
		String sURL = "/MOVEitISAPI/MOVEitISAPI.dll?action=upload";
		
		String sHeaders="";
				try {sHeaders = make_upload_headers( userfilename, comment, destfolderid, bsFileBuf.length, "" );}
				catch (EncoderException e)
				{
					ErrOut(getName("do_file_upload") + ": EncoderException caught:");
					ErrOut(e.getMessage());
	    			ciErrorCode = ERR_INVALID_PARAMETER;
	    			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
					return tempfileid;
				}
		
		if (0 < lSkipBytes)
		{
			// The header repeats the server's own string. It is only added when lSkipBytes is
			// still positive after the clamp above.
			sHeaders += SIHDR_SKIPCOUNT + ": " + skipbytecount_str + CRLF;
		}
		
		boolean bSuccess = false;
		
        LumpedTransferOutputStream lumpedOut = null;
 	    MessageDigest sha1 = null;
 	    int nSkippedToDigest = 0;
 	    if (0 < lSkipBytes)
 	    {
 		try
 		{
 		    sha1 = MessageDigest.getInstance("SHA-1");
 		}
 		catch (NoSuchAlgorithmException e)
 		{
 			java.lang.System.err.println(getName("do_file_upload") + ": Error creating SHA-1 digest object:");
 			java.lang.System.err.println(e.getMessage());

 			return tempfileid;
 		}
 		// The bytes the server already holds are hashed but not sent. The digest is handed to the
 		// output stream so the rest of the data is added to the same SHA-1.
 		byte[] leader = Utils.bytearray_slice(bsFileBuf,0,(int)lSkipBytes);
 		nSkippedToDigest += leader.length;
 		sha1.update(leader, 0, leader.length);
		bSuccess = open_http_conn(getISAPIURL() + "?action=upload", "POST", sHeaders);
		if (!bSuccess)
		{
			return tempfileid;
		}
		
		lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload, sha1);
		}
		else
		{
			bSuccess = open_http_conn(getISAPIURL() + "?action=upload", "POST", sHeaders);
			if (!bSuccess)
			{
				return tempfileid;
			}
			lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload );
		}
		
		
		//Write the rest of the buffer in chunks
		int avail = bsFileBuf.length;
		byte[] sendbuf;
		// nSkippedToDigest is the offset of the next byte to send. With a skip of 1000, the first
		// slice starts at 1000.
		while (avail > nSkippedToDigest)
		{
			// A buffer smaller than one chunk, with nothing skipped, is written as is without
			// copying.
			if (nSkippedToDigest == 0 && avail < ciChunksize)
				sendbuf = bsFileBuf;
			else
			{
				sendbuf = Utils.bytearray_slice(bsFileBuf, nSkippedToDigest, ciChunksize);
			}
			nSkippedToDigest += sendbuf.length;
		    try
		    {
                lumpedOut.write(sendbuf);
            }
		    catch (IOException e)
		    {
		    	ErrOut(getName("do_file_upload") + ": IOException caught:");
		    	ErrOut(e.getMessage());
		    	ciErrorCode = ERR_INTERNAL;
		    	csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
		    	return tempfileid;
		    }
		}
		
		// Send a chunked terminating 0-byte chunk
		try
		{
			lumpedOut.finish();
			sendbuf = null;
		} catch (IOException e) {
			ErrOut(getName("do_file_upload") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
			return tempfileid;
		}	
		
		//Check if it could receive the data
		boolean Recv= receive_nondata_response();
		
		// Close the stream
		close_http_conn();
		
		//Finally Check
		if ( false == Recv) return tempfileid;
		
		csActualDestFolderID = get_header_value(SIHDR_FOLDERID);
		cbVirusChecked = get_header_value(SIHDR_VIRUSCHECKED).equals("1");
		cbDLPChecked = get_header_value(SIHDR_DLPCHECKED).equals("1");
		csDLPViolation = get_header_value(SIHDR_DLPVIOLATION);
		//Get the new file ID
		tempfileid = get_header_value(SIHDR_FILEID);
		// A file ID shorter than 3 characters, or any error code other than ERR_NONE, is reported
		// as "0". "0" is also the return value of every failure path.
		if (tempfileid.length() < 3 || ciErrorCode != ERR_NONE)
		{
			//something is wrong
			tempfileid = "0";
		}
		
		Debug("do_file_upload: returning fileID " + tempfileid);
		return tempfileid;
	}

	/**
	 * Unlike do_file_upload and do_file_upload_fh, this path does not reset skip counts above
	 * 0x7FFFFFFF.
	 */
	public String do_file_upload_stream( String userfilename, String comment, String destfolderid, InputStream bsFileStream, long lFileSize, boolean terminate_sha1 )
	{
		String tempfileid = "0";

		if (!do_file_upload_check(userfilename, destfolderid, lFileSize, ""))
			return tempfileid;
		
		//Number of bytes the server already has
		String skipbytecount_str = get_header_value(SIHDR_SKIPCOUNT);
		long lSkipBytes = 0;
		if (skipbytecount_str != "")
			lSkipBytes = Long.parseLong(skipbytecount_str);

		//Point to the Source URL
		String sURL = "/MOVEitISAPI/MOVEitISAPI.dll?action=upload";

		String sHeaders = "";
		try {sHeaders = make_upload_headers(userfilename, comment, destfolderid, lFileSize, "");}
		catch (EncoderException e)
		{
			ErrOut(getName("do_file_upload_stream") + ": EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
			return tempfileid;
		}

		if (lSkipBytes > 0)
			sHeaders += SIHDR_SKIPCOUNT + ": " + skipbytecount_str + CRLF;
		
		//Wait for success
		boolean bSuccess = false;
		long lTotalSkipped = 0;
		int nRead;
		byte[] bsFileBuf = new byte[ciChunksize];

		LumpedTransferOutputStream lumpedOut = null;

		//If there was a skip involved instead
		if (lSkipBytes > 0)
		{
			//Make a SHA-1 digest on the Byte Strream
			MessageDigest sha1 = null;
			try
			{
				sha1 = MessageDigest.getInstance("SHA-1");
			}
			catch (NoSuchAlgorithmException e)
			{
				System.err.println(getName("do_file_upload_stream") + ": Error creating SHA-1 digest object:");
				System.err.println(e.getMessage());
				return tempfileid;
			}

			//Read through for the Complete Skip Byte Count
			do
			{
				nRead = 0;
                        	try
                        	{
				int len = bsFileBuf.length;
				// The last read is shortened so that exactly lSkipBytes are hashed. A skip of
				// 50000 with 49152-byte reads reads 49152 and then 848.
				if (lSkipBytes - lTotalSkipped < len) len = (int)(lSkipBytes - lTotalSkipped); // only read the remainder of the skipped part
				nRead = bsFileStream.read(bsFileBuf, 0, len);
				if (nRead > 0)
				{
					//If successful, add to the digest
					lTotalSkipped += nRead;
					sha1.update(bsFileBuf, 0, nRead);
				}
                        }

		        catch (IOException e)
		        {
					ErrOut(getName("do_file_upload_stream") + ": IOException caught:");
					ErrOut(e.getMessage());
					ciErrorCode = ERR_INTERNAL;
					csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_READING, e.getMessage(), userfilename) ;
					return tempfileid;
		        }

			} while (lTotalSkipped < lSkipBytes);

			//Now attempt open
			bSuccess = open_http_conn(getISAPIURL() + "?action=upload",  "POST", sHeaders);

			//If not sucessful, something caused this to not connect, notify file
			if (!bSuccess)
			{
				return tempfileid;
			}
			lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload, terminate_sha1, sha1);
		}
		else
		{
			//Wait for a successful connection
			bSuccess = open_http_conn( getISAPIURL() + "?action=upload", "POST", sHeaders );

			//If not sucessful, something caused this to not connect, notify file
			if (!bSuccess)
			{
				return tempfileid;
			}
			lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload, terminate_sha1);
		}
		
		//Write the rest of the stream
		do
		{
			nRead = 0;
	        try
	        {
	        	nRead = bsFileStream.read(bsFileBuf);
	        }
	        catch (IOException e)
	        {
				ErrOut(getName("do_file_upload_stream") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_READING, e.getMessage(), userfilename );
				return tempfileid;
	        }
			
			if (nRead > 0)
			{
			    try
                            {
				lumpedOut.write(bsFileBuf, 0, nRead);
			    } catch (IOException e) {
				ErrOut(getName("do_file_upload_stream") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
				return tempfileid;
			    }
			}

		} while (nRead > 0);

		// Send a chunked terminating 0-byte chunk
		try
		{
			lumpedOut.finish();
			bsFileBuf = null;
		} catch (IOException e) {
			ErrOut(getName("do_file_upload_stream") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
			return tempfileid;
		}

		//Check if it could receive the data
		boolean Recv = receive_nondata_response();

		//Close connection
		close_http_conn();

		//Finally Check
		if (!Recv) return tempfileid;

		csActualDestFolderID = get_header_value(SIHDR_FOLDERID);
		cbVirusChecked = get_header_value(SIHDR_VIRUSCHECKED).equals("1");
		cbDLPChecked = get_header_value(SIHDR_DLPCHECKED).equals("1");
		csDLPViolation = get_header_value(SIHDR_DLPVIOLATION);
		//Get the new file ID
		tempfileid = get_header_value(SIHDR_FILEID);

		//If couldn't find it, set it to 0
		if (tempfileid.length() < 3 || ciErrorCode != ERR_NONE)
		{
			//something is wrong
			tempfileid = "0";
		}

		Debug("do_file_upload_stream: returning fileID " + tempfileid);
		return tempfileid;
	}

	public String do_file_upload_fh(String userfilename, String comment, String destfolderid, File fh, String sRelPath )
    {
		Debug("do_file_upload_fh: sRelPath="+sRelPath);
		String tempfileid = "0";
		int nRead = 0;
        long lSkipBytes = 0;
        long lProgressBytes = 0;
        String skipbytecount_str;
        
		FileInputStream  fis = null;

		onFileStartUpload(fh, fh.length ());
		// If the relative path is already cached, use the cached folder ID instead
		String cszDestFolderID = destfolderid;
		String cszRelPath = sRelPath;
		String sDestFolderCache = "";
		if (cszRelPath.length() > 0)
		{
			// The first lookup lets the upload check go to the folder already resolved for this
			// path.
			sDestFolderCache = relativePathCache.GetFromCache( cszDestFolderID, cszRelPath );
			
			if( sDestFolderCache.length() > 0 )
			{
				cszRelPath = "";
				cszDestFolderID = sDestFolderCache;
			}
		}
		
		try
		{
			//Create a check with the servers
			if( !do_file_upload_check( userfilename, cszDestFolderID, fh.length(), cszRelPath ) )
			{
	    		return tempfileid;
			}
			
			// The check may have cached the folder ID for the relative path
			if (cszRelPath.length() > 0)
			{
				// The check may have just cached the folder for this path, so the lookup is
				// repeated. The upload then targets the resolved folder and sends no relative
				// path.
				sDestFolderCache = relativePathCache.GetFromCache( cszDestFolderID, cszRelPath );
				
				if( sDestFolderCache.length() > 0 )
				{
					cszRelPath = "";
					cszDestFolderID = sDestFolderCache;
				}
			}
			
	        //Number of bytes the server already has
	        skipbytecount_str = get_header_value(SIHDR_SKIPCOUNT);
			if (skipbytecount_str.length() != 0)
				lSkipBytes = Long.parseLong(skipbytecount_str);
			
		    // This is the same reset as in do_file_upload: lumped uploads drop skip counts above
		    // 0x7FFFFFFF unless the server can resume in place beyond 2GB.
		    if (!cbServerCanResumeInPlace2GB)
		    {
		        if (!cbUseNonLumpHashMode)
		        	if (lSkipBytes > 0x7FFFFFFF) lSkipBytes = 0;
		    }

            //Try to open the File
   			fis = new FileInputStream(fh);
		}
        catch (FileNotFoundException e)
		{
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE,fh.getAbsolutePath(),e.getMessage());
			return tempfileid;
    	}
        catch (SecurityException e)
    	{
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE,fh.getAbsolutePath(),e.getMessage());
			return tempfileid;
    	}
            
		String sHeaders = "";
		try {sHeaders = make_upload_headers( userfilename, comment, cszDestFolderID, fh.length(), cszRelPath );}
		catch (EncoderException e)
		{
			try {fis.close();} catch (Exception e2) {}
			ErrOut(getName("do_file_upload_fh") + ": EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
			return tempfileid;
		}

		if (lSkipBytes > 0)
		{
			sHeaders += SIHDR_SKIPCOUNT + ": " + skipbytecount_str + CRLF;
		}
		
		LumpedTransferOutputStream lumpedOut = null;
		
		byte[] bsFileBuf;

		// If we're resuming, read through the existing first part of the file and calc. digest so far
		if (lSkipBytes > 0)
		{
			long lTotalSkipped = 0;
			MessageDigest sha1 = null;

			bsFileBuf = new byte[ciChunksize];
			try
			{
				sha1 = MessageDigest.getInstance("SHA-1");
			}
			catch (NoSuchAlgorithmException e)
			{
				try {fis.close();}
				catch (Exception x) {}

				System.err.println(getName("do_file_upload_fh") + ": Error creating SHA-1 digest object:");
				System.err.println(e.getMessage());
				return tempfileid;
			}

			do
			{
				// The buffer is shrunk for the last part so that no byte past the skip point is
				// read. Reading past it would drop those bytes from the later stream.
				if (lSkipBytes - lTotalSkipped < ciChunksize)
					bsFileBuf = new byte[(int)(lSkipBytes - lTotalSkipped)];
				try
				{
					nRead = fis.read(bsFileBuf);
				}
				catch (IOException e)
				{
					try {fis.close();}
					catch (Exception e2) { }
	    			ErrOut(getName("do_file_upload_fh") + ": IOException caught:");
	    			ErrOut(e.getMessage());
	    			ciErrorCode = ERR_INTERNAL;
	    			csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_READING, e.getMessage(), userfilename );
	    			return tempfileid;
				}
				if (nRead > 0)
				{
					sha1.update(bsFileBuf, 0, nRead);  // encode this part of file
					lTotalSkipped += nRead;
					// Progress includes the skipped bytes, so the callback count starts at the
					// resume offset, not at 0.
					lProgressBytes += nRead;
					clTotalBytesSoFar += nRead;
                    if (!onProgressUpload(lProgressBytes))
                    {
						Debug("Upload stopped by user");
                    	try
                    	{
                    		close_http_conn();
                    		fis.close();
                    		fis = null;
                    	}
                    	catch (Exception e) { }
                        ciErrorCode = ERR_STOPPED_BY_USER;
                        csErrorDescription = m_I18N.GetMsg(CI18N.MIM_WIZ_TRANSFER_WAS_CANCELLED);    				
                        try {fis.close();} catch (Exception e) {}
                        return tempfileid;
                    }
				}
			} while (lTotalSkipped < lSkipBytes);

			if (!open_http_conn(getISAPIURL() + "?action=upload", "POST", sHeaders))
			{
				try {fis.close();}
				    catch (Exception e) {}
				return tempfileid;
			}
			
			lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload, sha1);
		}
		else
		{
			if (!open_http_conn(getISAPIURL() + "?action=upload", "POST", sHeaders))
			{
				try {fis.close();}
				    catch (Exception e) {}
				return tempfileid;
			}
			lumpedOut = new LumpedTransferOutputStream(socOut, !cbUseNonLumpHashMode, cbUseCompressionUpload);
		}

		// Now reinitialize buffer for streaming the rest of file
		bsFileBuf = new byte[ciChunksize];

		// The streaming loop reuses one full-size buffer. The shorter buffer from the skip loop
		// above is replaced first.
		do
		{
            //Try to read a chunk
            try
            {
            	nRead = fis.read(bsFileBuf);
				sleepAfterBlock();
			}
            catch (IOException e)
            {
            	try {fis.close();}
            	catch (Exception e2) { }
    			ErrOut(getName("do_file_upload_fh") + ": IOException caught:");
    			ErrOut(e.getMessage());
    			ciErrorCode = ERR_INTERNAL;
    			csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_READING, e.getMessage(), userfilename );
    			return tempfileid;
            }
            
            try
            {
				if (nRead > 0)
				{
					lumpedOut.write(bsFileBuf, 0, nRead);
					lProgressBytes += nRead;
					clTotalBytesSoFar += nRead;
                    
					//Give the Progess
                    if( !onProgressUpload( lProgressBytes ) )
                    {
						Debug("Upload stopped by user");
                    	fis.close();
                    	fis = null;

                    	close_http_conn();
                    	ciErrorCode = ERR_STOPPED_BY_USER;
						csErrorDescription = m_I18N.GetMsg(CI18N.MIM_USER_REQUESTED_STOP);    				
                		return tempfileid;
                    }
				}
			}
    		catch (IOException e)
    		{
				try {fis.close();}
				catch (Exception e2) { }

    			ErrOut(getName("do_file_upload_fh") + ": IOException caught:");
    			ErrOut(e.getMessage());
    			ciErrorCode = ERR_INTERNAL;
    			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
    			return tempfileid;
        	}
		} while (nRead > 0);
		
		try
		{
			fis.close();
		}
		catch (IOException e)
		{
			ErrOut(getName("do_file_upload_fh") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_READING, e.getMessage(), userfilename );
			return tempfileid;
		}
		
        try
        {
            lumpedOut.finish(); // Send a chunked terminating 0-byte chunk
            clTotalRawBytes += lumpedOut.getXferredBytes(); // gather size-on-wire stats for a compression ratio (before decompression on server)
    		// This final callback reports the total again after the terminating chunk. Its return
    		// value is ignored, so a cancel at this point has no effect.
    		onProgressUpload(lProgressBytes);
        }
        catch (IOException e)
        {
    			ErrOut(getName("do_file_upload_fh") + ": IOException caught:");
    			ErrOut(e.getMessage());
    			ciErrorCode = ERR_INTERNAL;
    			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_SENDING_TO_WEBSERVER) + ": " + e.getMessage();
    			return tempfileid;
        } 	
        
        //Try to receive response
        boolean bRet = receive_nondata_response();
        
        //Clear off the connection
        close_http_conn();
		
        //If couldn't receive it, do not proceed
        if ( ! bRet ) return tempfileid;
        
        csActualDestFolderID = get_header_value(SIHDR_FOLDERID);
		cbVirusChecked = get_header_value(SIHDR_VIRUSCHECKED).equals("1");
		cbDLPChecked = get_header_value(SIHDR_DLPCHECKED).equals("1");
		csDLPViolation = get_header_value(SIHDR_DLPVIOLATION);
		
        //Get the File ID returned, and return it
        tempfileid = get_header_value( SIHDR_FILEID);

		//Something is wrong
		if ( tempfileid.length() < 3 || ciErrorCode != ERR_NONE) tempfileid = "0";

		Debug("do_file_upload_fh: returning fileID " + tempfileid + " folder ID " + csActualDestFolderID);
		return tempfileid;
    }

    /**
	 * Tries to upload a File using a File Handle
     * @param csFileName
     * @param csUploadComment
     * @param cszDestFolderID
     * @param cfh
     * @return
     */
	public String do_file_upload_fh(String csFileName, String csUploadComment, String cszDestFolderID, File cfh )
    {
		return do_file_upload_fh(csFileName, csUploadComment, cszDestFolderID, cfh, "");
    }
	
    
    public String do_upload_zipfile( Vector fileNames
							,String filename
							,String comment
							,String destfolderid )
	{
		String sHeaders = "";
		String tempfileid = "0";

		//Check the capabilities of the server
	  	if (!cbHaveCheckedCapabilities)
    	{
    			getISAPICapabilities();
    	}
	  	
	  	//Zip uploads always use the lumps format
		cbUseNonLumpHashMode = false;
    
		boolean bSuccess = false;
		
		//Make the upload headers for the Zip
		try {sHeaders =make_upload_headers_zip(filename,comment,destfolderid);}
		catch (EncoderException e)
		{
			ErrOut("do_upload_zipfile -> EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
			return "0";
		}
		          
        //Wait for a successful connection
        bSuccess	= open_http_conn( getISAPIURL() + "?action=upload", "POST", sHeaders );
        
        //If not sucessful, something caused this to not connect, notify file
        if ( !bSuccess ) return tempfileid;
        
	    clTotalBytesSoFar = 0;
		clTotalBytesToXfer = 0;
        
        for(int i =0; i <fileNames.size (); i++)
        {
            // Every element must be a ZipFileEntry; anything else throws ClassCastException. The
            // total counts file lengths before zipping.
            File fh = ((ZipFileEntry)fileNames.elementAt(i)).localFile;
            clTotalBytesToXfer += fh.length ();
        }

        // The stream uses the lumps format with upload compression off. The flags follow the
        // argument order of the other constructors: lumps, then compress.
        LumpedTransferOutputStream lumpedOut = new LumpedTransferOutputStream(socOut, true, false);
		
		ByteArrayOutputStream zipBuffer = new ByteArrayOutputStream(ciChunksize);
		ZipOutputStream zipOut = new ZipOutputStream(zipBuffer);
		
        byte[] bytes;
		for(int i = 0; i < fileNames.size (); i++)
        {
	        FileInputStream fis = null;
	        long totalFileReadSoFar = 0;
	        
			ZipFileEntry zfe = (ZipFileEntry)fileNames.elementAt(i);
		    File fh = zfe.localFile;
		    boolean isDir = zfe.isDirectory;

			if (!isDir)
			{
	            onFileStartUpload(fh, fh.length ());
				try
				{
					fis = new FileInputStream(fh);
				}
				catch (FileNotFoundException e)
				{
					close_http_conn();
					ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE,fh.getAbsolutePath(),e.getMessage());
					return tempfileid;
				}
				catch (SecurityException e)
				{
					close_http_conn();
					ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE,fh.getAbsolutePath(),e.getMessage());
					return tempfileid;
				}
			}

			String szzip = zfe.zipEntryName;
	        try
	        {
	        	Debug("UTF8 :"+szzip);
	        	// The name is turned into ISO-8859-1 bytes and read back with the platform default
	        	// charset, so the stored entry name depends on the JVM's default encoding.
	        	szzip = new String(szzip.getBytes("ISO-8859-1"));
	        	Debug("ANSI1:"+szzip+" Length:"+szzip.length ());
	        }
	        catch(UnsupportedEncodingException e)
	        {
	        	Debug("UTF8 to ANSI failed:"+szzip+":"+e);
	        	Debug(e.getMessage ());
	        }

            ZipEntry ze = new ZipEntry(szzip);
	        try
	        {
	            zipOut.putNextEntry(ze);
	        } 
	        catch (IOException e)
	        {
	    		ErrOut("IOException caught:");
	    		ErrOut(e.getMessage());
				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
				csErrorDescription = e.getMessage ();
				return tempfileid;
	        }

            if (isDir)
            {
            	// A directory becomes an empty zip entry. The callback still gets a chance to
            	// cancel, with a count of 0.
            	totalFileReadSoFar = 0; // used by callback; not added to overall total
            	if (!onProgressUpload(totalFileReadSoFar))
                {
                	Debug("Upload stopped by user");
                    close_http_conn();
                    ciErrorCode = ERR_STOPPED_BY_USER;
    				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_USER_REQUESTED_STOP);    				
                    return tempfileid;
                }
            }
            else
            {
	            bytes = new byte[ciChunksize];
	            int nRead = 0;
	            do
	            {
	                //Try to read the file
	                try
	                {
	                    nRead = fis.read(bytes);
	                }
	                catch (IOException e)
	                {
	        				ErrOut("IOException caught:");
	        				ErrOut(e.getMessage());
	        				try {fis.close();} catch(IOException xe) {}
	        				close_http_conn();
	        				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
	        				csErrorDescription = e.getMessage ();
	        				return tempfileid;
	                }
	
	                if(nRead > 0)
	                {
	                	sleepAfterBlock();
	                    totalFileReadSoFar += nRead;
						clTotalBytesSoFar += nRead;
	                    if (!onProgressUpload( totalFileReadSoFar ))
	                    {
							Debug("Upload stopped by user");
	                        try
	                        {
	                            fis.close();
	                        }
	                        catch (IOException e)
	                        {
	                        }
	
	                        fis = null;
	                        
	                        //Close the connection
	                        close_http_conn();
	                        ciErrorCode = ERR_STOPPED_BY_USER;
							csErrorDescription = m_I18N.GetMsg(CI18N.MIM_USER_REQUESTED_STOP);    				
	                        return tempfileid;
	                    }
	                    
	                    try
	                    {
	                        zipOut.write(bytes, 0, nRead);
			                // ZipOutputStream may hold data back, so zipBuffer can be empty after
			                // a write. Whatever it holds is moved into the upload and cleared,
			                // which keeps memory near one chunk.
			                if(zipBuffer.size() > 0)
			                {
			                lumpedOut.write(zipBuffer.toByteArray());
			                zipBuffer.reset();
			                }
	                    } catch (IOException e) {
	                		ErrOut("IOException caught:");
	                		ErrOut(e.getMessage());
	        				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
	        				csErrorDescription = e.getMessage ();
							return tempfileid;
	                    }
	                }
	            } while (nRead > 0);
            }
	        try
	        {
	        	// Directories never open a stream, so only files are closed before each entry
	        	// ends.
	        	if (!isDir) fis.close();
	        	zipOut.closeEntry();
	        } 
	        catch (IOException e)
	        {
 				ErrOut("IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
				csErrorDescription = e.getMessage ();
				return tempfileid;
	        }
        }
        
        try
        {
            zipOut.finish();
            if(zipBuffer.size() > 0)
            {
            lumpedOut.write(zipBuffer.toByteArray());
            zipBuffer.reset();
            }
            lumpedOut.finish();
        } catch (IOException e) {
    		ErrOut("IOException caught:");
    		ErrOut(e.getMessage());
			ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
			csErrorDescription = e.getMessage ();
			return tempfileid;
        }
		
        bytes = null;
        
        // The result is ignored. Success is judged below only by the FileID header and
        // ciErrorCode.
        receive_nondata_response();
        close_http_conn();
        
		csActualDestFolderID = get_header_value(SIHDR_FOLDERID);
		cbVirusChecked = get_header_value(SIHDR_VIRUSCHECKED).equals("1");
		cbDLPChecked = get_header_value(SIHDR_DLPCHECKED).equals("1");
		csDLPViolation = get_header_value(SIHDR_DLPVIOLATION);
		
		tempfileid = get_header_value(SIHDR_FILEID);
		if ( tempfileid.length() < 3 || ciErrorCode != ERR_NONE )
		{
			//something is wrong
			tempfileid = "0";
		}
    
        Debug("do_upload_zipfile: returning fileID " + tempfileid + " folder ID " + csActualDestFolderID);
        return tempfileid;
    }

	
	protected String make_download_headers( String fileid
									   , String sFolderID 
									   , String sFolderPath 
									   , long skipbytes
									   , String cszMailboxOwner
		) throws EncoderException
    {
        //Puts together the download headers, including the skipbytesheaders
        String tempstring="";
       
        tempstring += getCookieHeader();
        tempstring += SIHDR_FILEID + ": " + fileid + CRLF;
    		tempstring += SIHDR_ACCEPTSQENCODING + ": " + (cbServerCanAcceptQEncoding ? "1" : "0") + CRLF;
        tempstring += SIHDR_AGENTBRAND    + ": " + qEncodeIfNecessary(make_agent_name()) + CRLF;
        tempstring += SIHDR_AGENTVERSION  + ": " + make_agent_version()                               + CRLF;
        
        // A null or empty folder ID or path is left out. cszMailboxOwner must not be null.
        if ( null != sFolderID  )
        {
        		if (sFolderID.length() > 0)
		        tempstring += SIHDR_FOLDERID + ": " + sFolderID + CRLF;
        }
            
        if ( null != sFolderPath  )
        {
        		if (sFolderPath.length() > 0)
		        tempstring += SIHDR_FOLDERPATH + ": " + qEncodeIfNecessary(sFolderPath) + CRLF;
        }
			      
		if (csUsername.length() > 0)
			tempstring += SIHDR_USERNAME + ": " + qEncodeIfNecessary(csUsername) + CRLF;
			
		if (csPassword.length() > 0)
			tempstring += SIHDR_PASSWORD + ": " + qEncodeIfNecessary(csPassword) + CRLF;
			
		if (cszMailboxOwner.length() > 0)
			tempstring += SIHDR_MAILBOXOWNER + ": " + qEncodeIfNecessary(cszMailboxOwner) + CRLF;
		
		// Lumps and hash checking are always offered. Compression follows
		// cbUseCompressionDownload.
		tempstring += SIHDR_CANACCEPTLUMPS + ": 1" + CRLF;
		tempstring += SIHDR_CANACCEPTCOMPRESS + ": " + (cbUseCompressionDownload ? "1" : "0") + CRLF;
		tempstring += SIHDR_CANCHECKHASH + ": 1" + CRLF;

        if (0 < skipbytes)
            tempstring += SIHDR_SKIPCOUNT + ": " + String.valueOf(skipbytes) + CRLF;
        
        // The header block already ends with a blank line here. open_http_conn still appends its
        // own CRLF after it.
        tempstring += "Content-Length: 0" + CRLF + CRLF;
        
        return tempstring;
    }


	    public boolean do_file_download_stream(  String fileid
										,String sFolderID 
										,String sFolderPath 
										,OutputStream oSFileStream
										,boolean secure_channel
										,String cszMailboxOwner)
	{
		//Try to get the capalities of the machine if it is not already retreived
		if (!cbHaveCheckedCapabilities)
		{
			getISAPICapabilities();
		}

		// The caller's stream is written to but never closed here.
		if (oSFileStream == null)
		{
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_WRITING, "OutputStream cannot be null" );
			return false;
		}

		String sData = "";
		//Make the headers
    	String sHeaders = "";
    	
    	//Make the Header Now
    	try
		{
	        sHeaders = make_download_headers( fileid, sFolderID, sFolderPath, 0, cszMailboxOwner);
		}
		catch (EncoderException e)
		{
			ErrOut(getName("do_file_download_stream") + ": EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
			return false;
    	}
    	    	
    	//Wait for a successful connect
        boolean bSuccess;
    		bSuccess = open_http_conn( getISAPIURL() + "?action=download", "POST", sHeaders );

    		//If not sucessful, something caused this to not connect, notify file
    		if ( !bSuccess )
    			{
    			return false;
    		}

    		int maxBufSize = 32*1024;
	    byte[] bsFileBuf = null;   //File Buffer 
	
		bsFileBuf = new byte[maxBufSize];
		
	    long totalbytesread = 0;
	    int  nRead = 0;
	    
		// A stream download does not resume. The skip count is always 0 and no digest is given.
		LumpedTransferInputStream transIn = new LumpedTransferInputStream(socIn);

        // get headers from stream
        try
        {
        	transIn.read_headers();
        }
        catch (IOException e)
        {
			ErrOut(getName("do_file_download_stream") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Socket read error: " + e.getMessage();
        	return false;
        }
        
        // A total already set by the caller, for example for a batch, is kept. Only an unset total
        // is taken from this file's size.
        if (0 == totalBytesToXfer()) totalBytesToXfer(transIn.getFilesize());
        
		//Start reading
      do 
      {
    	  nRead = 0;
      		try
      		{
    	  		nRead = transIn.read(bsFileBuf);
      		}
      		catch (IOException e)
      		{
				ErrOut(getName("do_file_download_stream") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = m_I18N.GetMsg( CI18N.MIM_WIZ_ERROR );
				csErrorDescription += e.getMessage();
				return false;
      		}
      		
      		if(nRead > 0)
      		{
      			totalbytesread += nRead;
    	      		
            try 
            {
				oSFileStream.write( bsFileBuf, 0, nRead);
				sleepAfterBlock();
			} catch (IOException e) {
				ErrOut(getName("do_file_download_stream") + ": IOException caught:");
				ErrOut(e.getMessage());
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_CANNOT_WRITE_TO_DISK,e.getMessage() );
				return false;
			}
    	      		
    				clTotalBytesSoFar += nRead;

				//Increase progress and check for user termination
                if( !onProgressDownload( totalbytesread ) )
                {
					Debug("Download stopped by user");
                	close_http_conn();
                    ciErrorCode = ERR_STOPPED_BY_USER;
    				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_USER_REQUESTED_STOP);    				
    				return false;
                }
    
      		}
      } while (nRead > 0);

      	//Record the bytes on the wire
      	clTotalRawBytes += transIn.getRawSize();
      	
      	onProgressDownload(totalbytesread);

          bsFileBuf = null;

          Debug("do_file_download_stream: wrote " + totalbytesread + " total bytes to stream");
      
		bSuccess = true;
		if (transIn.finish())
		{
			// The connection is closed before send_download_end, because that call opens its own
			// connection over the same socket fields.
			close_http_conn();

	        try {
                send_download_end(transIn.NotificationID(), 1, secure_channel);
            }
            catch (EncoderException e)
            {
        		ErrOut(getName("do_file_download_stream") + ": EncoderException caught:");
        		ErrOut(e.getMessage());
        		ciErrorCode = ERR_INTERNAL;
        		csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX, e.getMessage());
        		return false;
        	}
		}
		else 
		{
			close_http_conn();
			
            try {
                //something is wrong
                send_download_end(transIn.NotificationID(), 0, secure_channel);
            } catch (EncoderException e) {
        		ErrOut(getName("do_file_download_stream") + ": EncoderException caught:");
        		ErrOut(e.getMessage());
        		ciErrorCode = ERR_INTERNAL;
        		csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX, e.getMessage());
        		return false;
        	}

			// After send_download_end, the description is restored from the stream's own error, so
			// the original download failure is what gets reported.
			csErrorDescription = transIn.ErrorDescription();
			
			bSuccess = false;
		}
		
		bsFileBuf = null;
	    return bSuccess;
	}


    //Downloads a file to a stream, without a mailbox owner
    public boolean do_file_download_stream( String fileid
						,String sFolderID 
						,String sFolderPath 
						,OutputStream cFileStream
						,boolean secure_channel )
            {
        return do_file_download_stream( fileid, sFolderID, sFolderPath, cFileStream, secure_channel, "");
            }
    
    /**
	 * Attempts to FileDownload
     * @param fileid
     * @param sFolderID
     * @param sFolderPath
     * @param cFileHandle
     * @param cszMailboxOwner
     * @return
     */
	public boolean do_file_download_fh (String fileid
										,String sFolderID 
										,String sFolderPath 
										,File cFileHandle
										,String cszMailboxOwner )
	{
		//Get ready the variables for the processed portion and the total sskipbc
	    long offset = 0;
        FileInputStream fsFile = null;
        FileOutputStream fsLocfile = null;
        int maxBufSize = 32*1024;
		byte[] bsFileBuf = new byte[maxBufSize];   //File Buffer 
		long read = 0,totalbytesread=0;
		byte[] gotarray = null;
		MessageDigest sha1=null;

		//Try to check http capabilities
		if (!cbHaveCheckedCapabilities)
		{
			getISAPICapabilities();
		}

		//If the file exist, continue where you left off
		if (cFileHandle.exists() )
		{
		    //Gets the File's size and add that to offset
		    offset = cFileHandle.length ();

			// An existing non-empty file is treated as a partial download. Its bytes are hashed so
			// that the server's hash check can cover the whole file.
			if (0 < offset) // Try to resume download of this file
			{
				Debug("do_file_download_fh: lSkipBytes=" + offset);
		        read = 0; 

		        try
				{
		        	// This reads the existing file only to hash it. Writing later opens it
		        	// separately.
		        	fsFile = new FileInputStream( cFileHandle );
		            sha1 = MessageDigest.getInstance("SHA-1");
				}
		        catch (NoSuchAlgorithmException e)
				{
					System.err.println(getName("do_file_download_fh") + ": Error creating SHA-1 digest object:");
					System.err.println(e.getMessage());

					return false;
				}
		        catch (FileNotFoundException e)
				{
					ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
					return false;
			    }
			    catch (SecurityException e)
			    {
					ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
					return false;
			    }

		        long bytestoread = 0;  // length of the existing part still to hash
		        do
		        {
					bytestoread = offset - totalbytesread;
					// The existing part is read in pieces of at most 32 KiB. An offset of 70000
					// reads 32768, 32768 and then 4464 bytes.
					if (bytestoread > maxBufSize) bytestoread = maxBufSize;
					bsFileBuf = new byte[(int)bytestoread];
					gotarray = null;
		            read = 0;
		            try 
		            {
						read = fsFile.read(bsFileBuf);
		            } catch (IOException e) {

						ErrOut(getName("do_file_download_fh") + ": IOException caught:");
						ErrOut(e.getMessage());
						ciErrorCode = ERR_INTERNAL;
						csErrorDescription = m_I18N.GetMsg( CI18N.MIM_ERROR_WRITING, e.getMessage(), cFileHandle.getPath() );
						return false;
		            }

		            if ( read > 0)
		            {
				        gotarray = Utils.bytearray_slice(bsFileBuf, 0, (int)read);
				        sha1.update(gotarray);
				        gotarray = null;
				        totalbytesread += read;
		            }

				} while (totalbytesread < offset );

		        bsFileBuf = new byte[maxBufSize];
		        
		        //Close Resource
		        try {fsFile.close();}
		        catch (IOException e){}
		        fsFile = null;
		    }

		//otherwise, don't worry about hashing the file
		}
		else
		{
			//Create a directory is one wasn't there
			File dir = cFileHandle.getAbsoluteFile().getParentFile();
			  if ( !dir.exists() )
			   {
				try
				{
					// A missing parent folder is created before download, so a failure here stops
					// the download before any network traffic.
					if( !dir.mkdirs() )
					{
						ciErrorCode = ERR_FILESYSTEM_FOLDERCREATE;
						csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FOLDER,dir.getAbsolutePath(), "");
						return false;
					}
				}
				catch (SecurityException e)
				{
					ciErrorCode = ERR_FILESYSTEM_FOLDERCREATE;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FOLDER,dir.getAbsolutePath(), e.getMessage());
					return false;
				}
			  }
		}


		String sData = "";
		String sHeaders = "";
		//Make the Header Now
		try
		{
		    sHeaders = make_download_headers( fileid, sFolderID, sFolderPath, 
		    		offset,		// SkipByteCount 
		    		cszMailboxOwner);
		}
		catch (EncoderException e)
	    {
			ErrOut(getName("do_file_download_fh") + ": EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
	        return false;
	    }
		
		    //Wait for a successful connect
        boolean bSuccess;
		    // The connection always targets action=download and carries the skip offset in the
		    // headers built above.
		    bSuccess = open_http_conn( getISAPIURL() + "?action=download", 
		    		"POST", sHeaders );

		    //If not sucessful, something caused this to not connect, notify file
		    if ( !bSuccess )
			{
				return false;
			}

		    //Bytes received in this session
		    long bytesrec = 0;
		    int  nRead = 0;
		    
        // The digest and count of bytes already on disk go to the input stream. For a new or empty
        // file, sha1 is null and the count is 0.
        LumpedTransferInputStream transIn = new LumpedTransferInputStream(socIn, sha1, totalbytesread);
        
        // get headers from stream
        try
        {
            transIn.read_headers();
        }
        catch (IOException e)
        {
			ErrOut(getName("do_file_download_fh") + ": IOException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INTERNAL;
			csErrorDescription = "Socket read error: " + e.getMessage();
        	return false;
        }
		    
        // The file is appended only when the server confirms a skip count equal to the local
        // length. In every other case it is truncated and written from the start.
        if (transIn.ErrorCode().equals("0"))
     {    
		//Read all of the data and write it to it's handle when it's finished reading
          if (0 < offset  && transIn.SkipCount() == offset)
          {
              	try
      		{
            	fsLocfile = new FileOutputStream(cFileHandle, true); // since we are resuming, start writing at offset: open appending
          }
          catch (FileNotFoundException e)
			{
  				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
  				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
  			return false;
      	}
          catch (SecurityException e)
          {
  				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
  				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
  			return false;
      	}
          }
          else
      	{
            	try
      		{
				fsLocfile = new FileOutputStream( cFileHandle ); // otherwise if from beginning, open truncating
		    }
            	catch (FileNotFoundException e)
	    	{
  				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
  				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
  			return false;
	    }
		    catch (SecurityException e)
		    {
  				ciErrorCode = ERR_FILESYSTEM_FILEOPEN;
  				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_UNABLE_TO_OPEN_FILE, cFileHandle.getAbsolutePath(), e.getMessage() );
  			return false;
		    }
      	}

		//Start reading
          if (0 == totalBytesToXfer()) totalBytesToXfer(transIn.getFilesize());

  		long cbSoFarForCallback = 0;
  		onFileStartDownload(cFileHandle, transIn.getFilesize());
  		// Resumed bytes count towards progress, so callbacks start at the existing file length.
  		clTotalBytesSoFar += totalbytesread;
  		cbSoFarForCallback += totalbytesread;

  		do 
  		{
  			nRead = 0;
      		try
      		{
    	  		nRead = transIn.read(bsFileBuf);
      		}
      		catch (IOException e)
  		{
  			ErrOut(getName("do_file_download_fh") + ": IOException caught:");
  			ErrOut(e.getMessage());
  			try {fsLocfile.close();}
  			catch (Exception x) { }
  			close_http_conn();
  			ciErrorCode = ERR_INTERNAL;
  			csErrorDescription = m_I18N.GetMsg( CI18N.MIM_WIZ_ERROR );
  			csErrorDescription += e.getMessage();
  			return false;
  		}

  		if(nRead > 0)
  		{
  			bytesrec += nRead;

  			//Write wherever it needs to write
          try 
          {
				fsLocfile.write( bsFileBuf, 0, nRead);
				sleepAfterBlock();
		} catch (IOException e) {
  				ErrOut(getName("do_file_download_fh") + ": IOException caught:");
  				ErrOut(e.getMessage());
  				try {fsLocfile.close();}
  				catch (Exception x) { }
  				close_http_conn();
  				ciErrorCode = ERR_INTERNAL;
  				csErrorDescription = m_I18N.GetMsg( CI18N.MIM_CANNOT_WRITE_TO_DISK, e.getMessage() );
  				return false;
			}
  			cbSoFarForCallback += nRead;
      clTotalBytesSoFar += nRead;

  			//Increase progress and check for user termination
              if( !onProgressDownload( cbSoFarForCallback ) )
              {
				Debug("Download stopped by user");
              		
      					//Close the file Stream
		            try {fsLocfile.close();}
		            catch (Exception x) { }
      					fsLocfile = null;
      					
          				// Cancelling deletes the local file, including any part that existed
          				// before a resume.
          				cFileHandle.delete();
          				
                  	close_http_conn();
                  ciErrorCode = ERR_STOPPED_BY_USER;
          				csErrorDescription = m_I18N.GetMsg(CI18N.MIM_USER_REQUESTED_STOP);    				
          				return false;
              		      		
              }
  		}
    } while (nRead > 0);

    		// Raw bytes count what crossed the wire before decompression and feed
    		// getFinalCompressionRatio.
    		clTotalRawBytes += transIn.getRawSize(); // recalc size-on-wire stats for general compression ratio (before decompression on server)
    		onProgressDownload( cbSoFarForCallback );

		        // finally close if still open
        try {fsLocfile.close();}
        catch (IOException e)
  		{
  				ErrOut(getName("do_file_download_fh") + ": IOException caught:");
  				ErrOut(e.getMessage());
  				ciErrorCode = ERR_INTERNAL;
  				csErrorDescription = m_I18N.GetMsg( CI18N.MIM_CANNOT_WRITE_TO_DISK, e.getMessage() );
  				return false;
  		}
        fsLocfile = null;

          Debug("do_file_download_fh: wrote " + bytesrec + " total bytes to file");
      }
		
		//Make sure you get enough bytes for the file
        bSuccess = true;
        // finish checks the received data against the file and decides whether success or failure
        // is reported back.
        if (transIn.finish(cFileHandle))
        {
        	close_http_conn();
            try {
                send_download_end(transIn.NotificationID(), 1, true);
            } catch (EncoderException e) {
    			ErrOut(getName("do_file_download_fh") + ": EncoderException caught:");
    			ErrOut(e.getMessage());
    			ciErrorCode = ERR_INTERNAL;
    			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX, e.getMessage());
    			
    			return false;
            }
        }
        else 
        {
        	// When resuming fails, the partial file is deleted so that the next attempt starts
        	// from byte 0.
        	close_http_conn();
        	//If Resume Download fails, delete it
        	if (transIn.ErrorCode().equals(Integer.toString(ERR_RESUME_DOWNLOAD)))
        	{
 					cFileHandle.delete();
        }
        	
            // something is wrong
            try {
                // The download is always reported as secure here, unlike the stream variant.
                send_download_end(transIn.NotificationID(), 0, true);
            } catch (EncoderException e) {
    			ErrOut(getName("do_file_download_fh") + ": EncoderException caught:");
    			ErrOut(e.getMessage());
    			ciErrorCode = ERR_INTERNAL;
    			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX, e.getMessage());
    			
    			return false;
            }

            csErrorDescription = transIn.ErrorDescription();
            
			bSuccess = false;
		}
		
		// note: errors are handled internally or eventually returned by calling routine:
        //	if there are errors, they will be in: ciErrorCode, csErrorDescription
        
	    return bSuccess;
	}
	    
	/**
	 * Tries FileDownload with a fileid and information as a File Handle. 
	 * Returns True on Success, False on Failure.
	 * @param fileid
	 * @param sFolderID
	 * @param sFolderPath
	 * @param cFileHandle
	 * @return  
	 */
	public boolean do_file_download_fh (String fileid
									   , String sFolderID 
									   , String sFolderPath 
									   , File cFileHandle )
	{
		//Calls the same function with no mailbox owner
		return do_file_download_fh( fileid, sFolderID, sFolderPath, cFileHandle, "" );
	}


	/**
	 * Returns True on Success, False on Failure.
	 * @param fileid
	 * @param strFolderId
	 * @param strFolderPath
	 * @param strSaveAs
	 * @param strRelPath
	 * @return
	 */
	public boolean downloadFileByID( String fileid
								    ,String strFolderId
								    ,String strFolderPath
								    ,String strSaveAs
								    ,String strRelPath ) {
		if (Utils.pathIsSuspicious(strSaveAs)) {
			ciErrorCode = ERR_SUSPICIOUS_PATH;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_SUSPICIOUS_PATH);
			return false;
		}
		//Identifies as .tmp tempfile for renaming to avoid overwriting original file
		String strFile = strSaveAs + ".tmp";
		// The download goes to "<name>.tmp". do_file_download_fh resumes from an existing file, so
		// a .tmp left by an interrupted run is continued, not restarted.
		File tempFh = new File(strFile);
		//if the download succeeded, replace the target with the temp file
		if( do_file_download_fh( fileid, strFolderId, strFolderPath, tempFh ) ) {
			File localFh = new File(strSaveAs);
			if(localFh.exists()) {
				if(localFh.delete() == false) {
					ciErrorCode = ERR_FILESYSTEM_FILEMOVE;
					// The target is deleted before the rename. If the rename then fails, only the
					// .tmp file remains.
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_COULD_NOT_DELETE_EXISTING) + " '" + localFh.getAbsolutePath() + "'.";
					return false;
				}
			}
			if(tempFh.renameTo(localFh) == true){
				return true;
			}
			ciErrorCode = ERR_FILESYSTEM_FILEMOVE;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_COULD_NOT_RENAME_TEMPORARY);
		}
		return false;
	}
	public boolean downloadFileByID( String fileid
		    ,String strFolderId
		    ,String strFolderPath
		    ,String strSaveAs
			) {
		return downloadFileByID(  fileid
								 ,strFolderId
								 ,strFolderPath
								 ,strSaveAs
								 ,"");
		
	}
	
	
	
	/**
	 * Send a download response back to the MOVEit Transfer server.
	 * The download reponse is either SUCCESS or FAILURE.
	 * @param notificationid The notification ID of the download.
	 * @param iHashedOK 1 if the hash check succeeded, otherwise 0
	 * @param secure false to mark the download as untrusted
	 */
    protected void send_download_end(String notificationid, int iHashedOK, boolean secure) throws EncoderException {
        boolean bRet = true;
		String sURL = "";
		String sHeaders = "";

        //Start building the request
		sHeaders += getCookieHeader();
		//Checks for Credentials
        if (csUsername.length() > 0)
        	sHeaders += SIHDR_USERNAME + ": " + qEncodeIfNecessary(csUsername) + CRLF;
        
        if (csPassword.length() > 0)
        	sHeaders += SIHDR_PASSWORD + ": " + qEncodeIfNecessary(csPassword) + CRLF;
        
        //Add the notif id
        sHeaders += SIHDR_NOTIFICATIONID + ": " + notificationid + CRLF;
        sHeaders += SIHDR_HASHOK         + ": " + iHashedOK      + CRLF;
        // A download over a channel the caller marks as not secure is reported with
        // X-siLock-Untrusted: 1.
        if (!secure)
        	sHeaders += SIHDR_UNTRUSTED + ": 1" + CRLF;
		sHeaders += SIHDR_AGENTBRAND     + ": " + qEncodeIfNecessary(make_agent_name())   + CRLF;
		sHeaders += SIHDR_AGENTVERSION   + ": " + make_agent_version()                    + CRLF;
		
        sHeaders +="Content-Length: 0" + CRLF;
        sURL = getISAPIURL() + "?action=end_downld";

        //Try to open the connection
		bRet = open_http_conn(sURL, "POST", sHeaders);
        
		// If not sucessful, something caused this to not connect, notify file
        if ( ! bRet ) return ;

        // The result is ignored, but a failure still overwrites ciErrorCode and
        // csErrorDescription.
        bRet = receive_nondata_response();

        //Close connection
		close_http_conn();
    }


	/**
	 * Returns the Agent Name
	 * @return
	 */
	protected String make_agent_name()
	{
		String sRet = AGENT_NAME;
		// With csLogAgentName "X", the name sent is "MOVEit API Java;X".
		if (csLogAgentName.length() > 0) sRet += ";" + csLogAgentName;
        return sRet;
	}

    /**
     * Returns the objectversion for this class
     * @return
     */
    protected String make_agent_version()
    {
        // A version set through setAgentVersion overrides OBJECT_VERSION.
        return (csLogAgentVersion.length()>0) ? csLogAgentVersion : OBJECT_VERSION;
    }
    
    /****************************************************
     * m2 Utility functions
     ****************************************************/
    /**
     * Sends the folder_add_by_path transaction and returns the resulting folder ID.
     * @param path
     * @return the folder ID, or "0" on failure
     */
    public String folder_add_by_path(String path)
    {
		String sHeaders = "";
		String folderid = "0";
		
		try 
		{
			sHeaders = "";
			sHeaders += getCookieHeader();
	        
			//Checks for Credentials
	        if (csUsername.length() > 0)
	        	sHeaders += SIHDR_USERNAME + ": " + qEncodeIfNecessary(csUsername) + CRLF;
	        
	        if (csPassword.length() > 0)
	        	sHeaders += SIHDR_PASSWORD + ": " + qEncodeIfNecessary(csPassword) + CRLF;
	        
	        // The folder is created through the ISAPI action=m2 call. The transaction name goes in
	        // a header, not in an XML body.
	        sHeaders += SIHDR_TRANSACTION + ": " + "folder_add_by_path" + CRLF;
	        sHeaders += SIHDR_FOLDERPATH + ": " + qEncodeIfNecessary(path) + CRLF;
	        sHeaders +="Content-Length: 0" + CRLF;
		} 
		catch (EncoderException e) 
		{
			ErrOut(getName("folder_add_by_path") + ": EncoderException caught:");
			ErrOut(e.getMessage());
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = m_I18N.GetMsg(CI18N.MIM_INVALID_PARAMETER_SYNTAX);
			return "0";
		}
		
		//Try to open
		if (open_http_conn(getISAPIURL() + "?action=m2",  "POST", sHeaders))
		{
			//Receive the data
			boolean bRet = receive_nondata_response();
			
			//Clean up
			close_http_conn();
			
			//Gets the folder id
			if(bRet) folderid = get_header_value(SIHDR_FOLDERID);
		}
		// Any failure returns "0". On success the value is the FolderID header as given, which may
		// be empty.
		return(folderid);
    }    
	        
	    protected int getSubnodeValueAsInt(Node node, String name)
	    {
	        int ret = -1;
	        String value = getSubnodeValueAsString(node, name);
	
	        try
	        {
	        	// A missing or non-numeric value gives -1.
	        	ret = Integer.parseInt(value);
	        }
	        catch(Exception e)
	        { }
	        
	        return ret;
	    }
	
	    protected String getSubnodeValueAsString(Node node, String name)
	    {
	    	// node must be an Element, or the cast throws ClassCastException.
	    	return Utils.get_subnode_value((Element)node, name);
	    }
}
