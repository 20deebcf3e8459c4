/*
 * Holds one user group's settings, copied by processNode from the child elements of a single XML
 * DOM node and read back through plain accessors. processNode overrides the base-class hook and
 * copies each child's text into a private field through the inherited getSubnodeValueAs* helpers.
 * Nothing else in this class writes these fields, so until processNode runs every accessor returns
 * its starting value. Several accessors are second names for the same field.
 */
package com.lorratix.moveit.api;

import org.w3c.dom.Node;

/**
 * This class holds information about a MOVEit user group.
 */
public class MOVEitUserGroupInfo extends MOVEitObjectInfo 
{
	/**
	 * Numeric fields start at -1 and text fields at the empty string; these are what the accessors
	 * return if processNode has not run.
	 */
	private long clGroupID=-1;
	private String csGroupName="";
	private int ciInstID=-1;
	private String csDescription="";
	private int ciAdminFolderAccess=-1;	
	private String csAdminFolderRelationship="";
	private int ciAdminTempUserAccess=-1;
	private int ciAllowAttachments=-1;
	private int ciCanCreateTempUsers=-1;
	private long clMaxMaxAttchSize=-1;
	private long clMaxMemberQuota=-1;
	private int ciTempUsersInAddrBookExpansion=-1;
	private String csDisplayProfileName="";
	private int ciAllowSendPackages=-1;
	private long clMaxMemberAdHocQuota=-1;
	private int ciAllowSelfAddressBooks=-1;
	private int ciAllowSendToUnregRecip=-1;

	@Override
	protected boolean processNode(Node xnData) 
	{
		// Each line reads one child element by name, as long, int or String. Some element names
		// differ from the field names: AllowMessaging fills ciAllowSendPackages and
		// MaxMsgQuotaSize fills clMaxMemberAdHocQuota, so trace a value by its element name.
		clGroupID = getSubnodeValueAsLong(xnData, "ID");
		csGroupName = getSubnodeValueAsString(xnData, "Name");
		ciInstID = getSubnodeValueAsInt(xnData, "InstID");
		csDescription = getSubnodeValueAsString(xnData, "Description");
		ciAdminFolderAccess = getSubnodeValueAsInt(xnData, "AdminFolderAccess");
		csAdminFolderRelationship = getSubnodeValueAsString(xnData, "AdminFolderRelationship");
		ciAdminTempUserAccess = getSubnodeValueAsInt(xnData, "AdminTempUserAccess");
		ciAllowAttachments = getSubnodeValueAsInt(xnData, "AllowAttachments");
		clMaxMaxAttchSize = getSubnodeValueAsLong(xnData, "MaxMaxAttchSize");
		clMaxMemberQuota = getSubnodeValueAsLong(xnData, "MaxMemberQuota");
		ciTempUsersInAddrBookExpansion = getSubnodeValueAsInt(xnData, "TempUsersInAddrBookExpansion");
		csDisplayProfileName = getSubnodeValueAsString(xnData, "DisplayProfileName");
		ciAllowSendPackages = getSubnodeValueAsInt(xnData, "AllowMessaging");
		clMaxMemberAdHocQuota = getSubnodeValueAsLong(xnData, "MaxMsgQuotaSize");
		ciAllowSelfAddressBooks = getSubnodeValueAsInt(xnData, "AllowSelfAddressBooks");
		ciAllowSendToUnregRecip = getSubnodeValueAsInt(xnData, "AllowSendToUnregRecip");

		// Returns true with no check of the values read.
		return true;
	}		

	public long ID() { return clGroupID; }
	public String name() { return csGroupName; }
	public int instID() { return ciInstID; }
	/**
	 * orgID() returns the same InstID value as instID().
	 */
	public int orgID() { return ciInstID; }

	public String description() { return csDescription; }
	public int adminFolderAccess() { return ciAdminFolderAccess; }
	public String adminFolderRelationship() { return csAdminFolderRelationship; }
	public int adminTempUserAccess() { return ciAdminTempUserAccess; }
	public int allowAttachments() { return ciAllowAttachments; }
	public int canCreateTempUsers() { return ciAllowSendToUnregRecip; } // taken from the AllowSendToUnregRecip value
	public long maxMaxAttchSize() { return clMaxMaxAttchSize; }
	/**
	 * maxMemberPerPackageQuota() and maxMaxAttchSize() both return the MaxMaxAttchSize value.
	 * Likewise maxMemberFolderQuota() and maxMemberQuota() both return MaxMemberQuota.
	 */
	public long maxMemberPerPackageQuota() { return clMaxMaxAttchSize; }
	public long maxMemberQuota() { return clMaxMemberQuota; }
	public long maxMemberFolderQuota() { return clMaxMemberQuota;}
	public int tempUsersInAddrBookExpansion() { return ciTempUsersInAddrBookExpansion; }
	public String displayProfile() { return csDisplayProfileName; }
	public int allowSendPackages() { return ciAllowSendPackages; }
	public long maxMemberAdHocQuota() { return clMaxMemberAdHocQuota; }
	public int sendToRegisteredUsersNotInAddrBook() { return ciAllowSelfAddressBooks; }
	public int sendToUnregisteredRecip() { return ciAllowSendToUnregRecip; }
}
