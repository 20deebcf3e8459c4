package com.lorratix.moveit.api;

import org.w3c.dom.Node;

/**
 * This class holds information about a folder (Folder and Mailbox nodes).
 */
public class MOVEitFolderInfo extends MOVEitObjectInfo
{
	/**
	 * -1 until read, and also after a read when ID is absent or not an integer.
	 */
	private int ciID=-1;
	private String csName="";
	private String csPath="";
	private String csPathHash="";

	@Override
	protected boolean processNode(Node xnData)
	{
		ciID = getSubnodeValueAsInt(xnData, "ID");
		csName = getSubnodeValueAsString(xnData, "Name");
		csPath = getSubnodeValueAsString(xnData, "Path");
		// Stays the "" literal when absent: makeFolderIDHashString compares it with ==.
		csPathHash = getSubnodeValueAsString(xnData, "PathHash");

		return true;
	}

	public int ID() { return ciID; }
	public String name() { return csName; }
	public String path() { return csPath; }
	public String pathHash() { return csPathHash; }
}
