/*
 * Holds one user's account settings, copied by processNode from the child elements of an XML DOM
 * node and exposed through read-only accessors. processNode overrides the base-class hook and
 * reads each child as text, int or long through the inherited getSubnodeValueAs* helpers. The
 * accessors only return those private fields, so they give the starting -1 or empty-string values
 * until processNode has run. Timestamps stay as the text received and are not parsed. A few
 * accessors return the same field under two names.
 */
package com.lorratix.moveit.api;

import org.w3c.dom.Node;

/**
 * This class holds information about a MOVEitUser object
 */
public class MOVEitUserInfo extends MOVEitObjectInfo 
{ 
	/**
	 * The -1 and empty-string starting values are what the accessors return if processNode has not
	 * filled the field.
	 */
	private String csUsername="";
	private int ciInstID=-1;
	private String csUserID="";
	private String csRealName="";
	private String csStatus="";
	private String csStatusNote="";
	private String csEmail="";
	private int ciEmailFormat=-1;
	private String csNotes="";
	/**
	 * Both stamps keep the element's text unparsed, so any date handling is left to the caller.
	 */
	private String csLastLoginStamp="";
	private String csPassChangeStamp="";
	private int ciPermission=-1;
	private int ciNotification = -1;
	private int ciMustChangePassword=-1;
	private long clQuota=-1;
	private int ciAuthMethod=-1;
	private String csLanguage="";

	private String csExpirationPolicyName="";
	private String csHomeFolderPath="";
	private String csDefaultFolderPath="";
	private int ciChrootDefaultFolder=-1;
	private int ciSharedAccount=-1;

	private int ciPromptForWizard=-1;
	private int ciAllowAttachments=-1;
	/**
	 * These long values are stored as read, with no unit conversion in this class.
	 */
	private long clDefaultCustomAttachDownloadLimit=-1;
	private long clMaxCustomAttachDownloadLimit=-1;
	private long clDefaultCustomPackageExpiration=-1;
	private long clMaxCustomPackageExpiration=-1;
	private long clAdHocQuotaSize=-1;
	private long clAdHocQuotaTime=-1;
	private long clPerPackageQuota=-1;
	private int ciSendToUnregistered=-1;
	private int ciDefaultMsgDelivRcpt=-1;
	private int ciDefaultSecureNote=-1;

	private int ciAllowHTTPSWeb=-1;
	private int ciAllowHTTPSClient=-1;
	private int ciRequireHTTPSCert=-1;
	private int ciRequireHTTPSCertPass=-1;
	private int ciAllowFTP=-1;
	private int ciAllowFTPS=-1;
	private int ciRequireFTPSCert=-1;
	private int ciRequireFTPSCertPass=-1;
	private int ciAllowSSH=-1;
	private int ciRequireSSHKey=-1;
	private int ciRequireSSHKeyPass=-1;

	@Override
	protected boolean processNode(Node xnData) 
	{
		csUserID = getSubnodeValueAsString(xnData, "Username"); // the "Username" node holds the user's ID; the login name comes from "LoginName"
		// InstID is read as an int; instID() and orgID() both return it.
		ciInstID = getSubnodeValueAsInt(xnData, "InstID");
		
		
		csUsername = getSubnodeValueAsString(xnData, "LoginName");
		csRealName = getSubnodeValueAsString(xnData, "RealName");
		csStatus = getSubnodeValueAsString(xnData, "Status");
		csStatusNote = getSubnodeValueAsString(xnData, "StatusNote");
		csEmail = getSubnodeValueAsString(xnData, "Email");
		ciEmailFormat = getSubnodeValueAsInt(xnData, "EmailFormat");
		csNotes = getSubnodeValueAsString(xnData, "Notes");
		csLastLoginStamp = getSubnodeValueAsString(xnData, "LastLoginStamp");
		csPassChangeStamp = getSubnodeValueAsString(xnData, "PasswordChangeStamp");
		ciPermission = getSubnodeValueAsInt(xnData, "Permission");
		// ReceivesNotification fills ciNotification and LangUser fills csLanguage. Element and
		// field names differ, so search by element name when tracing a value.
		ciNotification = getSubnodeValueAsInt(xnData, "ReceivesNotification");
		ciMustChangePassword = getSubnodeValueAsInt(xnData, "MustChangePassword");
		clQuota = getSubnodeValueAsLong(xnData, "Quota");
		ciAuthMethod = getSubnodeValueAsInt(xnData, "AuthMethod");
		csLanguage = getSubnodeValueAsString(xnData, "LangUser");

		csExpirationPolicyName = getSubnodeValueAsString(xnData, "ExpirationPolicyName");
		csHomeFolderPath = getSubnodeValueAsString(xnData, "HomeFolderPath"); 

		csDefaultFolderPath = getSubnodeValueAsString(xnData, "DefaultFolderPath");
		ciChrootDefaultFolder = getSubnodeValueAsInt(xnData, "ChrootDefaultFolder");
		ciSharedAccount = getSubnodeValueAsInt(xnData, "SharedAccount");

		ciPromptForWizard = getSubnodeValueAsInt(xnData, "PromptForWizard");
		ciAllowAttachments = getSubnodeValueAsInt(xnData, "AllowAttachments");
		// The download-limit and expiration elements use Custom...Msg names while the fields say
		// Attach and Package. For example, DefaultCustomMsgExpiration fills
		// clDefaultCustomPackageExpiration.
		clDefaultCustomAttachDownloadLimit = getSubnodeValueAsLong(xnData, "DefaultCustomDownloadLimit");
		clMaxCustomAttachDownloadLimit = getSubnodeValueAsLong(xnData, "MaxCustomDownloadLimit");
		clDefaultCustomPackageExpiration = getSubnodeValueAsLong(xnData, "DefaultCustomMsgExpiration");
		clMaxCustomPackageExpiration = getSubnodeValueAsLong(xnData, "MaxCustomMsgExpiration");
		// The ad hoc quota pair comes from MsgQuotaSize and MsgQuotaTime, and the per-package
		// quota comes from MaxAttchSize.
		clAdHocQuotaSize = getSubnodeValueAsLong(xnData, "MsgQuotaSize");
		clAdHocQuotaTime = getSubnodeValueAsLong(xnData, "MsgQuotaTime");
		clPerPackageQuota = getSubnodeValueAsLong(xnData, "MaxAttchSize");
		ciSendToUnregistered = getSubnodeValueAsInt(xnData, "AllowSendToUnregRecip");
		ciDefaultMsgDelivRcpt = getSubnodeValueAsInt(xnData, "DefaultMsgDelivRcpt");
		ciDefaultSecureNote = getSubnodeValueAsInt(xnData, "DefaultSecureNote");

		// HTTPSHumanAllowed and HTTPSMachineAllowed fill the web and client flags. The certificate
		// flags read HTTPCert* element names even though the fields say HTTPS. The SSH key flags
		// read SSHCert* element names.
		ciAllowHTTPSWeb = getSubnodeValueAsInt(xnData, "HTTPSHumanAllowed");
		ciAllowHTTPSClient = getSubnodeValueAsInt(xnData, "HTTPSMachineAllowed");
		ciRequireHTTPSCert = getSubnodeValueAsInt(xnData, "HTTPCertRequired");
		ciRequireHTTPSCertPass = getSubnodeValueAsInt(xnData, "HTTPCertPlusPW");
		ciAllowFTP = getSubnodeValueAsInt(xnData, "FTPAllowed");
		ciAllowFTPS = getSubnodeValueAsInt(xnData, "FTPSAllowed");
		ciRequireFTPSCert = getSubnodeValueAsInt(xnData, "FTPCertRequired");
		ciRequireFTPSCertPass = getSubnodeValueAsInt(xnData, "FTPCertPlusPW");
		ciAllowSSH = getSubnodeValueAsInt(xnData, "SSHAllowed");
		ciRequireSSHKey = getSubnodeValueAsInt(xnData, "SSHCertRequired");		
		ciRequireSSHKeyPass = getSubnodeValueAsInt(xnData, "SSHCertPlusPW");

		// Returns true with no check of the values read.
		return true;
	}		
	
	public String username() { return csUsername; }
	public int instID() { return ciInstID; }
	public int orgID() { return ciInstID; }
	/**
	 * ID() returns the text from the Username element as a String, whereas the group class keeps
	 * its ID as a long.
	 */
	public String ID() { return csUserID; }
	public String realname() { return csRealName; }
	public String status() { return csStatus; }
	public String statusNote() { return csStatusNote; }
	public String defaultFolderPath() { return csDefaultFolderPath; }

	public String email() { return csEmail; }
	public int emailFormat() { return ciEmailFormat; }
	public String expirationPolicyName() { return csExpirationPolicyName; }
	public String homeFolderPath() { return csHomeFolderPath; }

	public String notes() { return csNotes; }
	public String language() { return csLanguage; }
	public String lastLoginStamp() { return csLastLoginStamp; }
	public String passChangeStamp() { return csPassChangeStamp; }

	public int permission() { return ciPermission; }
	public int notification() { return ciNotification; }
	/**
	 * forcePasswordChange() returns the MustChangePassword value.
	 */
	public int forcePasswordChange() { return ciMustChangePassword; }
	public long quota() { return clQuota; }
	/**
	 * folderQuota() is a second name for quota(); both return the Quota element.
	 */
	public long folderQuota() { return clQuota; }
	public int chrootDefaultFolder() { return ciChrootDefaultFolder; }

	public int authMethod() { return ciAuthMethod; }
	public int sharedAccount() { return ciSharedAccount; }
	public int promptForWizard() { return ciPromptForWizard; }

	public int allowAttachments() { return ciAllowAttachments; }
	public long defaultCustomAttachDownloadLimit() { return clDefaultCustomAttachDownloadLimit; }
	public long maxCustomAttachDownloadLimit() { return clMaxCustomAttachDownloadLimit; }
	public long defaultCustomPackageExpiration() { return clDefaultCustomPackageExpiration; }
	public long maxCustomPackageExpiration() { return clMaxCustomPackageExpiration; }
	public long adHocQuotaSize() { return clAdHocQuotaSize; }
	public long adHocQuotaTime() { return clAdHocQuotaTime; }
	public long perPackageQuota() { return clPerPackageQuota; }

	/**
	 * sendToUnregisteredRecip() returns the AllowSendToUnregRecip element's value.
	 */
	public int sendToUnregisteredRecip() { return ciSendToUnregistered; }
	public int defaultRequestDeliveryReceipt() { return ciDefaultMsgDelivRcpt; }
	public int defaultSecureNote() { return ciDefaultSecureNote; }

	public int allowHTTPSWeb() { return ciAllowHTTPSWeb; }
	public int allowHTTPSClient() { return ciAllowHTTPSClient; }
	public int requireHTTPSCert() { return ciRequireHTTPSCert; }
	public int requireHTTPSCertPassword() { return ciRequireHTTPSCertPass; }
	/**
	 * allowInsecureFTP() returns the FTPAllowed value, which is kept separate from the FTPS flag.
	 */
	public int allowInsecureFTP() { return ciAllowFTP; }
	public int allowFTPS() { return ciAllowFTPS; }
	public int requireFTPSCert() { return ciRequireFTPSCert; }
	public int requireFTPSCertPassword() { return ciRequireFTPSCertPass; }
	public int allowSSH() { return ciAllowSSH; }
	public int requireSSHKey() { return ciRequireSSHKey; }	
	public int requireSSHKeyPassword() { return ciRequireSSHKeyPass; }
}
