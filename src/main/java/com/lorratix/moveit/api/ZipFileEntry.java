/*
 * Pairs a local file with the entry name it takes in a zip archive and a directory flag, all set
 * by the constructor.
 */
package com.lorratix.moveit.api;

import java.io.File;

public class ZipFileEntry
{
	public File localFile;
	public String zipEntryName;
	public boolean isDirectory;
	public ZipFileEntry(File localFile, String zipEntryName, boolean isDirectory)
	{
		this.localFile = localFile;
		this.zipEntryName = zipEntryName;
		this.isDirectory = isDirectory;
	}
}
