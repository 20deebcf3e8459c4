/*
 * Copies one reply node's ID, Name, OriginalFilename, FolderID, Path, UploadStamp and FileSize
 * subnodes into fields that have read-only accessors. processNode returns true in every case, so
 * initializeData marks the object initialized for any non-null node. The folder ID and size go
 * through the base class's parse helpers, which fall back to -1 whenever parsing throws.
 */
package com.lorratix.moveit.api;

import java.io.Serializable;

import org.w3c.dom.Node;

/**
 * This class holds information about a file (File, Result and message attachment nodes).
 */
public class MOVEitFileInfo extends MOVEitObjectInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String csID="";
	private String csName="";
	private String csOriginalFilename="";
	private int ciFolderID=-1;
	private String csPath="";
	private String csUploadStamp="";
	private long clFileSize=-1;

	@Override
	protected boolean processNode(Node xnData)
	{
		csID = getSubnodeValueAsString(xnData, "ID");
		csName = getSubnodeValueAsString(xnData, "Name");
		csOriginalFilename = getSubnodeValueAsString(xnData, "OriginalFilename");
		ciFolderID = getSubnodeValueAsInt(xnData, "FolderID");
		csPath = getSubnodeValueAsString(xnData, "Path");
		csUploadStamp = getSubnodeValueAsString(xnData, "UploadStamp");
		// A long is read here, so sizes past the int range, such as 3000000000, are kept intact.
		clFileSize = getSubnodeValueAsLong(xnData, "FileSize");

		return true;
	}

	public String ID() { return csID; }
	public String name() { return csName; }
	public String originalFilename() { return csOriginalFilename; }
	public int folderID() { return ciFolderID; }
	public String path() { return csPath; }
	public String uploadStamp() { return csUploadStamp; }
	public long fileSize() { return clFileSize; }
}
