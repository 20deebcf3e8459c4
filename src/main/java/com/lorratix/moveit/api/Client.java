package com.lorratix.moveit.api;

import com.lorratix.moveit.CI18N;
import com.lorratix.moveit.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MOVEit API client
 *
 * Provides operations on files, folders, users, groups, messages and reports
 * via the MOVEit API.
 */
public class Client extends ClientBase {
	/**
	 * Set only by listUsers and listUsersAdvanced. Each resets it to 0 before its call.
	 */
	private int ciUserListCount = 0; // user count from the last user list call

	/**
	 * Constructor
	 */
	public Client() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param csHost
	 *            Sets the default host to connect to.
	 */
	public Client(String csHost) {
		super(csHost);
	}

	/**
	 * Returns the structural version of the client class.
	 * 
	 * @return the object version.
	 */
	public String version() {
		return OBJECT_VERSION;
	}

	/**
	 * MOVEitPath
	 * 
	 * Copy a file.
	 * 
	 * @param MOVEitPath
	 *            The existing file source file path.
	 * @param newDirectoryName
	 *            The target directory path.
	 * @return The file ID of the copied file, "0" on failure.
	 */
	public String copyFile(String MOVEitPath, String newDirectoryName) {
		String ret;
		String[] params = new String[2];
		String newDirectoryID, sourceFileID;

		ret = "0";

		// get the ID representing the directory path and file path provided.
		newDirectoryID = makeFolderIDHashString(getFolderDetails(newDirectoryName));
		sourceFileID = filepathtoid(MOVEitPath);

		// proceed only if the IDs were successfully retrieved.
		if ((sourceFileID != "") && (newDirectoryID != "")) {
			// copy the file.
			params[0] = sourceFileID;
			params[1] = newDirectoryID;
			if (do_remote_trans("filecopy", params)) {
				// The new file ID is the payload text. "0" stays when the copy fails.
				ret = Utils.get_node_value(cnPayload);
			}
		}
		return ret;
	}

	/**
	 * MOVEitPath
	 * 
	 * Copy a file, and convert it to the specified MOVEit format.
	 * 
	 * @param MOVEitPath
	 *            The existing file source file path.
	 * @param destinationPath
	 *            The target directory path.
	 * @param MOVEitFormat
	 *            The target MOVEit format. Valid formats are 3 and 4.
	 * @return The file ID of the copied file, "0" on failure.
	 */
	public String copyFileAndConvert(String MOVEitPath, String destinationPath,
			int MOVEitFormat) {
		String ret;
		String[] params = new String[3];
		String destinationFolderID, sourceFileID;

		ret = "0";

		// get the IDs representing the file path and directory path
		// provided.
		destinationFolderID = makeFolderIDHashString(getFolderDetails(destinationPath));
		sourceFileID = filepathtoid(MOVEitPath);

		// proceed only if the IDs were successfully retrieved.
		if ((sourceFileID != "") && (destinationFolderID != "")) {
			// will only proceed with valid MOVEit formats.
			if (!is_valid_format(MOVEitFormat)) {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Invalid MOVEitFormat";
			} else {
				// copy the file.
				params[0] = sourceFileID;
				params[1] = destinationFolderID;
				// The format travels as a third argument to the same filecopy transaction.
				params[2] = Integer.toString(MOVEitFormat);
				if (do_remote_trans("filecopy", params)) {
					ret = Utils.get_node_value(cnPayload);
				}
			}
		}
		return ret;
	}

	/**
	 * MOVEitPath
	 * 
	 * Delete a file from the server.
	 * 
	 * @param filePath
	 *            The source file path.
	 * @return true if the operation was successful, false if not.
	 */
	public boolean deleteFile(String filePath) {
		String sourceFileID;
		String[] params = new String[1];

		// get the ID representing the file path provided.
		sourceFileID = filepathtoid(filePath);

		// delete the file.
		if (sourceFileID.length() != 0) {
			params[0] = sourceFileID;
			return do_remote_trans("filedelete", params);
		} else {
			return false;
		}
	}

	/**
	 * File ID
	 * 
	 * Delete a file from the server.
	 * 
	 * @param fileID
	 *            The source file ID.
	 * @return True if the operation was successful, false if not.
	 */
	public boolean deleteFileById(String fileID) {
		String[] params = new String[1];

		// No lookup is made; the ID is passed to filedelete as given.
		params[0] = fileID;
		return do_remote_trans("filedelete", params);
	}

	/**
	 * sourceMOVEitPath To Use Original Name
	 * 
	 * Download a file to the machine's local file system.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path.
	 * @param destinationDirectory
	 *            The destination directory to store the downloaded file.
	 * @param skipDownloadEvent
	 *            Defines if the download should be logged in the audit log.
	 * @return True if the operation was successful, else false.
	 */
	public boolean downloadFile(String sourceMOVEitPath,
			String destinationDirectory, String skipDownloadEvent) {
		MOVEitFileInfo fileInfo;
		String destinationSpecificPath,
		relativeDirectory;
		boolean bRetVal;

		bRetVal = false;

		//
		// Logic
		//
		fileInfo = getFileDetails(sourceMOVEitPath);
		// null covers both an unknown path and details that did not initialize. In either case
		// nothing is downloaded and the result stays false.
		if (fileInfo != null) {
			// The original file name is preferred. The display name is used only when the original
			// name is empty.
			destinationSpecificPath = destinationDirectory
					+ "/"
					+ (fileInfo.originalFilename().equals("") ? fileInfo.name()
							: fileInfo.originalFilename());
			// The file name comes from the server's file record, so it is checked before anything
			// is written locally. A failing name sets 2850 and returns false without starting the
			// download.
			if (!isWithinDirectory(destinationDirectory, destinationSpecificPath)) {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Invalid destination file name '"
						+ destinationSpecificPath + "'";
				return false;
			}
			relativeDirectory = Utils.FilePathToFolderPath(sourceMOVEitPath);
			bRetVal = downloadFileByID(String.valueOf(fileInfo.ID()), "",
					relativeDirectory, destinationSpecificPath, skipDownloadEvent);
		}

		return bRetVal;
	}

	/**
	 * Determines whether a file path resolves to a location inside a
	 * directory.
	 * 
	 * @param directory
	 *            The directory the file must reside in.
	 * @param path
	 *            The file path to evaluate.
	 * @return True if the path lies inside the directory, else false.
	 */
	private boolean isWithinDirectory(String directory, String path) {
		try {
			// Both paths are made canonical before they are compared, so ".." segments and
			// symbolic links are resolved first. For example, a server name of "../x" under
			// "/tmp/dl" resolves to "/tmp/x" and is rejected.
			String basePath = new File(directory + "/").getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			// The base must end with a separator. Without it, "/tmp/dl" would also prefix-match
			// "/tmp/dl2/x". getCanonicalPath drops a trailing separator except on a root such as
			// "/", so the separator is appended only when it is missing.
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			// The target must also be strictly longer than the base, so a name that resolves to
			// the directory itself is refused. Example: base "/tmp/dl/" (8 chars) accepts
			// "/tmp/dl/a.txt" (13 chars).
			return targetPath.startsWith(basePath)
					&& targetPath.length() > basePath.length();
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside, so the download is refused.
			return false;
		}
	}

	/**
	 * sourceMOVEitPath To Use Original Name
	 * 
	 * Download a file to the machine's local file system.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path
	 * @param destinationDirectory
	 *            The destination directory to store the downloaded file.
	 * @return True if the operation was successful, else false.
	 */

	public boolean downloadFile(String sourceMOVEitPath,
			String destinationDirectory) {
		return downloadFile(sourceMOVEitPath, destinationDirectory, "");
	}

	/**
	 * sourceMOVEitPath
	 * 
	 * Download a file to the machine's local file system. This call allows you
	 * to provide a specific name and path for the new file in the file system.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path
	 * @param destinationPath
	 *            The destination path to which the file will be downloaded.
	 * @param skipDownloadEvent
	 *            Defines if the download should be logged in the audit log.
	 * @return True if the operation was successful, else false.
	 */
	public boolean downloadFileAs(String sourceMOVEitPath,
			String destinationPath, String skipDownloadEvent) {
		String fileID;
		String relativeDirectory;
		boolean bRetVal;

		bRetVal = false;

		//
		// Logic
		//
		// Obtain the file's ID
		fileID = filepathtoid(sourceMOVEitPath);

		// Was a valid FileID returned?
		if (fileID.length() != 0) {
			// Yes - download the file to the appropriate location.
			relativeDirectory = Utils.FilePathToFolderPath(sourceMOVEitPath);
			bRetVal = downloadFileByID(fileID, "", relativeDirectory,
					destinationPath, skipDownloadEvent);
		}

		return bRetVal;
	}

	/**
	 * sourceMOVEitPath
	 * 
	 * Download a file to the machine's local file system. This call allows you
	 * to provide a specific name and path for the new file in the file system.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path
	 * @param destinationPath
	 *            The destination path to which the file will be downloaded.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean downloadFileAs(String sourceMOVEitPath,
			String destinationPath) {
		return downloadFileAs(sourceMOVEitPath, destinationPath, "");
	}

	/**
	 * sourceMOVEitPath To Buffer
	 * 
	 * Download a file to a memory buffer.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path.
	 * @param skipDownloadEvent
	 *            Defines if the download should be logged in the audit log.
	 * @return A buffer containing the source file data, or null on error.
	 */
	public byte[] downloadFileToBuffer(String sourceMOVEitPath,
			String skipDownloadEvent) {
		ByteArrayOutputStream stream;

		stream = new ByteArrayOutputStream();
		// The original file name is always requested. The whole file is held in memory, and on
		// failure any partial data is discarded and null returned.
		if (downloadFileToStream(sourceMOVEitPath, stream, true,
				skipDownloadEvent)) {
			return stream.toByteArray();
		} else {
			return null;
		}
	}

	/**
	 * sourceMOVEitPath To Buffer
	 * 
	 * Download a file to a memory buffer.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path.
	 * @return A buffer containing the source file data, or null on error.
	 */
	public byte[] downloadFileToBuffer(String sourceMOVEitPath) {
		return downloadFileToBuffer(sourceMOVEitPath, "");
	}

	/**
	 * sourceMOVEitPath To Stream
	 * 
	 * Download a file to an output stream.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path.
	 * @param destinationStream
	 *            The output stream to which the source file will be downloaded.
	 * @param useOriginalFilename
	 *            Whether to use the original name for the source file.
	 * @param skipDownloadEvent
	 *            Defines if the download should be logged in the audit log.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean downloadFileToStream(String sourceMOVEitPath,
			OutputStream destinationStream, boolean useOriginalFilename,
			String skipDownloadEvent) {
		String fileID;
		String relativeDirectory;

		//
		// Logic
		//
		// Obtain the file's ID
		fileID = filepathtoid(sourceMOVEitPath);

		// Was a valid FileID returned?
		if (fileID != "") {
			// Yes - download the file to the appropriate location.
			relativeDirectory = Utils.FilePathToFolderPath(sourceMOVEitPath);
			return do_file_download_stream(fileID, "", relativeDirectory,
					destinationStream, useOriginalFilename, skipDownloadEvent);
		} else {
			return false;
		}
	}

	/**
	 * sourceMOVEitPath To Stream
	 * 
	 * Download a file to an output stream.
	 * 
	 * @param sourceMOVEitPath
	 *            The source file path.
	 * @param destinationStream
	 *            The output stream to which the source file will be downloaded.
	 * @param useOriginalFilename
	 *            Whether to use the original name for the source file.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean downloadFileToStream(String sourceMOVEitPath,
			OutputStream destinationStream, boolean useOriginalFilename) {
		return downloadFileToStream(sourceMOVEitPath, destinationStream,
				useOriginalFilename, "");
	}

	/**
	 * File Path
	 * 
	 * Verifies the existence of a file.
	 * 
	 * @param filePath
	 *            The source file path.
	 * 
	 * @return true if the file exists, false if it does not.
	 */
	public boolean fileExists(String filePath) {
		// if a file ID is returned, then the file exists.
		if (filepathtoid(filePath) != "") {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * File Path
	 * 
	 * Return details for a file into a MOVEitFileInfo structure.
	 * 
	 * @param filePath
	 *            The source file path.
	 * @return The requested information into a MOVEitFileInfo structure, or
	 *         null on failure.
	 */
	public MOVEitFileInfo getFileDetails(String filePath) {
		String fileID;
		MOVEitFileInfo ret;

		ret = null;
		do { // not a loop, just for structural convenience.
			// get the file ID.
			fileID = filepathtoid(filePath);

			// check to see if a non-zero file ID was returned.
			if (fileID.length() != 0) {
				// retrieve the raw information from the server.
				String[] params = new String[1];

				params[0] = fileID;
				if (do_remote_trans("filegetdetails", params)) {
					ret = new MOVEitFileInfo();
					ret.initializeData(Utils.get_subnode((Element) cnPayload, "File"));
					if (!ret.dataInitialized()) {
						ret = null;
					}
				}
			}
		} while (false);

		return ret;
	}

	/**
	 * MOVEitPath
	 * 
	 * Moves a file.
	 * 
	 * @param MOVEitPath
	 *            The existing source file path.
	 * @param destinationPath
	 *            The target directory path.
	 * @return true if the operation was successful, false if not.
	 */
	public boolean moveFile(String MOVEitPath, String destinationPath) {
		String destinationFolderID;
		String sourceFileID;
		String[] params = new String[2];

		// get the IDs representing the file path and directory path provided.
		destinationFolderID = makeFolderIDHashString(getFolderDetails(destinationPath));
		sourceFileID = filepathtoid(MOVEitPath);

		// move the file.
		if ((sourceFileID != "") && (destinationFolderID != "")) {
			params[0] = sourceFileID;
			params[1] = destinationFolderID;
			return do_remote_trans("filemove", params);
		} else {
			return false;
		}
	}

	/**
	 * MOVEitPath
	 * 
	 * Moves a file, and converts it to the specified MOVEit format.
	 * 
	 * @param MOVEitPath
	 *            The existing source file path.
	 * @param destinationPath
	 *            The target directory path.
	 * @param MOVEitFormat
	 *            The target MOVEit format. Valid formats are 3 and 4.
	 * @return True if the operation was successful, false if not (if could not
	 *         be moved, or was not valid MOVEitFormat type).
	 */
	public boolean moveFileAndConvert(String MOVEitPath,
			String destinationPath, int MOVEitFormat) {
		String destinationFolderID;
		String sourceFileID;
		String[] params = new String[3];

		// get the IDs representing the file path and directory path provided.
		destinationFolderID = makeFolderIDHashString(getFolderDetails(destinationPath));
		sourceFileID = filepathtoid(MOVEitPath);

		// move the file.
		if ((sourceFileID != "") && (destinationFolderID != "")) {
			// will only proceed with valid MOVEit formats.
			if (!is_valid_format(MOVEitFormat)) {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Invalid MOVEitFormat";
			} else {
				params[0] = sourceFileID;
				params[1] = destinationFolderID;
				params[2] = Integer.toString(MOVEitFormat);
				return do_remote_trans("filemove", params);
			}
		}
		return false;
	}

	/**
	 * File Path
	 * 
	 * Renames a file.
	 * 
	 * @param filePath
	 *            The existing path of the file.
	 * @param newNameOnly
	 *            This is the new name without directory path information
	 * @return True if the operation was succesful, else false.
	 */
	public boolean renameFile(String filePath, String newNameOnly) {
		/*
		 * filerename required parameters: 1 = [file ID] 2 = [parent folder ID]
		 * 3 = [new file name]
		 */
		MOVEitFileInfo fileInfo;
		String[] params = new String[3];

		// Details are fetched because filerename needs the parent folder ID as well as the file
		// ID. The new name is sent as given, without splitting off any path.
		fileInfo = getFileDetails(filePath);

		if (fileInfo != null) {
			params[0] = String.valueOf(fileInfo.ID());
			params[1] = String.valueOf(fileInfo.folderID());
			params[2] = newNameOnly;

			return do_remote_trans("filerename", params);
		} else {
			return false;
		}
	}

	/**
	 * Destination Folder
	 * 
	 * Uploads a local file.
	 * 
	 * @param localFilePath
	 *            The path of the file on the current machine.
	 * 
	 * @param destinationFolderPath
	 *            The destination folder path.
	 * 
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the uploaded file
	 *            will be assigned. Valid values are: case-sensitive
	 *            Organization Name, numeric organization ID, "~" (tilde), ""
	 *            (blank string).
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFile(String localFilePath,
			String destinationFolderPath, String MOVEitOrgString) {
		File localFile;
		String newFolderID, ret;

		// Every branch below assigns ret. Failures set "0", so the initial "" is never returned.
		ret = "";

		// The local file is checked before any remote call. A missing file fails with 2850 and
		// causes no server traffic.
		do { // not a loop, just for structural convenience (used to break out
				// if necessary)
			// Make sure that the local file exists.
			localFile = new File(localFilePath);
			if (!localFile.exists()) {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Unable to locate local file '"
						+ localFilePath + "'";
				ret = "0";
				break;
			}

			// Get the destination folder ID.
			newFolderID = folderpathtoid(destinationFolderPath);
			if (newFolderID.length() == 0) {
				// error occured - exit.
				ret = "0";
				break;
			}

			// Attempt the file upload.
			ret = do_file_upload_fh(localFile.getName(), MOVEitOrgString,
					newFolderID, localFile);

		} while (false);

		return ret;
	}

	/**
	 * Destination Folder
	 * 
	 * Uploads a local file.
	 * 
	 * @param localFilePath
	 *            The path of the file on the current machine.
	 * @param destinationFolderPath
	 *            The destination folder path.
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFile(String localFilePath, String destinationFolderPath) {
		return uploadFile(localFilePath, destinationFolderPath, "");
	}

	/**
	 * Destination Folder and MOVEitPath
	 * 
	 * Uploads a local file under a given destination path.
	 * 
	 * @param localFilePath
	 *            The path of the file on the current machine.
	 * 
	 * @param fullDestinationPath
	 *            The full destination path on the remote server.
	 * 
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the uploaded file
	 *            will be assigned. Valid values are: case-sensitive
	 *            Organization Name, numeric organization ID, "~" (tilde), ""
	 *            (blank string).
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFileAs(String localFilePath,
			String fullDestinationPath, String MOVEitOrgString) {
		String newFilePath;
		String newFolderPath; // folder path of the destination folder
		String newFileName; // file name of the new file being uploaded
		String newFolderID;
		String ret;

		ret = "";

		do { // not a loop, just for structural convenience (used to break out
				// if necessary)
			// Extract directory and file path.
			newFilePath = fullDestinationPath;

			// Standardize the path separators (replace "\\" with "/").
			newFilePath = newFilePath.replace('\\', '/');

			// Remove consecutive forward slashes ("//") from string.
			while (newFilePath.indexOf("//") >= 0) {
				// A single replaceAll pass is not enough for runs of three or more slashes.
				// "a///b" becomes "a//b" after one pass and "a/b" after the second, so the loop
				// repeats until no "//" remains.
				newFilePath = newFilePath.replaceAll("//", "/");
			}

			// Extract the folder path and file name from the destination path.
			Matcher matcher = Pattern.compile("^(.*)/([^/]+)$").matcher(
					newFilePath);
			if (matcher.find()) {
				if (matcher.groupCount() > 0) {
					newFolderPath = matcher.group(1);
					newFileName = matcher.group(2);
				} else {
					newFolderPath = "";
					newFileName = "";
				}

				// Get the destination folder ID.
				newFolderID = folderpathtoid(newFolderPath);
				if (newFolderID.length() == 0) {
					// error occured - exit.
					ret = "0";
					break;
				}

				// Attempt the file upload.
				ret = do_file_upload_fh(newFileName, MOVEitOrgString,
						newFolderID, new File(localFilePath));
			} else {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Invalid MOVEitPath parameter";
				ret = "0";
				break;
			}
		} while (false);

		return ret;
	}

	/**
	 * File Path
	 * 
	 * Uploads a local file under a given destination path.
	 * 
	 * @param localFilePath
	 *            The path of the file on the current machine.
	 * 
	 * @param fullDestinationPath
	 *            The full destination path on the remote server.
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFileAs(String localFilePath, String fullDestinationPath) {
		return uploadFileAs(localFilePath, fullDestinationPath, "");
	}

	/**
	 * Buffer
	 * 
	 * Uploads a file from a memory buffer.
	 * 
	 * @param sourceBuffer
	 *            Buffer containing the source data.
	 * 
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * 
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the uploaded file
	 *            will be assigned. Valid values are: case-sensitive
	 *            Organization Name, numeric organization ID, "~" (tilde), ""
	 *            (blank string).
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFileFromBuffer(byte[] sourceBuffer,
			String MOVEitPath, String MOVEitOrgString) {
		// The array length is the exact stream length. Buffers are always sent with plain
		// (non-base64) transfer.
		return uploadFileFromStream(new ByteArrayInputStream(sourceBuffer),
				sourceBuffer.length, MOVEitPath, MOVEitOrgString, true);
	}

	/**
	 * Buffer
	 * 
	 * Uploads a file from a memory buffer.
	 * 
	 * @param sourceBuffer
	 *            Buffer containing the source data.
	 * 
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * 
	 * @return If successful, the ID value for the file is returned. If failure
	 *         takes placed, "0" is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public String uploadFileFromBuffer(byte[] sourceBuffer,
			String MOVEitPath) {
		return uploadFileFromBuffer(sourceBuffer, MOVEitPath, "");
	}

	/**
	 * sourceStream
	 * 
	 * Uploads a file from an input stream.
	 * 
	 * @param sourceStream
	 *            Stream containing the source data.
	 * @param sourceStreamLength
	 *            Length of the source stream
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the uploaded file
	 *            will be assigned. Valid values are: case-sensitive
	 *            Organization Name, numeric organization ID, "~" (tilde), ""
	 *            (blank string).
	 * @param usePlainTransfer
	 *            If true, the buffer will be sent raw. If false, the data will
	 *            be base64-encoded for transport.
	 * @return The ID value for the file, or "0" on failure.
	 */
	public String uploadFileFromStream(InputStream sourceStream,
			long sourceStreamLength, String MOVEitPath,
			String MOVEitOrgString, boolean usePlainTransfer) {
		String newFilePath;
		String newFolderPath; // folder path of the destination folder
		String newFileName; // file name of the new file being uploaded
		String newFolderID;
		String ret;

		ret = "";

		do { // not a loop, just for structural convenience (used to break out
				// if necessary)
			// Extract directory and file path.
			newFilePath = MOVEitPath;

			// Standardize the path separators (replace "\\" with "/").
			newFilePath = newFilePath.replace('\\', '/');

			// Remove consecutive forward slashes ("//") from string.
			while (newFilePath.indexOf("//") >= 0) {
				newFilePath = newFilePath.replaceAll("//", "/");
			}

			// Extract the folder path and file name from the destination path.
			Matcher matcher = Pattern.compile("^(.*)/([^/]+)$").matcher(
					newFilePath);
			if (matcher.find()) {
				if (matcher.groupCount() > 0) {
					newFolderPath = matcher.group(1);
					newFileName = matcher.group(2);
				} else {
					newFolderPath = "";
					newFileName = "";
				}

				// Get the destination folder ID.
				newFolderID = folderpathtoid(newFolderPath);
				// An unresolved destination folder gives "0" and no upload attempt.
				if (newFolderID != "") {
					ret = do_file_upload_stream(newFileName, MOVEitOrgString,
							newFolderID, sourceStream, sourceStreamLength,
							usePlainTransfer);
				} else {
					ret = "0";
				}
			} else {
				ciErrorCode = ERR_INVALID_PARAMETER;
				csErrorDescription = "Invalid MOVEitPath parameter";
				ret = "0";
			}
		} while (false);

		return ret;
	}

	/**
	 * sourceStream
	 * 
	 * Uploads a file from an input stream.
	 * 
	 * @param sourceStream
	 *            Stream containing the source data.
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the uploaded file
	 *            will be assigned.
	 * @param usePlainTransfer
	 *            If true, the buffer will be sent raw. If false, the data will
	 *            be base64-encoded for transport.
	 * @return The ID value for the file, or "0" on failure.
	 */
	public String uploadFileFromStream(InputStream sourceStream,
			String MOVEitPath, String MOVEitOrgString, boolean usePlainTransfer) {
		// 0 is passed as the length when the caller does not supply one. How a zero length is
		// handled is decided inside do_file_upload_stream.
		return uploadFileFromStream(sourceStream, 0, MOVEitPath,
				MOVEitOrgString, usePlainTransfer);
	}

	/**
	 * sourceStream
	 * 
	 * Uploads a file from an input stream.
	 * 
	 * @param sourceStream
	 *            Stream containing the source data.
	 * @param sourceStreamLength
	 *            Length of the source stream
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * @param usePlainTransfer
	 *            If true, the buffer will be sent raw. If false, the data will
	 *            be base64-encoded for transport.
	 * @return The ID value for the file, or "0" on failure.
	 */
	public String uploadFileFromStream(InputStream sourceStream,
			long sourceStreamLength, String MOVEitPath,
			boolean usePlainTransfer) {
		return uploadFileFromStream(sourceStream, sourceStreamLength,
				MOVEitPath, "", usePlainTransfer);
	}

	/**
	 * sourceStream
	 * 
	 * Uploads a file from an input stream.
	 * 
	 * @param sourceStream
	 *            Stream containing the source data.
	 * @param MOVEitPath
	 *            The full destination path on the remote server.
	 * @param usePlainTransfer
	 *            If true, the buffer will be sent raw. If false, the data will
	 *            be base64-encoded for transport.
	 * @return The ID value for the file, or "0" on failure.
	 */
	public String uploadFileFromStream(InputStream sourceStream,
			String MOVEitPath, boolean usePlainTransfer) {
		return uploadFileFromStream(sourceStream, 0, MOVEitPath, usePlainTransfer);
	}

	/***********************************************************************/
	/* Folder Management */

	/**
	 * folderGuid
	 * 
	 * Grant a group access to a folder
	 * 
	 * @param folderGuid
	 *            Folder ID
	 * @param groupName
	 *            Group name
	 * @param folderRight
	 *            Folder right
	 * @return True if the operation was successful, else false.
	 */
	public boolean addGroupFolderAccess(String folderGuid,
			String groupName, String folderRight) {
		String[] params = new String[3];
		String groupID;

		groupID = usergroupnametoid(groupName);

		// An unresolved group name returns false without a folderaccessaddgroup call.
		if (groupID != "") {
			params[0] = folderGuid;
			params[1] = groupID;
			params[2] = folderRight;
			return do_remote_trans("folderaccessaddgroup", params);
		} else {
			return false;
		}
	}

	/**
	 * folderPathHash
	 * 
	 * Grant a user access to a folder
	 * 
	 * @param folderPathHash
	 *            Folder hierarchy path
	 * @param username
	 *            User account loginname
	 * @param folderRight
	 *            Folder right
	 * @return True if the operation was successful, else false.
	 */
	public boolean addUserFolderAccess(String folderPathHash, String username,
			String folderRight) {
		String[] params = new String[3];

		params[0] = folderPathHash;
		params[1] = username;
		params[2] = folderRight;
		return do_remote_trans("folderaccessadduser", params);
	}

	/**
	 * folderPathHash
	 * 
	 * Delete a folder right for a group.
	 * 
	 * @param folderPathHash
	 *            Folder hierarchy path
	 * @param groupName
	 *            User group name
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteGroupFolderAccess(String folderPathHash,
			String groupName) {
		String[] params = new String[2];
		String groupID;

		groupID = usergroupnametoid(groupName);
		// An unresolved group name returns false without a delete call.
		if (groupID != "") {
			params[0] = folderPathHash;
			params[1] = groupID;
			return do_remote_trans("folderaccessdeletegroup", params);
		} else {
			return false;
		}
	}

	/**
	 * folderPathHash
	 * 
	 * Delete a folder right for a user.
	 * 
	 * @param folderPathHash
	 *            Folder hierarchy path
	 * @param username
	 *            User account loginname
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteUserFolderAccess(String folderPathHash, String username) {
		String[] params = new String[2];

		params[0] = folderPathHash;
		params[1] = username;
		return do_remote_trans("folderaccessdeleteuser", params);
	}

	/**
	 * folderPathHash
	 * 
	 * List all folder rights
	 * 
	 * @param folderPathHash
	 *            Folder hierarchy path
	 * @return A map of user or group names to their rights, or null on failure.
	 */
	public HashMap listFolderAccess(String folderPathHash) {
		String[] params = new String[1];
		HashMap ret;
		int i;
		String displayName,
		relationship;
		NodeList nodes;

		ret = new HashMap();
		displayName = "";

		params[0] = folderPathHash;
		if (do_remote_trans("folderlistaccess", params)) {
			nodes = ((Element) cnPayload)
					.getElementsByTagName("FolderUser");
			// Each FolderUser node yields a flag string built in the fixed order A, D, L, N, R, W,
			// E. The flags come from Relationship_Admin, _DeleteFiles, _ListFiles, _Interest,
			// _ReadFiles, _WriteFiles and _XSubs. Only the value "1" sets a flag. Example: admin,
			// read and write gives "ARW"; no flags gives "".
			for (i = 0; i < nodes.getLength(); i++) {
				// initialize value
				relationship = "";

				// Add the user name and its relationship with the folder.
				if (Utils.get_subnode_value((Element) nodes.item(i), "Username") != "") {
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_Admin").equalsIgnoreCase("1")) {
						relationship += "A";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_DeleteFiles").equalsIgnoreCase("1")) {
						relationship += "D";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_ListFiles").equalsIgnoreCase("1")) {
						relationship += "L";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_Interest").equalsIgnoreCase("1")) {
						relationship += "N";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_ReadFiles").equalsIgnoreCase("1")) {
						relationship += "R";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_WriteFiles").equalsIgnoreCase("1")) {
						relationship += "W";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_XSubs").equalsIgnoreCase("1")) {
						relationship += "E";
					}

					// Add users to the regular user list.
					displayName = Utils.get_subnode_value((Element) nodes.item(i), "LoginName");
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"HomeFolderUser").equalsIgnoreCase("1")) {
						// Home-folder users get a "HOME:" prefix and groups a "GROUP:" prefix, so
						// entries of different kinds with the same name do not collide. A repeated
						// name within one kind overwrites the earlier entry, so the last node
						// wins.
						displayName = "HOME:" + displayName;
					}
					ret.put(displayName, relationship);
				}
			}

			// Add all group rights for this folder.
			nodes = ((Element) cnPayload)
					.getElementsByTagName("FolderGroup");
			for (i = 0; i < nodes.getLength(); i++) {
				// initialize value
				relationship = "";

				// Add the group name and its relationship with the folder.
				displayName = Utils.get_subnode_value((Element) nodes.item(i), "Name");
				if (displayName != "") {
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_Admin").equalsIgnoreCase("1")) {
						relationship += "A";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_DeleteFiles").equalsIgnoreCase("1")) {
						relationship += "D";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_ListFiles").equalsIgnoreCase("1")) {
						relationship += "L";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_Interest").equalsIgnoreCase("1")) {
						relationship += "N";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_ReadFiles").equalsIgnoreCase("1")) {
						relationship += "R";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_WriteFiles").equalsIgnoreCase("1")) {
						relationship += "W";
					}
					if (Utils.get_subnode_value((Element) nodes.item(i),
							"Relationship_XSubs").equalsIgnoreCase("1")) {
						relationship += "E";
					}

					// Add group to the user list.
					displayName = "GROUP:" + displayName;
					ret.put(displayName, relationship);
				}
			}
		} else {
			// null means the call failed. An empty map means the folder lists no rights.
			ret = null;
		}
		return ret;
	}

	/**
	 * person
	 * 
	 * Get all folder rights
	 * 
	 * @param person
	 *            User account loginname
	 * @return The rights as a string of flag letters, empty if none.
	 */
	public String folderAccessForUser(String person) {
		String[] params = new String[1];
		String relationship;
		NodeList nodes;

		relationship = "";

		params[0] = person;
		if (do_remote_trans("folderaccessforuser", params)) {
			nodes = ((Element) cnPayload)
					.getElementsByTagName("FolderRelationship");
			// Flags are read only when exactly one FolderRelationship node comes back. Zero or
			// several nodes, like a failed call, give "". The letters follow the same order as in
			// listFolderAccess.
			if (nodes.getLength() == 1) {
				// Get user rights for this user.
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_Admin").equalsIgnoreCase("1")) {
					relationship += "A";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_DeleteFiles").equalsIgnoreCase("1")) {
					relationship += "D";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_ListFiles").equalsIgnoreCase("1")) {
					relationship += "L";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_Interest").equalsIgnoreCase("1")) {
					relationship += "N";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_ReadFiles").equalsIgnoreCase("1")) {
					relationship += "R";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_WriteFiles").equalsIgnoreCase("1")) {
					relationship += "W";
				}
				if (Utils.get_subnode_value((Element) nodes.item(0),
						"Relationship_XSubs").equalsIgnoreCase("1")) {
					relationship += "E";
				}
			}
		}
		return relationship;
	}

	/**
	 * MOVEitPath
	 * 
	 * Adds a folder.
	 * 
	 * @param MOVEitPath
	 *            The full path of the folder to be added.
	 * @param minimumRelationship
	 *            The relationship (folder rights) to grant to the current user
	 *            on this new folder.
	 * @return If successful, the ID of the created folder is returned. If
	 *         failure takes placed, 0 is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public int addFolder(String MOVEitPath, int minimumRelationship) {
		String[] params = new String[2];
		int ret;

		params[0] = MOVEitPath;
		params[1] = String.valueOf(minimumRelationship);
		if (do_remote_trans("folderaddbypath", params)) {
			// The new folder ID is the payload's first child parsed as an int. Any other kind of
			// first node gives 0. Text that is not a decimal int throws NumberFormatException to
			// the caller.
			if (cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE) {
				ret = Integer.parseInt(cnPayload.getFirstChild()
						.getNodeValue());
			} else {
				ret = 0;
			}
		} else {
			ret = 0;
		}
		return ret;
	}

	/**
	 * MOVEitPath
	 * 
	 * Adds a folder.
	 * 
	 * @param MOVEitPath
	 *            The full path of the folder to be added.
	 * @return If successful, the ID of the created folder is returned. If
	 *         failure takes placed, 0 is returned. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public int addFolder(String MOVEitPath) {
		// 2 is the default minimumRelationship sent to folderaddbypath.
		return addFolder(MOVEitPath, 2);
	}

	/**
	 * Adds a virtual folder pointing to a target folder.
	 * 
	 * @param newFolderPath
	 * @param target
	 * @param minimumRelationship
	 * @return id of new virtual folder, or 0
	 */
	public int addVirtualFolder(String newFolderPath, String target,
			int minimumRelationship) {
		String[] params = new String[3];
		int ret;

		params[0] = newFolderPath;
		params[1] = target;
		params[2] = String.valueOf(minimumRelationship);
		if (do_remote_trans("folderaddvirtualbypath", params)) {
			// Same parsing as addFolder: a text first child is parsed as the new ID, anything else
			// gives 0.
			if (cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE) {
				ret = Integer.parseInt(cnPayload.getFirstChild()
						.getNodeValue());
			} else {
				ret = 0;
			}
		} else {
			ret = 0;
		}
		return ret;
	}

	/**
	 * Adds a virtual folder pointing to a target folder.
	 * 
	 * @param newFolderPath
	 * @param target
	 * @return id of new virtual folder, or 0
	 */
	public int addVirtualFolder(String newFolderPath, String target) {
		// 2 is the default minimumRelationship, as for addFolder.
		return addVirtualFolder(newFolderPath, target, 2);
	}

	/**
	 * nameID
	 * 
	 * Change setting for a folder.
	 * 
	 * @param targetFolderGuid
	 *            The GUID (nameID) of the target folder.
	 * @param folderSetting
	 *            The folder setting that must be changed.
	 * @param newValue
	 *            The new value of the setting.
	 * @return true if the operation was successful, false if not.
	 */
	public boolean changeFolderSetting(String targetFolderGuid,
			String folderSetting, String newValue) {
		String[] params = new String[3];

		params[0] = targetFolderGuid;
		params[1] = folderSetting;
		params[2] = newValue;
		return do_remote_trans("folderchangesetting", params);
	}

	/**
	 * nameID
	 * 
	 * Delete a folder from the server.
	 * 
	 * @param targetFolderGuid
	 *            The GUID (nameID) of the source folder.
	 * @return true if the operation was successful, false if not.
	 */
	public boolean deleteFolder(String targetFolderGuid) {
		String[] params = new String[1];

		params[0] = targetFolderGuid;
		return do_remote_trans("folderdelete", params);
	}

	/**
	 * MOVEitPath
	 * 
	 * Finds a list of files inside this folder and its subfolders, and returns
	 * sets of file details for each file found into a HashMap. Items in the
	 * HashMap are in the form HashMap(String (FilePath), MOVEItFileInfo).
	 * 
	 * @param folderPath
	 *            The folder path.
	 * 
	 * @return The HashMap containing the set of MOVEitFileInfo objects.
	 */
	public HashMap findFiles(String folderPath) {
		return findFilesInFolder(folderPath, "");
	}

	/**
	 * MOVEitPath
	 * 
	 * Finds a list of files inside this folder matching a specific file mask,
	 * and its subfolders, and returns sets of file details for each file found.
	 * 
	 * @param folderPath
	 *            The folder path from which the file search will be done.
	 * @param searchMask
	 *            The file search mask.
	 * @return The HashMap containing the set of MOVEitFileInfo objects.
	 */
	public HashMap findFilesInFolder(String folderPath,
			String searchMask) {
		HashMap ret;
		int i;
		NodeList nodes;
		String[] params = new String[2];
		MOVEitFileInfo fileInfo;

		params[0] = folderPath;
		params[1] = searchMask;
		if (do_remote_trans("folderfindfiles", params)) {
			ret = new HashMap();

			nodes = ((Element) cnPayload)
					.getElementsByTagName("Result");
			for (i = 0; i < nodes.getLength(); i++) {
				fileInfo = new MOVEitFileInfo();
				fileInfo.initializeData(nodes.item(i));
				if (fileInfo.dataInitialized()) {
					// Results are keyed by path. A later result with the same path replaces the
					// earlier one, and results that fail to initialize are dropped.
					ret.put(fileInfo.path(), fileInfo);
				}
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/***********************************************************************/
	/**
	 * MOVEitPath
	 * 
	 * Finds a list of files inside this folder and its subfolders that are new.
	 * 
	 * @param folderPath
	 *            The folder path from which the file search will be done.
	 * @return The HashMap containing the set of MOVEitFileInfo objects.
	 */
	public HashMap findNewFiles(String folderPath) {
		return findNewFilesInFolder(folderPath, "");
	}

	/**
	 * folderPathhash
	 * 
	 * Finds a list of new files inside this folder matching a specific file
	 * mask, and its subfolders, and returns sets of file details for each file
	 * found.
	 * 
	 * @param folderPathhash
	 *            The folder path from which the file search will be done.
	 * @param searchMask
	 *            The file search mask.
	 * @return The HashMap containing the set of MOVEitFileInfo objects.
	 */
	public HashMap findNewFilesInFolder(String folderPathhash,
			String searchMask) {
		String[] params = new String[3];
		HashMap ret;
		int i;
		NodeList nodes;
		MOVEitFileInfo fileInfo;

		params[0] = folderPathhash;
		params[1] = searchMask;
		// The third parameter "1" turns the folderfindfiles call also used by findFilesInFolder
		// into a new-files-only search.
		params[2] = "1";
		if (do_remote_trans("folderfindfiles", params)) {
			ret = new HashMap();

			nodes = ((Element) cnPayload)
					.getElementsByTagName("Result");
			for (i = 0; i < nodes.getLength(); i++) {
				fileInfo = new MOVEitFileInfo();
				fileInfo.initializeData(nodes.item(i));
				if (fileInfo.dataInitialized()) {
					ret.put(fileInfo.path(), fileInfo);
				}
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * MOVEitPath
	 * 
	 * Returns folder information.
	 * 
	 * @param MOVEitPath
	 *            The full path of the folder for which details are required.
	 * @return If successful, the function returns the folder's details in a
	 *         MOVEitFolderInfo structure. If failure takes placed, the function
	 *         returns null. Use the statusCode and statusDescription methods to
	 *         see the details of the failure.
	 */
	public MOVEitFolderInfo getFolderDetails(String MOVEitPath) {
		String[] params = new String[1];
		MOVEitFolderInfo ret;

		params[0] = MOVEitPath;
		if (do_remote_trans("folderviewsettings", params)) {
			ret = new MOVEitFolderInfo();
			ret.initializeData(Utils.get_subnode((Element) cnPayload, "Folder"));

			if (!ret.dataInitialized()) {
				ret = null;
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * User account loginname
	 * 
	 * Get the home folder of a user.
	 * 
	 * @param loginName
	 *            User account loginname
	 * @return The home folder, or null on failure
	 */
	public MOVEitFolderInfo getHomeFolder(String loginName) {
		String[] params = new String[1];
		MOVEitFolderInfo retinfo;

		params[0] = loginName;
		if (do_remote_trans("foldergethome", params)) {
			retinfo = new MOVEitFolderInfo();
			retinfo.initializeData(Utils.get_subnode((Element) cnPayload, "Folder"));
			if (!retinfo.dataInitialized()) {
				retinfo = null;
			}
		} else {
			retinfo = null;
		}
		return retinfo;
	}

	/**
	 * User account loginname
	 * 
	 * Get the target folder of a user.
	 * 
	 * @param loginName
	 *            User account loginname
	 * @return The target folder, or null on failure
	 */
	public MOVEitFolderInfo getTargetFolder(String loginName) {
		MOVEitFolderInfo retinfo;
		String[] params = new String[1];

		params[0] = loginName;
		if (do_remote_trans("foldergettarget", params)) {
			retinfo = new MOVEitFolderInfo();
			retinfo.initializeData(Utils.get_subnode((Element) cnPayload, "Folder"));
			if (!retinfo.dataInitialized()) {
				retinfo = null;
			}
		} else {
			retinfo = null;
		}
		return retinfo;
	}

	/**
	 * ID
	 * 
	 * List all files in a folder.
	 * 
	 * @param folderID
	 *            The folder database ID.
	 * @return A list of files in the folder (if any)
	 */
	public HashMap listFilesInFolder(String folderID) {
		String[] params = new String[1];
		HashMap ret;
		int i;
		MOVEitFileInfo fileInfo;
		NodeList nodes;

		params[0] = folderID;
		if (do_remote_trans("folderlistfilesin", params)) {
			ret = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("File");
			for (i = 0; i < nodes.getLength(); i++) {
				fileInfo = new MOVEitFileInfo();
				fileInfo.initializeData(nodes.item(i));
				if (fileInfo.dataInitialized()) {
					// Files are keyed by path; failed entries are dropped, and a repeated path
					// keeps the last node.
					ret.put(fileInfo.path(), fileInfo);
				}
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Folder ID
	 * 
	 * List all files from a folder that match a search mask
	 * 
	 * @param folderID
	 *            The folder database ID.
	 * @param searchMask
	 *            The file mask to search for
	 * @return A list of files in the folder (if any)
	 */
	public HashMap listFilesInFolderWithMask(String folderID,
			String searchMask) {
		String[] params = new String[2];
		HashMap ret;
		int i;
		MOVEitFileInfo fileInfo;
		NodeList nodes;

		params[0] = folderID;
		// The mask is the second argument to the same folderlistfilesin transaction used by
		// listFilesInFolder.
		params[1] = searchMask;
		if (do_remote_trans("folderlistfilesin", params)) {
			ret = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("File");
			for (i = 0; i < nodes.getLength(); i++) {
				fileInfo = new MOVEitFileInfo();
				fileInfo.initializeData(nodes.item(i));
				if (fileInfo.dataInitialized()) {
					ret.put(fileInfo.path(), fileInfo);
				}
			}
		} else {
			ret = null;
		}
		return ret;

	}

	/**
	 * folderPathHash
	 * 
	 * List all sub folders from within a folder.
	 * 
	 * @param folderPathHash
	 *            The folder database ID.
	 * @return A list of sub folders in the folder (if any)
	 */
	public HashMap listFoldersInFolder(String folderPathHash) {
		String[] params = new String[1];
		HashMap ret;
		Node node_subfolders;
		int i;
		MOVEitFolderInfo folderInfo;
		NodeList nodes;

		params[0] = folderPathHash;
		if (do_remote_trans("folderlistsubfolders", params)) {
			node_subfolders = Utils.get_subnode((Element) cnPayload,
					"SubFolders");
			// A response without SubFolders gives null rather than an empty map, so callers cannot
			// tell it from a failed call by the return value alone.
			if (node_subfolders != null) {
				ret = new HashMap();
				nodes = ((Element) node_subfolders)
						.getElementsByTagName("Folder");
				for (i = 0; i < nodes.getLength(); i++) {
					folderInfo = new MOVEitFolderInfo();
					folderInfo.initializeData(nodes.item(i));
					if (folderInfo.dataInitialized()) {
						ret.put(folderInfo.path(), folderInfo);
					}
				}
			} else {
				ret = null;
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * List all folders under the root folder.
	 * 
	 * @return A list of folders (if any)
	 */
	public HashMap listFolders() {
		return listFolders("");
	}

	/**
	 * List all folders.
	 * 
	 * @param parentFolderGuid
	 *            A parent folder ID. If empty, will list all folders under the
	 *            root folder.
	 * @return A list of folders (if any)
	 */
	public HashMap listFolders(String parentFolderGuid) {
		String[] params = new String[5];
		HashMap ret;
		int i;
		MOVEitFolderInfo folderInfo;
		NodeList nodes;

		// Only the fifth slot is filled; the first four folderlist parameters stay null.
		params[4] = parentFolderGuid;
		if (do_remote_trans("folderlist", params)) {
			ret = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("Folder");
			for (i = 0; i < nodes.getLength(); i++) {
				folderInfo = new MOVEitFolderInfo();
				folderInfo.initializeData(nodes.item(i));
				if (folderInfo.dataInitialized()) {
					ret.put(folderInfo.path(), folderInfo);
				}
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * folderPathHash
	 * 
	 * Renames a folder
	 * 
	 * @param folderPathHash
	 *            Folder hierarchy path
	 * @param newName
	 *            The new name for the folder
	 * @return True if the operation was successful, else false.
	 */
	public boolean renameFolder(String folderPathHash,
			String newName) {
		String[] params = new String[2];

		params[0] = folderPathHash;
		params[1] = newName;
		return do_remote_trans("folderrename", params);
	}

	/***********************************************************************/
	/* Mailboxes */
	/***********************************************************************/

	/**
	 * folderPathHash
	 * 
	 * Adds a mailbox.
	 * 
	 * @param folderPathHash
	 *            Mailbox GUID
	 * @return The mailbox ID, or 0 on failure
	 */
	public int addMailbox(String folderPathHash) {
		int ret;
		String[] params = new String[1];

		params[0] = folderPathHash;
		if (do_remote_trans("mailboxaddbypath", params)) {
			// Same parsing as addFolder: a text first child is parsed as the new mailbox ID,
			// anything else gives 0.
			if (cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE) {
				ret = Integer.parseInt(cnPayload.getFirstChild()
						.getNodeValue());
			} else
				ret = 0;
		} else
			ret = 0;

		return ret;
	}

	/**
	 * folderPathHash
	 * 
	 * Deletes a mailbox.
	 * 
	 * @param folderPathHash
	 *            Mailbox GUID
	 * @return true if the operation was successful, false if not.
	 */
	public boolean deleteMailbox(String folderPathHash) {
		String[] params = new String[1];

		params[0] = folderPathHash;
		return do_remote_trans("mailboxdelete", params);
	}

	/**
	 * List all mailboxes in organization
	 * 
	 * @return The HashMap containing the mailbox list
	 */
	public HashMap listMailboxes() {
		String[] params = new String[1];
		HashMap ret;
		int i;
		MOVEitFolderInfo folderInfo;
		NodeList nodes;

		// "0" lists only the caller's own mailboxes. listMailboxesAndShared sends "1" to include
		// shared ones.
		params[0] = "0";
		if (do_remote_trans("mailboxlistall", params)) {
			ret = new HashMap();
			nodes = ((Element) cnPayload)
					.getElementsByTagName("Mailbox");
			for (i = 0; i < nodes.getLength(); i++) {
				folderInfo = new MOVEitFolderInfo();
				folderInfo.initializeData(nodes.item(i));
				if (folderInfo.dataInitialized()) {
					ret.put(folderInfo.path(), folderInfo);
				}
			}
		} else {
			ret = null;
		}

		return ret;
	}

	/**
	 * List all mailboxes and shared mailboxes in organization
	 * 
	 * @return The list of mailbox maps, one per user
	 */
	public List<HashMap> listMailboxesAndShared() {
		String[] params = new String[1];
		List<HashMap> ret;
		int i, j;
		MOVEitFolderInfo folderInfo;
		NodeList userNodes, mailboxNodes;
		Node mailboxes;

		params[0] = "1"; // not a mistake, set to "1", to include shared
							// mailboxes
		if (do_remote_trans("mailboxlistall", params)) {
			ret = new ArrayList();
			userNodes = ((Element) cnPayload).getElementsByTagName("User");
			for (i = 0; i < userNodes.getLength(); i++) {
				HashMap sharedUserHash = new HashMap();
				mailboxes = Utils.get_subnode((Element) userNodes.item(i),
						"Mailboxes");

				// if this is our own mailboxes (no share) then get them...
				if (mailboxes == null) {
					mailboxes = Utils.get_subnode((Element) cnPayload,
							"Mailboxes");
				}

				mailboxNodes = ((Element) mailboxes)
						.getElementsByTagName("Mailbox");
				for (j = 0; j < mailboxNodes.getLength(); j++) {
					folderInfo = new MOVEitFolderInfo();
					folderInfo.initializeData(mailboxNodes.item(j));
					if (folderInfo.dataInitialized()) {
						sharedUserHash.put(folderInfo.path(), folderInfo);
					}
				}
				ret.add(sharedUserHash);
			}
		} else {
			ret = null;
		}

		return ret;
	}

	/**
	 * folderPathHash
	 * 
	 * Renames a mailbox
	 * 
	 * @param folderPathHash
	 *            Mailbox GUID
	 * @param newName
	 *            The new name for the mailbox
	 * @return True if the operation was successful, else false.
	 */
	public boolean renameMailbox(String folderPathHash,
			String newName) {
		String[] params = new String[2];

		params[0] = folderPathHash;
		params[1] = newName;
		return do_remote_trans("mailboxrename", params);
	}

	/***********************************************************************/
	/* Message Management */
	/***********************************************************************/

	/**
	 * Message Folder
	 * 
	 * Returns the list of message details for the containing folder.
	 * 
	 * @param messageFolder
	 *            Specifies the message folder to be listed for the current
	 *            user.
	 * 
	 * @param folderPathHash
	 *            Empty or the GUID of the mailbox to which the action must be
	 *            applied.
	 * 
	 * @return If successful, the function returns a hashmap of structures
	 *         containing the requested message details. If failure takes place,
	 *         the function returns null. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public HashMap listMessages(String messageFolder,
			String folderPathHash) {
		Node node;
		String[] params = new String[2];
		HashMap ret;
		int i;
		NodeList nodes;
		MOVEitMessageInfo messageInfo;

		params[0] = messageFolder;
		params[1] = folderPathHash;
		if (do_remote_trans("msglist", params)) {
			ret = new HashMap();
			node = Utils.get_subnode((Element) cnPayload, "Messages");
			if (node != null) {
				nodes = ((Element) node)
						.getElementsByTagName("Message");
				for (i = 0; i < nodes.getLength(); i++) {
					messageInfo = new MOVEitMessageInfo();
					messageInfo.initializeData(nodes.item(i));
					// State is set to "Sent" before the initialization check, so every returned
					// entry is marked sent. Keys are message IDs as strings, and a duplicate ID
					// keeps the last node.
					messageInfo.state("Sent");
					if (messageInfo.dataInitialized()) {
						ret.put(String.valueOf(messageInfo.ID()), messageInfo);
					}
				}
			} else {
				// A response without Messages gives null, the same as a failed call.
				ret = null;
			}
		} else {
			ret = null;
		}

		return ret;
	}

	/**
	 * messageFolder
	 * 
	 * Returns the list of message details for the containing folder.
	 * 
	 * @param messageFolder
	 *            Specifies the message folder to be listed for the current
	 *            user.
	 * 
	 * @return If successful, the function returns a hashmap of structures
	 *         containing the requested message details. If failure takes place,
	 *         the function returns null. Use the statusCode and
	 *         statusDescription methods to see the details of the failure.
	 */
	public HashMap listMessages(String messageFolder) {
		return listMessages(messageFolder, "");
	}

	/**
	 * List all new messages
	 * 
	 * @return A list of new messages (if any)
	 */
	public HashMap listNewMessages() {
		Node node;
		String[] params = new String[1];
		int i;
		HashMap ret;
		NodeList nodes;
		MOVEitMessageInfo messageInfo;

		params[0] = "0";
		if (do_remote_trans("msglistnew", params)) {
			ret = new HashMap();
			node = Utils.get_subnode((Element) cnPayload, "Messages");
			if (node != null) {
				nodes = ((Element) node)
						.getElementsByTagName("Message");
				for (i = 0; i < nodes.getLength(); i++) {
					messageInfo = new MOVEitMessageInfo();
					messageInfo.initializeData(nodes.item(i));
					messageInfo.state("Sent");
					if (messageInfo.dataInitialized()) {
						ret.put(String.valueOf(messageInfo.ID()), messageInfo);
					}
				}
			} else {
				ret = null;
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * List all new messages, including those of shared mailboxes
	 * 
	 * @return A list of new message maps (if any)
	 */
	public List<HashMap> listNewMessagesAndShared() {
		Node messages;
		String[] params = new String[1];
		List<HashMap> ret;
		int i, j;
		HashMap sharedUserHash;
		NodeList userNodes, messageNodes;
		MOVEitMessageInfo messageInfo;

		params[0] = "1"; // Not a mistake, set to 1 to include shared
		if (do_remote_trans("msglistnew", params)) {
			// If the response contains ForUser nodes, process each of those
			// separately and place each in its own map.
			// If no ForUser node, then just process as usual.

			messages = Utils.get_subnode((Element) cnPayload, "Messages");
			if (messages != null) {
				ret = new ArrayList();
				userNodes = ((Element) messages)
						.getElementsByTagName("ForUser");

				// With ForUser nodes, each one that has a NewMessages child adds one map. ForUser
				// nodes without that child are skipped, so the list can be shorter than the number
				// of users. Without any ForUser node, all Message descendants of Messages go into
				// a single map.
				if (userNodes.getLength() > 0) {
					for (i = 0; i < userNodes.getLength(); i++) {
						sharedUserHash = new HashMap();
						messages = Utils.get_subnode((Element) userNodes.item(i),
								"NewMessages");
						if (messages != null) {
							messageNodes = ((Element) messages)
									.getElementsByTagName("Message");
							for (j = 0; j < messageNodes.getLength(); j++) {
								messageInfo = new MOVEitMessageInfo();
								messageInfo.initializeData(messageNodes.item(j));
								messageInfo.state("Sent");
								if (messageInfo.dataInitialized()) {
									sharedUserHash.put(
											String.valueOf(messageInfo.ID()),
											messageInfo);
								}
							}

							ret.add(sharedUserHash);
						}

					}
				} else {
					sharedUserHash = new HashMap();
					messageNodes = ((Element) messages)
							.getElementsByTagName("Message");
					for (i = 0; i < messageNodes.getLength(); i++) {
						messageInfo = new MOVEitMessageInfo();
						messageInfo.initializeData(messageNodes.item(i));
						messageInfo.state("Sent");
						if (messageInfo.dataInitialized()) {
							sharedUserHash.put(
									String.valueOf(messageInfo.ID()),
									messageInfo);
						}
					}

					ret.add(sharedUserHash);
				}

			} else {
				ret = null;
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * subject
	 * 
	 * Creates a pending new message.
	 * 
	 * @param recipient
	 *            One single recipient. For multiple recipients, use the
	 *            addRecipientUser method.
	 * @param subject
	 *            Message subject
	 * @param body
	 *            Message body
	 * @return MOVEitMessageInfo object that is created
	 */
	public MOVEitMessageInfo composeNewMessage(String recipient, String subject,
			String body) {
		MOVEitMessageInfo ret;

		ret = new MOVEitMessageInfo();
		// The sender defaults to the login stored at sign-on, which is empty until signon
		// succeeds.
		ret.from(csUsername);
		ret.state("Pending");
		// An empty recipient adds nothing; more recipients can be added on the returned object.
		if (recipient != "") {
			ret.addRecipientUser(recipient);
		}
		ret.subject(subject);
		ret.body(body);
		// Set defaults
		ret.deliveryReceipts(0);
		ret.noReply(0);
		ret.maxAttachDownloads(0);
		ret.customExpiration(0);
		return ret;
	}

	/**
	 * recipient
	 * 
	 * Creates a pending new message.
	 * 
	 * @param recipient
	 *            One single recipient. For multiple recipients, use the
	 *            addRecipientUser method.
	 * @param subject
	 *            Message subject
	 * @return MOVEitMessageInfo object that is created
	 */
	public MOVEitMessageInfo composeNewMessage(String recipient, String subject) {
		return composeNewMessage(recipient, subject, "");
	}

	/**
	 * recipient
	 * 
	 * Creates a pending new message.
	 * 
	 * @param recipient
	 *            One single recipient. For multiple recipients, use the
	 *            addRecipientUser method.
	 * @return MOVEitMessageInfo object that is created
	 */
	public MOVEitMessageInfo composeNewMessage(String recipient) {
		return composeNewMessage(recipient, "", "");
	}

	/**
	 * Creates a pending new message.
	 * 
	 * @return MOVEitMessageInfo object that is created
	 */
	public MOVEitMessageInfo composeNewMessage() {
		return composeNewMessage("", "", "");
	}

	/**
	 * File Attachment Path
	 * 
	 * Deletes a message from one of a user's default message folders.
	 * 
	 * @param messageFolder
	 *            Specifies the message folder from which the message should be
	 *            deleted.
	 * @param fileGuid
	 *            The ID of the message's file attachment (MessageFileID), or
	 *            the ID of the message (MessageID) if you intend to delete the
	 *            entire message.
	 * @param folderPathHash
	 *            Empty or the GUID of the mailbox to which the action must be
	 *            applied.
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteMessage(String messageFolder, String fileGuid,
			String folderPathHash) {
		String[] params = new String[3];

		params[0] = messageFolder;
		params[1] = fileGuid;
		params[2] = folderPathHash;
		// An empty mailbox GUID is sent when the action applies to the caller's own mailbox.
		return do_remote_trans("msgdelete", params);
	}

	/**
	 * messageFolder
	 * 
	 * Deletes a message from one of a user's default message folders.
	 * 
	 * @param messageFolder
	 *            Specifies the message folder from which the message should be
	 *            deleted.
	 * @param fileGuid
	 *            The ID of the message's file attachment (MessageFileID), or
	 *            the ID of the message (MessageID) if you intend to delete the
	 *            entire message.
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteMessage(String messageFolder, String fileGuid) {
		return deleteMessage(messageFolder, fileGuid, "");
	}

	/**
	 * messageFolder
	 * 
	 * Deletes a message from one of a user's default message folders.
	 * 
	 * @param messageFolder
	 *            Specifies the message folder from which the message should be
	 *            deleted.
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteMessage(String messageFolder) {
		return deleteMessage(messageFolder, "", "");
	}

	/**
	 * messageID
	 * 
	 * Moves a message from the source path to destination path.
	 * 
	 * @param messageID
	 *            The message ID, or the ID of the message's file attachment
	 *            (MessageFileID).
	 * @param destinationPath
	 *            The destination message folder.
	 * @param sourcePath
	 *            The current message folder.
	 * @param folderPathHash
	 *            Empty or the GUID of the mailbox to which the action must be
	 *            applied.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean moveMessage(String messageID, String destinationPath,
			String sourcePath, String folderPathHash) {
		String[] params = new String[4];

		params[0] = messageID;
		// The request order is source before destination, which is the reverse of the argument
		// order.
		params[1] = sourcePath;
		params[2] = destinationPath;
		params[3] = folderPathHash;
		return do_remote_trans("msgmove", params);
	}

	/**
	 * sourcePath
	 * 
	 * Moves a message from the source path to destination path.
	 * 
	 * @param messageID
	 *            The message ID, or the ID of the message's file attachment
	 *            (MessageFileID).
	 * @param destinationPath
	 *            The destination message folder.
	 * @param sourcePath
	 *            The current message folder.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean moveMessage(String messageID, String destinationPath,
			String sourcePath) {
		return moveMessage(messageID, destinationPath, sourcePath, "");
	}

	/**
	 * messageID
	 * 
	 * Moves a message, specifying only its source path.
	 * 
	 * @param messageID
	 *            The message ID, or the ID of the message's file attachment
	 *            (MessageFileID).
	 * @param sourcePath
	 *            The path from which the message will be moved.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean moveMessage(String messageID, String sourcePath) {
		// The destination is sent empty; only the message and source folder are given.
		return moveMessage(messageID, "", sourcePath, "");
	}

	/**
	 * fileGuid
	 * 
	 * Retrieves the message for the specified fileGuid, if that message is
	 * found.
	 * 
	 * @param fileGuid
	 *            The ID of the message's file attachment (MessageFileID), or
	 *            the ID of the message (MessageID).
	 * @param messageFolder
	 *            The message folder containing the message. "0" and "-1" are
	 *            not sent.
	 * @param folderPathHash
	 *            Empty or the GUID of the mailbox to which the action must be
	 *            applied.
	 * @return The requested message, or null on error.
	 */
	public MOVEitMessageInfo readMessage(String fileGuid, String messageFolder,
			String folderPathHash) {
		String[] params = new String[3];
		MOVEitMessageInfo messageInfo;

		params[0] = fileGuid;
		// For "0" or "-1" the folder slot is left null instead of being sent.
		if (!messageFolder.equals("0") && !messageFolder.equals("-1")) {
			params[1] = messageFolder;
		}
		params[2] = folderPathHash;
		if (do_remote_trans("msgread", params)) {
			messageInfo = new MOVEitMessageInfo();
			messageInfo.initializeData(Utils.get_subnode((Element) cnPayload,
					"Message"));
			messageInfo.state("Sent");

			if (!messageInfo.dataInitialized()) {
				messageInfo = null;
			}
		} else {
			messageInfo = null;
		}

		return messageInfo;
	}

	/**
	 * fileGuid
	 * 
	 * Retrieves the message for the specified fileGuid, if that message is
	 * found.
	 * 
	 * @param fileGuid
	 *            The ID of the message's file attachment (MessageFileID), or
	 *            the ID of the message (MessageID).
	 * @param messageFolder
	 *            The message folder containing the message.
	 * @return The requested message, or null on error.
	 */
	public MOVEitMessageInfo readMessage(String fileGuid, String messageFolder) {
		return readMessage(fileGuid, messageFolder, "");
	}

	/**
	 * fileGuid
	 * 
	 * Retrieves the message for the specified fileGuid, if that message is
	 * found.
	 * 
	 * @param fileGuid
	 *            The ID of the message's file attachment (MessageFileID), or
	 *            the ID of the message (MessageID).
	 * @return The requested message, or null on error.
	 */
	public MOVEitMessageInfo readMessage(String fileGuid) {
		return readMessage(fileGuid, "", "");
	}

	/***********************************************************************/
	/* Recipients */
	/***********************************************************************/
	private List<String> getDMZFormattedRecipientList(MOVEitMessageInfo messageInfo) {
		// Each entry has the form class:type:name. The class is lower-cased and the type is
		// "group" or "user". A user recipient x whose class prints as "To" becomes "to:user:x". A
		// message without recipients gives an empty list, never null.
		List<String> recipList = new ArrayList();
		String classStr,
		cmd;
		Collection recipCollection;

		// Build the list of recipients (message may be empty) from the
		// message, prefixed with the recipient class.
		recipCollection = messageInfo.getRecipientsCollection();
		if (recipCollection != null) {
			for (MOVEitMessageInfo.MOVEitMessageRecipient sRecip : (Collection<MOVEitMessageInfo.MOVEitMessageRecipient>) recipCollection) {
				classStr = sRecip.getRecipientClass().toString().toLowerCase() + ":";

				// First part = class, second = type (user or group), third =
				// actual value.
				cmd = classStr + (sRecip.isGroup() ? "group:" : "user:");
				cmd += sRecip.getName();
				recipList.add(cmd);
			}
		}
		return recipList;
	}

	/**
	 * messageInfo
	 * 
	 * Asks the server to verify the message's recipients.
	 * 
	 * @param messageInfo
	 *            MOVEitMessageInfo containing the recipient list and the from
	 *            address.
	 * 
	 * @return A map of invalid recipient names to comma-separated lists of
	 *         possible matches; an empty map if there are no recipients; null
	 *         on failure.
	 */
	public HashMap checkMessageRecipients(MOVEitMessageInfo messageInfo) {
		String[] params;
		String idList;
		Node node,
		matches;
		int i, j;
		String subnodeName;
		NodeList nodes,
		matchesNodes;
		List<String> recipList;
		HashMap ret;

		params = new String[2];
		ret = null;
		do { // not a loop, just for structural convenience (used to break out
				// if necessary)
			// Use the helper function to set the recipList variable.
			recipList = getDMZFormattedRecipientList(messageInfo);
			// With no recipients there is nothing to check, so an empty map is returned without a
			// server call. null is reserved for a failed or incomplete response.
			if (recipList.size() == 0) {
				ret = new HashMap();
				break;
			}

			// All recipients travel in one comma-joined argument, for example
			// "to:user:a,cc:group:b". The sender goes in the second argument.
			params[0] = Utils.join(recipList, ",");
			params[1] = messageInfo.from();

			// Now ask the server to try and figure out the addresses.
			if (do_remote_trans("msgcheckrecips", params)) {
				node = Utils.get_subnode((Element) cnPayload, "Results");
				// A successful call whose payload has no Results node still returns null.
				if (node != null) {
					ret = new HashMap();

					nodes = ((Element) node)
							.getElementsByTagName("InvalidRecip");
					for (i = 0; i < nodes.getLength(); i++) {
						// Now dig into this matching node to get all returned
						// values...
						String realname = Utils.get_subnode_value((Element) nodes.item(i), "RecipName");
						if (realname != "") {
							idList = "";
							matches = Utils.get_subnode((Element) nodes.item(i),
									"Matches");
							matchesNodes = ((Element) matches)
									.getElementsByTagName("*");
							for (j = 0; j < matchesNodes.getLength(); j++) {
								// Get specific fields by looking at node type
								subnodeName = matchesNodes.item(j).getNodeName();
								if (subnodeName == "User"
										|| subnodeName == "UserCanBeAdded") {
									idList += Utils.get_subnode_value(
											(Element) matchesNodes.item(j),
											"Username")
											+ ",";
								} else if (subnodeName == "Group"
										|| subnodeName == "GroupCanBeAdded") {
									idList += Utils.get_subnode_value(
											(Element) matchesNodes.item(j),
											"ID")
											+ ",";
								}
							}

							// This strips the trailing comma the loop leaves after each value, so
							// "a,7," becomes "a,7". A recipient with no matches keeps "".
							if (idList != "") {
								// Remove the last comma
								idList = idList.substring(0,
										idList.length() - 1);
							}

							// If the server lists the same recipient name twice, the first entry
							// is kept.
							if (!ret.containsKey(realname)) {
								ret.put(realname, idList);
							}
						}
					}

				}
			}
		} while (false);
		return ret;
	}

	/**
	 * messageInfo
	 * 
	 * Sends a pending new message to the server.
	 * 
	 * @param messageInfo
	 *            MOVEitMessageInfo containing the pending message.
	 * @param useCurrentUserAsSender
	 *            A boolean value indicating whether the current user should be
	 *            listed as the sender of the message.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean sendMessage(MOVEitMessageInfo messageInfo,
			boolean useCurrentUserAsSender) {
		boolean bRetVal;
		List<String> recipList;
		String fileID;
		Collection attachmentCollection;

		bRetVal = false;

		//
		// Logic
		//
		// Does the MOVEitMessageInfo structure contain a pending message?
		if (messageInfo.isPending()) {
			// Yes - send the message.

			// Use the helper function to set the recipList variable.
			recipList = getDMZFormattedRecipientList(messageInfo);

			// The error code is cleared before the attachments are uploaded. The check further
			// down then reflects only this call's uploads, not an earlier failure.
			ciErrorCode = ERR_NONE;

			// Ensure that all the message's local attachments have been
			// uploaded, and that their messageInfo structure fields have been
			// updated accordingly.
			attachmentCollection = messageInfo.getAttachmentsCollection();

			if (attachmentCollection != null) {
				for (MOVEitMessageInfo.MOVEitMessageAttachment messageAttachment : (Collection<MOVEitMessageInfo.MOVEitMessageAttachment>) attachmentCollection) {
					// Only local attachments are uploaded. In-memory data is used first, otherwise
					// the file at the local path. Uploads go into folder "0". Attachments already
					// uploaded are left as they are.
					if (messageAttachment.isLocal()) {
						// The attachment is not a remote attachment - upload
						// it, using folder "0" as the parent folder.
						if (messageAttachment.hasData()) {
							fileID = do_file_upload(messageAttachment
									.getName(), "", "0", messageAttachment
									.getLocalData());
						} else {
							File srcFile = new File(messageAttachment
									.getLocalPath());
							fileID = do_file_upload_fh(srcFile.getName(), "",
									"0", srcFile);
						}

						// Replace the local attachment reference with the
						// uploaded file reference (its ID), but only if the
						// file upload succeeded.
						if (fileID != "0") {
							messageInfo.convertLocalAttachmentToUploaded(
									messageAttachment.getName(), fileID);
						} else {
							// An error has occured - abort.
							break;
						}
					}
				}
			}

			// The post goes ahead only when no error code was recorded since the reset above.
			if (ciErrorCode == ERR_NONE) {

				ClientBase.RequestParams params = new ClientBase.RequestParams();

				params.setArg(1, messageInfo.subject());

				params.setArg(2, Utils.join(recipList, ","));

				// Append the ID of the parent message only if it is positive.
				if (Integer.parseInt(messageInfo.parentID()) > 0) {
					params.setArg(3, messageInfo.parentID());
				} else {
					params.setArg(3, "");
				}

				params.setArg(4, messageInfo.body());
				params.setArg(5, Integer.toString(messageInfo
						.customExpiration()));
				params.setArg(6, messageInfo.derivativeID());
				params.setArg(7, messageInfo.replyForwardType());
				params.setArg(8, Integer.toString(messageInfo.noReply()));
				params.setArg(9, Utils.join(messageInfo
						.getUploadedAttachmentIDs(), ","));
				// Argument 10 is always "1".
				params.setArg(10, "1"); // attachCarrier parameter
				params.setArg(11, Integer.toString(messageInfo
						.deliveryReceipts()));
				params.setArg(12, Integer.toString(messageInfo
						.maxAttachDownloads()));

				// Build the MsgPostOptions string.
				params.setOpt(4, messageInfo.secureBody() ? "1" : "0");

				// from address
				params.setOpt(8, messageInfo.from());

				//
				// execute call
				// After that, the server returns the completed and posted
				// message info.
				//
				if (do_remote_trans("msgpost", params)) {
					// Store the MESSAGE node to extract the complete message's
					// parameters (which includes the message's assigned ID).
					messageInfo.initializeData(Utils.get_subnode((Element) cnPayload, "Message"));
					messageInfo.state("Sent");
					if (messageInfo.dataInitialized()) {
						messageInfo.processRecipientsNode(Utils.get_subnode((Element) cnPayload, "RecipientList"));

						// Message processing complete.
						bRetVal = true;
					}
				}
			}
		}
		return bRetVal;
	}

	/**
	 * messageInfo
	 * 
	 * Sends a pending new message to the server.
	 * 
	 * @param messageInfo
	 *            MOVEitMessageInfo containing the pending message.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean sendMessage(MOVEitMessageInfo messageInfo) {
		return sendMessage(messageInfo, true);
	}

	/***********************************************************************/
	/* User Management */
	/***********************************************************************/
	/**
	 * @return A read-only list of MOVEitUserInfo objects
	 */
	public List<MOVEitUserInfo> listSendAsUsers() {
		// This is a read-only view of the live list, so a later signon or signoff shows through
		// it.
		return Collections.unmodifiableList(clistSendAsUserInfo);
	}

	/**
	 * @param userID
	 *            The user ID
	 * @return The first matching send-as user, or null if none matches
	 */
	public MOVEitUserInfo getSendAsUserInfo(String userID) {
		// Linear search that returns the first send-as user whose ID equals userID. The list is
		// filled at sign-on and cleared at sign-off.
		Iterator itr = clistSendAsUserInfo.iterator();
		while (itr.hasNext()) {
			MOVEitUserInfo retinfo = (MOVEitUserInfo) itr.next();

			if (userID.equals(retinfo.ID())) {
				return retinfo;
			}
		}
		return null;
	}

	/**
	 * user
	 * 
	 * Add a new user account.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param qualityGroupMem
	 *            The group to which this user should be added.
	 * @param sysAdmin
	 *            System administrator setting.
	 * @param disableAutoUpdatePass
	 *            If true, sends "1" for this option.
	 * @param MOVEitOrgString
	 *            Represents the MOVEit Organization to which the user account
	 *            will be assigned.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUser(String user, String password, String realName,
			String email, int qualityGroupMem, String sysAdmin,
			boolean disableAutoUpdatePass, String MOVEitOrgString) {
		String[] params = new String[9];

		params[0] = user;
		params[1] = password;
		// The password is sent twice, in slots 2 and 3.
		params[2] = password;
		params[3] = MOVEitOrgString;
		params[4] = realName;
		params[5] = email;
		params[6] = String.valueOf(qualityGroupMem);
		params[7] = sysAdmin;
		// false sends "" rather than "0".
		params[8] = disableAutoUpdatePass ? "1" : "";

		return do_remote_trans("useradd", params);
	}

	/**
	 * user
	 * 
	 * Add a new user account in the current organization.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param qualityGroupMem
	 *            The group to which this user should be added.
	 * @param sysAdmin
	 *            System administrator setting.
	 * @param disableAutoUpdatePass
	 *            If true, sends "1" for this option.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUser(String user, String password, String realName,
			String email, int qualityGroupMem, String sysAdmin,
			boolean disableAutoUpdatePass) {
		// The organization defaults to ciOrgID, which processSignonResponse sets at sign-on.
		return addUser(user, password, realName, email, qualityGroupMem,
				sysAdmin, disableAutoUpdatePass, String.valueOf(ciOrgID));
	}

	/**
	 * user
	 * 
	 * Add a new user account in the current organization.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param qualityGroupMem
	 *            The group to which this user should be added.
	 * @param sysAdmin
	 *            System administrator setting.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUser(String user, String password, String realName,
			String email, int qualityGroupMem, String sysAdmin) {
		return addUser(user, password, realName, email, qualityGroupMem,
				sysAdmin, false);
	}

	/**
	 * user
	 * 
	 * Add a new user account in the current organization.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param qualityGroupMem
	 *            The group to which this user should be added.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUser(String user, String password, String realName,
			String email, int qualityGroupMem) {
		return addUser(user, password, realName, email, qualityGroupMem, "");
	}

	/**
	 * toClone
	 * 
	 * Adds a new user account using an existing account as a template.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param toClone
	 *            The existing user account from which to replicate parameters.
	 * @param MOVEitOrganization
	 *            Represents the MOVEit Organization to which the user account
	 *            will be assigned.
	 * @param disableAutoUpdatePass
	 *            If true, sends "1" for this option.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean cloneUser(String user, String password, String realName,
			String email, String toClone, String MOVEitOrganization,
			boolean disableAutoUpdatePass) {
		String[] params = new String[9];

		params[0] = user;
		params[1] = password;
		params[2] = email;
		params[4] = realName;
		// realName fills slots 4 and 5 (indexes 3 and 4), and email goes in slot 3.
		params[3] = realName;
		params[6] = disableAutoUpdatePass ? "1" : "";
		params[7] = toClone;
		params[8] = MOVEitOrganization;

		return do_remote_trans("useraddclone", params);
	}

	/**
	 * toClone
	 * 
	 * Adds a new user account using an existing account as a template.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param toClone
	 *            The existing user account from which to replicate parameters.
	 * @param MOVEitOrganization
	 *            Represents the MOVEit Organization to which the user account
	 *            will be assigned.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean cloneUser(String user, String password, String realName,
			String email, String toClone, String MOVEitOrganization) {
		return cloneUser(user, password, realName, email, toClone,
				MOVEitOrganization, false);
	}

	/**
	 * user
	 * 
	 * Adds a new user account using an existing account as a template.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param password
	 *            The user's password.
	 * @param realName
	 *            The users real name.
	 * @param email
	 *            The user's email address.
	 * @param toClone
	 *            The existing user account from which to replicate parameters.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean cloneUser(String user, String password, String realName,
			String email, String toClone) {
		return cloneUser(user, password, realName, email, toClone, "", false);
	}

	/**
	 * user
	 * 
	 * Add a new temporary user account.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param email
	 *            The user's email address.
	 * @param realName
	 *            The users real name; if empty, the loginname is used.
	 * @param disableAutoUpdatePass
	 *            If true, sends "1" for this option.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addTemporaryUser(String user, String email, String realName,
			boolean disableAutoUpdatePass) {
		String[] params = new String[9];

		params[0] = user;
		params[1] = email;
		// The email address fills slots 2 and 3.
		params[2] = email;
		params[3] = "";
		// An empty real name falls back to the login name.
		params[4] = (realName == "") ? user : realName;
		params[5] = "";
		params[6] = "";
		params[7] = "";
		params[8] = disableAutoUpdatePass ? "1" : "";
		return do_remote_trans("useraddtemporary", params);
	}

	/**
	 * user
	 * 
	 * Add a new temporary user account.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param email
	 *            The user's email address.
	 * @param realName
	 *            The users real name.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addTemporaryUser(String user, String email, String realName) {
		return addTemporaryUser(user, email, realName, false);
	}

	/**
	 * user Group Name
	 * 
	 * Adds the specified group to the user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param groupName
	 *            The group ID or group name.
	 * @param includeChildGroups
	 *            If true, sends "1" to include sub-groups, otherwise "0".
	 * @return True if the operation was succesful, else false.
	 */
	public boolean addGroupToUserAddressBook(String user, String groupName,
			boolean includeChildGroups) {
		String[] params = new String[3];
		HashMap groupList;
		String GroupID;
		String lowerGroupName;
		MOVEitUserGroupInfo groupInfo;
		long ID;
		GroupID = "";

		// Get the group GUID to be added to the user's address book.
		groupList = listGroups(true);
		if (groupList != null) {
			lowerGroupName = groupName.toLowerCase();
			do { // not a loop, just for structural convenience. Used to enable
					// break statement when necessary.
				// Validate the group name or ID
				if (groupList.containsKey(lowerGroupName)) {
					// Get the group's GUID retrieved by its group name.
					groupInfo = (MOVEitUserGroupInfo) groupList
							.get(lowerGroupName);
					GroupID = String.valueOf(groupInfo.ID());
					break;
				}
				// view if it was a group ID (a numeric value).
				try {
					// A numeric value is accepted only if it is positive and equals the ID of a
					// listed group. The value is then sent exactly as typed: "0042" matches ID 42
					// and is sent as "0042". A non-numeric value leaves GroupID empty.
					ID = Long.parseLong(groupName);
					if (ID > 0) {
						Iterator itr = groupList.values().iterator();
						while (itr.hasNext()) {
							if (ID == ((MOVEitUserGroupInfo) itr
									.next()).ID()) {
								GroupID = groupName;
								break;
							}
						}
					}
				} catch (Exception e) {
					// groupName is not numeric.
				}
			} while (false);

			if (GroupID != "") {
				// We found the group, and ready to add it to the user's
				// address book.
				params[0] = user;
				// Group entries are sent as "group:" plus the ID, and user entries as "user:" plus
				// the name.
				params[1] = "group:" + GroupID;
				params[2] = (includeChildGroups) ? "1" : "0";
				return do_remote_trans("useraddaddrbookentry", params);
			}

			// We have the list, but couldn't find provided name (or GUID).
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate group '" + groupName
					+ "' in list of accessible groups";
		}
		return false;
	}

	/**
	 * user Group Name
	 * 
	 * Adds the specified group and its sub-groups to the user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param groupName
	 *            The group ID or group name.
	 * @return True if the operation was succesful, else false.
	 */
	public boolean addGroupToUserAddressBook(String user, String groupName) {
		return addGroupToUserAddressBook(user, groupName, true);
	}

	/**
	 * user The User
	 * 
	 * Adds the specified user to the user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param theUser
	 *            The user to add to the user's Address Book; "user:" is
	 *            prepended.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean addUserToUserAddressBook(String user, String theUser) {
		String[] params = new String[2];

		params[0] = user;
		// The user is sent as "user:" followed by the name.
		params[1] = "user:" + theUser;
		return do_remote_trans("useraddaddrbookentry", params);
	}

	/**
	 * user
	 * 
	 * Removes a group from the user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param GroupName
	 *            The group ID or group name.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean deleteGroupFromUserAddressBook(String user, String GroupName) {
		String[] params = new String[3];
		MOVEitUserGroupInfo group;
		HashMap groupList;
		String GroupID;
		String lowerGroupName;
		GroupID = "";

		// Get the group GUID to be deleted by the user's address book.
		groupList = listGroups(true);
		if (groupList != null) {
			lowerGroupName = GroupName.toLowerCase();
			do { // not a loop, just for structural convenience. Used to enable
					// break statement when necessary.
				// Validate the group name or GUID
				if (groupList.containsKey(lowerGroupName)) {
					// Get the group's GUID retrieved by its group name.
					group = (MOVEitUserGroupInfo) groupList
							.get(lowerGroupName);
					GroupID = String.valueOf(group.ID());
					break;
				}
				// view if it was a group GUID (a numeric value).
				try {
					long GUID = Long.parseLong(GroupName);
					if (GUID > 0) {
						Iterator itr1 = groupList.values().iterator();
						while (itr1.hasNext()) {
							if (GUID == ((MOVEitUserGroupInfo) itr1
									.next()).ID()) {
								GroupID = GroupName;
								break;
							}
						}
					}
				} catch (Exception e) {
					// GroupName is not numeric.
				}
			} while (false);

			if (GroupID != "") {
				// We found the group, and ready to remove it from the user's addr
				// book.
				params[0] = user;
				// Unlike the add call, the delete call takes the bare ID, with the entry type
				// "group" in a separate slot.
				params[1] = GroupID;
				params[2] = "group";
				return do_remote_trans("userdeleteaddrbookentry", params);
			}

			// We have the list, but couldn't find provided name (or GUID).
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate group '" + GroupName
					+ "' in list of accessible groups";
		}
		return false;
	}

	/**
	 * user
	 * 
	 * Removes a user from the user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param theUser
	 *            The user to remove from the user's Address Book.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean deleteUserFromUserAddressBook(String user, String theUser) {
		String[] params = new String[3];

		params[0] = user;
		params[1] = theUser;
		// The user name is sent without a prefix; the type "user" goes in the third slot.
		params[2] = "user";
		return do_remote_trans("userdeleteaddrbookentry", params);
	}

	/**
	 * user
	 * 
	 * Lists the contents of a user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @return HashMap object that contains the user address book listing, or
	 *         null on failure
	 */
	public HashMap listUserAddressBook(String user) {
		String[] params = new String[1];
		HashMap returnList;
		Node addressBook;
		int i;
		String key, value;
		NodeList nodes;

		params[0] = user;
		if (do_remote_trans("useraddressbooklist", params)) {
			// Extract the address book portion of the returned XML.
			returnList = new HashMap();
			addressBook = Utils.get_subnode((Element) cnPayload,
					"AddressBook");

			if (addressBook != null) {
				// Add single users to the match list first.
				nodes = ((Element) addressBook)
						.getElementsByTagName("User");
				for (i = 0; i < nodes.getLength(); i++) {
					key = Utils.get_subnode_value((Element) nodes.item(i), "Username");
					value = Utils.get_subnode_value((Element) nodes.item(i), "RealName");
					// Users are keyed by username with the real name as value. An entry is kept
					// only when both are non-empty.
					if ((key != "") && (value != "")) {
						returnList.put(key, value);
					}
				}

				// Add the groups.
				nodes = ((Element) addressBook)
						.getElementsByTagName("Group");
				for (i = 0; i < nodes.getLength(); i++) {
					key = Utils.get_subnode_value((Element) nodes.item(i), "Name");
					value = Utils.get_subnode_value((Element) nodes.item(i), "ID");
					if ((key != "") && (value != "")) {
						// Groups are keyed "GROUP:" plus the name, with the group ID as value, so
						// they cannot overwrite user entries.
						returnList.put("GROUP:" + key, value);
					}
				}
			} else {
				// no address book entries were found...

				returnList = null;
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * user
	 * 
	 * Returns a list of users matching a certain criteria, searching only the
	 * contents of a user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param searchPattern
	 *            The search pattern for searching accounts.
	 * @param userGroupFilter
	 *            The user group filter.
	 * @return HashMap object that contains the matching entries, or null
	 */
	public HashMap lookupUserAddressBook(String user, String searchPattern,
			String userGroupFilter) {
		String[] params = new String[3];
		HashMap returnList;
		Node addressBook;
		int i;
		String key, value;
		NodeList nodes;

		params[0] = user;
		params[1] = searchPattern;
		params[2] = userGroupFilter;
		if (do_remote_trans("useraddressbooklookup", params)) {
			// Extract the address book portion of the returned XML.
			addressBook = Utils.get_subnode((Element) cnPayload,
					"Results");

			// A Results node with no children is treated like a missing one and gives null rather
			// than an empty map.
			if (addressBook != null && addressBook.hasChildNodes()) {
				// Add single users to the match list first.
				returnList = new HashMap();
				nodes = ((Element) addressBook)
						.getElementsByTagName("User");
				for (i = 0; i < nodes.getLength(); i++) {
					key = Utils.get_subnode_value((Element) nodes.item(i), "Username");
					value = Utils.get_subnode_value((Element) nodes.item(i), "RealName");
					if ((key != "") && (value != "")) {
						returnList.put(key, value);
					}
				}

				// Add the groups.
				nodes = ((Element) addressBook)
						.getElementsByTagName("Group");
				for (i = 0; i < nodes.getLength(); i++) {
					key = Utils.get_subnode_value((Element) nodes.item(i), "Name");
					value = Utils.get_subnode_value((Element) nodes.item(i), "ID");
					if ((key != "") && (value != "")) {
						returnList.put("GROUP:" + key, value);
					}
				}
			} else {
				returnList = null;
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * user
	 * 
	 * Returns a list of users matching a certain criteria, searching only the
	 * contents of a user's Address Book.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param searchPattern
	 *            The search pattern for searching accounts.
	 * @return HashMap object that contains the matching entries, or null
	 */
	public HashMap lookupUserAddressBook(String user, String searchPattern) {
		return lookupUserAddressBook(user, searchPattern, "");
	}

	/**
	 * certData
	 * 
	 * Import X509 certificate data for a user.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param certData
	 *            The certificate data.
	 * @return True if the operation was successful, else false.
	 */
	public boolean importUserCertFromBuffer(String user, String certData) {
		String[] params = new String[2];

		params[0] = user;
		params[1] = certData;
		return do_remote_trans("usercertimport", params);
	}

	/**
	 * certFilePath
	 * 
	 * Import an X509 certificate file for a user.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param certFilePath
	 *            The X509 certificate file path.
	 * @return True if the operation was successful, else false.
	 */
	public boolean importUserCertFromFile(String user, String certFilePath) {
		String certData;

		File certFile = new File(certFilePath);
		// Existence is checked first and reported as 2850. A read failure is reported as 100 with
		// the exception text. The whole file is read as text and sent through
		// importUserCertFromBuffer.
		if (certFile.exists()) {
			try {
				certData = Utils.ReadAllFromTextFile(certFile);
				return importUserCertFromBuffer(user, certData);
			} catch (IOException e) {
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Exception caught while trying to read file: "
						+ e.getMessage();

				return false;
			}
		} else {
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate local file '" + certFilePath
					+ "'";

			return false;
		}

	}

	/**
	 * keyData
	 * 
	 * Import key data for a user.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param keyData
	 *            The user key data.
	 * @return True if the operation was successful, else false.
	 */
	public boolean importUserKeyFromBuffer(String user, String keyData) {
		String[] params = new String[2];

		params[0] = user;
		params[1] = keyData;
		return do_remote_trans("userkeyimport", params);
	}

	/**
	 * keyFilePath
	 * 
	 * Import a key file for a user.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param keyFilePath
	 *            The full path to the key file.
	 * @return True if the operation was successful, else false.
	 */
	public boolean importUserKeyFromFile(String user, String keyFilePath) {
		File keyFile;
		String keyData;

		keyFile = new File(keyFilePath);
		// Same checks and codes as importUserCertFromFile; the whole file is read as text and sent
		// through importUserKeyFromBuffer.
		if (keyFile.exists()) {
			try {
				keyData = Utils.ReadAllFromTextFile(keyFile);
				return importUserKeyFromBuffer(user, keyData);
			} catch (IOException e) {
				ciErrorCode = ERR_INTERNAL;
				csErrorDescription = "Exception caught while trying to read file: "
						+ e.getMessage();

				return false;
			}
		} else {
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate local file '" + keyFilePath
					+ "'";

			return false;
		}
	}

	/**
	 * user
	 * 
	 * Adds a user certificate or key.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param contentType
	 *            The type of content sent.
	 * @param contentBase64
	 *            Base64-encoded data for the content.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUserCertKey(String user, int contentType,
			String contentBase64) {
		String[] params = new String[3];

		params[0] = user;
		params[1] = String.valueOf(contentType);
		params[2] = contentBase64;

		return do_remote_trans("usercertkeyadd", params);
	}

	/**
	 * user
	 * 
	 * List all certs & keys stored on a user account.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @return HashMap object that contains all the cert & key objects on a user
	 *         account, or null
	 */
	public HashMap listUserCertsKeys(String user) {
		String[] params = new String[1];
		HashMap returnList;
		Node storageNode;
		int i;
		MOVEitCertKeyInfo certKeyInfo;
		NodeList nodes;

		params[0] = user;
		if (do_remote_trans("usercertkeylist", params)) {
			// Extract the user cert storage portion of the returned XML.
			storageNode = Utils.get_subnode((Element) cnPayload,
					"UserCerts");

			// A UserCerts node with no children gives null rather than an empty map. Entries are
			// keyed by the cert or key ID.
			if (storageNode != null && storageNode.hasChildNodes()) {
				// Iterate through cert or key node (s) and extract its
				// information.
				returnList = new HashMap();
				nodes = ((Element) storageNode)
						.getElementsByTagName("Cert");
				for (i = 0; i < nodes.getLength(); i++) {
					certKeyInfo = new MOVEitCertKeyInfo();
					certKeyInfo.initializeData(nodes.item(i));
					if (certKeyInfo.dataInitialized()) {
						returnList.put(certKeyInfo.ID(), certKeyInfo);
					}
				}
			} else {
				returnList = null;
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * user
	 * 
	 * Removes a user certificate or key.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param certKeyToDelete
	 *            The cert or key to delete.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean removeUserCertKey(String user, int certKeyToDelete) {
		String[] params = new String[2];

		params[0] = user;
		params[1] = String.valueOf(certKeyToDelete);

		return do_remote_trans("usercertkeyremove", params);
	}

	/**
	 * user
	 * 
	 * Adds or removes a user from the specified user group.
	 * 
	 * @param user
	 *            User account to add or remove.
	 * @param group
	 *            group ID or name
	 * @param action
	 *            The membership action.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean changeUserGroupMembership(String user, String group,
			String action) {
		String[] params = new String[3];

		params[0] = user;
		params[1] = group;
		params[2] = action;
		return do_remote_trans("usergroupchangemembership", params);
	}

	/**
	 * user
	 * 
	 * Changes an user's password.
	 * 
	 * @param user
	 *            User account loginname.
	 * @param newPassword
	 *            The new user password.
	 * @return If successful, returns true. If failure takes placed, false is
	 *         returned. Use the statusCode and statusDescription methods to
	 *         see the details of the failure.
	 */
	public boolean changeUserPassword(String user, String newPassword) {
		String[] params = new String[4];
		boolean ret;

		params[0] = user;
		// The old-password slot is sent empty; the new password fills both of the next two slots.
		params[1] = "";
		params[2] = newPassword;
		params[3] = newPassword;

		ret = do_remote_trans("userchangepassword", params);
		// The stored password is updated only when the change succeeded and targeted the signed-on
		// login. The client's credentials then match the account it is using.
		if (user != null && user.equals(csUsername)) {
			if (ret) {
				// Password change was a success and was for the current
				// user.
				
				// Update the password for the current user....

				csPassword = newPassword;
			}
		}
		return ret;
	}

	/**
	 * user
	 * 
	 * Changes an user's setting.
	 * 
	 * @param user
	 *            User account loginname.
	 * @param setting
	 *            The user setting to change.
	 * @param newValue
	 *            The new setting value.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean changeUserSetting(String user, String setting, String newValue) {
		String[] params = new String[3];

		params[0] = user;
		params[1] = setting;
		params[2] = newValue;

		return do_remote_trans("userchangesetting", params);
	}

	/**
	 * Enables, disables or deletes a user account.
	 * 
	 * @param user
	 * @param disable
	 *            ("enable|disable|delete")
	 * @param secondary
	 * @return True if the operation was successful, else false.
	 */
	public boolean changeUserStatus(String user, String disable,
			String secondary) {
		String[] params = new String[3];

		params[0] = user;
		params[1] = disable;
		params[2] = secondary;
		// Status changes are sent through the userchangesecurity transaction.
		return do_remote_trans("userchangesecurity", params);
	}

	/**
	 * user
	 * 
	 * Enables, disables or deletes a user account.
	 * 
	 * @param user
	 *            An existing user.
	 * @param disable
	 * @return true or false if the change succeeded or not
	 */
	public boolean changeUserStatus(String user, String disable) {
		return changeUserStatus(user, disable, "");
	}

	/**
	 * user
	 * 
	 * Delete a user account from the server.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @return True if the operation was successful, else false.
	 */
	public boolean deleteUser(String user) {
		String[] params = new String[1];

		params[0] = user;
		return do_remote_trans("userdelete", params);
	}

	/**
	 * user
	 * 
	 * Returns a user info for use.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @return MOVEitUserInfo object, or null
	 */
	public MOVEitUserInfo getUserDetails(String user) {
		String[] params = new String[1];
		MOVEitUserInfo retinfo;

		params[0] = user;

		if (do_remote_trans("usergetdetails", params)) {
			// Got it!
			retinfo = new MOVEitUserInfo();
			retinfo.initializeData(Utils.get_subnode((Element) cnPayload, "User"));
			if (!retinfo.dataInitialized()) {
				retinfo = null;
			}
		} else {
			// Couldn't find the user.
			retinfo = null;
		}

		return retinfo;
	}

	/**
	 * user Group Name
	 * 
	 * Adds a user to a group.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param groupName
	 *            The name of the group to which the user must be added.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean addUserToGroup(String user, String groupName) {
		// Initialization
		String groupID = usergroupnametoid(groupName);
		String[] params = new String[3];
		params[0] = groupID;
		params[1] = user;
		return do_remote_trans("usergroupmemberadd", params);
	}

	/**
	 * user Group Name
	 * 
	 * Removes a user from a group.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @param groupName
	 *            The name of the group from which the user must be removed.
	 * @return If successful, true is returned. If failure takes placed, false
	 *         is returned. Use the statusCode and statusDescription methods
	 *         to see the details of the failure.
	 */
	public boolean removeUserFromGroup(String user, String groupName) {
		String[] params = new String[2];
		String groupID;

		groupID = usergroupnametoid(groupName);
		params[0] = groupID;
		params[1] = user;

		return do_remote_trans("usergroupmemberdelete", params);
	}

	/**
	 * user
	 * 
	 * List user groups where user is a member.
	 * 
	 * @param user
	 *            The user account loginname.
	 * @return HashMap object that contains the user groups, or null
	 */
	public HashMap listUserGroups(String user) {
		String[] params = new String[1];
		HashMap returnList;
		int i;
		MOVEitUserGroupInfo theGroup;
		NodeList nodes;

		// Initialization
		params[0] = user;

		if (do_remote_trans("userlistmembergroups", params)) {
			returnList = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("Group");
			for (i = 0; i < nodes.getLength(); i++) {
				theGroup = new MOVEitUserGroupInfo();
				theGroup.initializeData(nodes.item(i));
				if (theGroup.dataInitialized()) {
					// Keys are group names as returned, with case kept. Only the private
					// listGroups overload can lower-case them.
					returnList.put(theGroup.name(), theGroup);
				}
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * user
	 * 
	 * List user groups which user is not member of.
	 * 
	 * @param user
	 *            User account loginname.
	 * @return A map of MOVEitUserGroupInfo objects, or null.
	 */
	public HashMap listUserGroupsNot(String user) {
		int i;
		MOVEitUserGroupInfo theGroup;
		HashMap returnList;
		String[] params = new String[1];
		NodeList nodes;

		// Initialization

		params[0] = user;
		if (do_remote_trans("userlistnotmembergroups", params)) {
			returnList = new HashMap();

			nodes = ((Element) cnPayload).getElementsByTagName("Group");
			for (i = 0; i < nodes.getLength(); i++) {
				theGroup = new MOVEitUserGroupInfo();
				theGroup.initializeData(nodes.item(i));
				if (theGroup.dataInitialized()) {
					returnList.put(theGroup.name(), theGroup);
				}
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * nameID
	 * 
	 * Adds a user to a group's Address Book.
	 * 
	 * @param nameID
	 *            The GUID (nameID) of the target group.
	 * @param theUser
	 *            The user to add; "user:" is prepended.
	 * @return True if the operation was successful, else false.
	 */
	public boolean addUserToGroupAddressBook(String nameID, String theUser) {
		String[] params = new String[2];

		params[0] = nameID;
		// The user is sent as "user:" followed by the name.
		params[1] = "user:" + theUser;
		return do_remote_trans("usergroupaddaddrbookentry", params);
	}

	/**
	 * GROUP Group Name
	 * 
	 * Adds the specified group to an Address Book for a group.
	 * 
	 * @param nameID
	 *            The GUID (nameID) of the target group.
	 * @param theGroup
	 *            The group ID or group name.
	 * @param includeChildGroups
	 *            If true, sends "1" to include sub-groups, otherwise "0".
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean addGroupToGroupAddressBook(String nameID, String theGroup,
			boolean includeChildGroups) {
		String[] params = new String[3];
		HashMap groupList;
		String GroupID;
		String lowerGroup;
		MOVEitUserGroupInfo groupInfo;

		GroupID = "";

		// Get the group GUID to be added to the group's address book.
		groupList = listGroups(true);
		if (groupList != null) {
			lowerGroup = theGroup.toLowerCase();
			do { // not a loop, just for structual convenience
				// Validate the group name or GUID
				if (groupList.containsKey(lowerGroup)) {
					// Get the group's GUID retrieved by its group name.
					groupInfo = (MOVEitUserGroupInfo) groupList
							.get(lowerGroup);
					// Same lookup rules as addGroupToUserAddressBook: name first
					// (case-insensitive), then a positive numeric ID that must match a listed
					// group.
					GroupID = String.valueOf(groupInfo.ID());
					break;
				}
				// view if it was a group GUID (a numeric value)
				try {
					long ID = Long.parseLong(theGroup);
					if (ID > 0) {
						Iterator itr = groupList.values().iterator();
						while (itr.hasNext()) {
							if (ID == ((MOVEitUserGroupInfo) itr
									.next()).ID()) {
								GroupID = theGroup;
								break;
							}
						}
					}
				} catch (Exception e) {
					// theGroup is not numeric.
				}
			} while (false);

			if (GroupID != "") {
				// We found the group to add to this group's address book.
				params[0] = nameID;
				params[1] = "group:" + GroupID;
				params[2] = (includeChildGroups) ? "1" : "0";

				return do_remote_trans("usergroupaddaddrbookentry", params);
			}

			// We have the list, but couldn't find provided name (or GUID).
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate group '" + theGroup
					+ "' in list of accessible groups";
		}
		return false;
	}

	/**
	 * nameID
	 * 
	 * Removes a user from a group's Address Book.
	 * 
	 * @param nameID
	 *            The GUID (nameID) of the target group.
	 * @param theUser
	 *            The user to remove from the group's Address Book.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean deleteUserFromGroupAddressBook(String nameID, String theUser) {
		String[] params = new String[3];

		params[0] = nameID;
		params[1] = theUser;
		params[2] = "user";
		return do_remote_trans("usergroupdeleteaddrbookentry", params);
	}

	/**
	 * the Group Name
	 * 
	 * Removes the specified group from an Address Book for a group.
	 * 
	 * @param nameID
	 *            The GUID (nameID) of the target group.
	 * @param theGroup
	 *            The group ID or group name.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean deleteGroupFromGroupAddressBook(String nameID,
			String theGroup) {
		String[] params = new String[3];
		HashMap groupList;
		String GroupID;
		String lowerGroup;
		MOVEitUserGroupInfo groupInfo;

		GroupID = "";

		// Get the group GUID to be deleted from the group's address book.
		groupList = listGroups(true);
		if (groupList != null) {
			lowerGroup = theGroup.toLowerCase();
			do { // not a loop, just for structural convenience. Used to enable
					// break statement when necessary.
				// Validate the group name or GUID
				if (groupList.containsKey(lowerGroup)) {
					// Get the group's GUID retrieved by its group name.
					groupInfo = (MOVEitUserGroupInfo) groupList
							.get(lowerGroup);
					// Same lookup as the add variant. The bare ID is sent, with the type "group"
					// in the third slot.
					GroupID = String.valueOf(groupInfo.ID());
					break;
				}
				// view if it was a group GUID (a numeric value).
				try {
					long ID = Long.parseLong(theGroup);
					if (ID > 0) {
						Iterator itr = groupList.values().iterator();
						while (itr.hasNext()) {
							if (ID == ((MOVEitUserGroupInfo) itr
									.next()).ID()) {
								GroupID = theGroup;
								break;
							}
						}
					}
				} catch (Exception e) {
					// theGroup is not numeric.
				}
			} while (false);

			if (GroupID != "") {
				// We found the group to remove from this group's address book.
				params[0] = nameID;
				params[1] = GroupID;
				params[2] = "group";

				return do_remote_trans("usergroupdeleteaddrbookentry", params);
			}

			// We have the list, but couldn't find provided name (or GUID).
			ciErrorCode = ERR_INVALID_PARAMETER;
			csErrorDescription = "Unable to locate group '" + theGroup
					+ "' in list of accessible groups";
		}
		return false;
	}

	/**
	 * nameID
	 * 
	 * List the members of a group.
	 * 
	 * @param nameID
	 *            The group name or GUID (nameID) of the target group.
	 * @return HashMap object that contains the members as MOVEitUserInfo, or
	 *         null
	 */
	public HashMap listGroupMembers(String nameID) {
		// Initialization
		String[] params = new String[1];
		HashMap returnList;
		int i;
		NodeList nodes;
		MOVEitUserInfo theUser;

		// The name or GUID is resolved first, and the resolved value (possibly "") is what is
		// sent.
		params[0] = usergroupnametoid(nameID);

		if (do_remote_trans("usergroupmemberlist", params)) {
			returnList = new HashMap();
			nodes = ((Element) cnPayload)
					.getElementsByTagName("GroupMember");

			for (i = 0; i < nodes.getLength(); i++) {
				theUser = new MOVEitUserInfo();
				theUser.initializeData(nodes.item(i));
				if (theUser.dataInitialized()) {
					returnList.put(theUser.username(), theUser);
				}
			}
		} else {
			returnList = null;
		}
		return returnList;
	}

	/**
	 * Organization ID
	 * 
	 * @param ciOrgID
	 *            The organization ID.
	 * @param lowerCase
	 *            Whether to lower-case the group names used as keys.
	 * @return A map of groups, or null
	 */
	private HashMap listGroups(String ciOrgID, boolean lowerCase) {
		int i;
		MOVEitUserGroupInfo theGroup;
		HashMap ret;
		String groupName;
		NodeList nodes;
		String[] params = new String[5];

		// Initialization
		params[0] = "";
		params[1] = "";
		params[2] = "";
		params[3] = "";
		// The parameter shadows the ciOrgID field. Only the fifth slot carries the organization;
		// the first four are sent empty.
		params[4] = ciOrgID;

		if (do_remote_trans("usergrouplist", params)) {
			ret = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("Group");
			for (i = 0; i < nodes.getLength(); i++) {
				theGroup = new MOVEitUserGroupInfo();
				theGroup.initializeData(nodes.item(i));
				if (theGroup.dataInitialized()) {
					groupName = theGroup.name();
					// Lower-cased keys are used by the address-book helpers for case-insensitive
					// lookup. Names differing only in case collapse, and the last one wins.
					if (lowerCase) {
						groupName = groupName.toLowerCase();
					}
					ret.put(groupName, theGroup);
				}
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * Lists the groups of the current organization.
	 * 
	 * @return A map of groups, or null
	 */
	private HashMap listGroups(boolean lowerCase) {
		// Uses the organization from the current session.
		return listGroups(String.valueOf(this.ciOrgID), lowerCase);
	}

	/**
	 * ciOrgID
	 * 
	 * @param ciOrgID
	 *            The organization ID.
	 * @return A map of groups keyed by name, or null
	 */
	public HashMap listGroups(String ciOrgID) {
		return listGroups(ciOrgID, false);
	}

	/**
	 * Lists the groups of the current organization.
	 * 
	 * @return A map of groups keyed by name, or null
	 */
	public HashMap listGroups() {
		return listGroups(String.valueOf(this.ciOrgID), false);
	}

	/**
	 * group Name
	 * 
	 * Create a group
	 * 
	 * @param groupName
	 *            group name
	 * @param groupDescr
	 *            group description
	 * @return boolean
	 */
	public boolean addGroup(String groupName, String groupDescr) {
		String[] params = new String[2];

		params[0] = groupName;
		params[1] = groupDescr;
		return do_remote_trans("usergroupadd", params);
	}

	/**
	 * group Name
	 * 
	 * Create a group
	 * 
	 * @param groupName
	 *            group name
	 * @return boolean
	 */
	public boolean addGroup(String groupName) {
		return addGroup(groupName, "");
	}

	/**
	 * GROUP ID TO CHANGE
	 * 
	 * Changes attributes of a group.
	 * 
	 * @param GUIDToChange
	 *            The group ID or group name.
	 * @param attribute
	 *            The attribute to change.
	 * @param value
	 *            The new value to assign to the selected attribute.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean changeGroupSetting(String GUIDToChange, String attribute,
			String value) {
		String[] params = new String[3];

		params[0] = GUIDToChange;
		params[1] = attribute;
		params[2] = value;

		return do_remote_trans("usergroupchangesetting", params);
	}

	/**
	 * group Name
	 * 
	 * Delete a group
	 * 
	 * @param groupName
	 *            group name
	 * @return boolean
	 */
	public boolean deleteGroup(String groupName) {
		String[] params = new String[1];

		params[0] = groupName;
		return do_remote_trans("usergroupdelete", params);
	}

	/**
	 * nameID
	 * 
	 * Returns the group data for a group name or GUID (nameID) provided.
	 * 
	 * @param nameID
	 *            The group name or GUID (nameID).
	 * @return If successful, the function returns a MOVEitUserGroupInfo
	 *         object. If failure takes place, the function returns null. Use
	 *         the statusCode and statusDescription methods to see the details
	 *         of the failure.
	 */
	public MOVEitUserGroupInfo getGroupDetails(String nameID) {
		String[] params = new String[1];
		MOVEitUserGroupInfo retinfo;

		params[0] = nameID;
		if (do_remote_trans("usergroupgetdetails", params)) {
			retinfo = new MOVEitUserGroupInfo();
			retinfo.initializeData(Utils.get_subnode((Element) cnPayload,
					"Group"));

			if (!retinfo.dataInitialized()) {
				retinfo = null;
			}
		} else {
			retinfo = null;
		}
		return retinfo;
	}

	/**
	 * @param searchPattern
	 *            The search pattern for searching accounts.
	 * @return A map of users keyed by username, or null
	 */
	public HashMap listUsers(String searchPattern) {
		String[] params = new String[5];
		HashMap retList;
		int i;
		MOVEitUserInfo theUser;
		NodeList nodes;
		int USER_NODE_LIMIT;

		// Initialization
		params[0] = "";
		params[1] = "";
		params[2] = "";
		params[3] = "";
		params[4] = searchPattern;

		// The count is reset before the call, so a failed call leaves it at 0 rather than at the
		// previous total.
		ciUserListCount = 0;
		if (do_remote_trans("userlist", params)) {
			// The count comes from UserCount, independently of how many User nodes are returned.
			// An empty or non-numeric value throws NumberFormatException.
			ciUserListCount = Integer.parseInt(Utils.get_subnode_value(
					(Element) cnPayload, "UserCount"));

			retList = new HashMap();
			nodes = ((Element) cnPayload).getElementsByTagName("User");
			// The node count is read once before the loop.
			USER_NODE_LIMIT = nodes.getLength();
			for (i = 0; i < USER_NODE_LIMIT; i++) {
				theUser = new MOVEitUserInfo();
				theUser.initializeData(nodes.item(i));
				if (theUser.dataInitialized()) {
					retList.put(theUser.username(), theUser);
				}
			}
		} else {
			retList = null;
		}
		return retList;
	}

	/**
	 * @return HashMap object consisting of the user MOVEitUserInfo
	 */
	public HashMap listUsers() {
		return listUsers("");
	}

	/**
	 * user
	 * 
	 * Returns a list of users matching a certain criteria, using an advanced
	 * set of search criteria.
	 * 
	 * @param searchPattern
	 *            The search pattern for searching accounts.
	 * @param startRecord
	 *            Zero-based start value.
	 * @param sortField
	 *            Field to sort by.
	 * @param sortOrder
	 *            Sort order.
	 * @param groupMembershipName
	 *            (Optional). The user group name or ID to which the user list
	 *            should be filtered.
	 * @param accountStatusName
	 *            (Optional). Filters the resultant user list to an account
	 *            status.
	 * @param userType
	 *            (Optional). Filters the resultant user list to a specific user
	 *            type.
	 * @param premierSearchMethod
	 *            (Optional). Selects the fields on which the search value should
	 *            be evaluated.
	 * @return A map of users keyed by username, or null
	 */
	public HashMap listUsersAdvanced(String searchPattern, int startRecord,
			String sortField, String sortOrder, String groupMembershipName,
			String accountStatusName, String userType, String premierSearchMethod) {
		String[] params = new String[8];
		HashMap returnList;
		int i;
		MOVEitUserInfo theUser;
		NodeList nodes;
		int USER_NODE_LIMIT;
		String groupID;

		// Initialization
		groupID = groupMembershipName.equalsIgnoreCase("") ? "" : usergroupnametoid(groupMembershipName);

		params[0] = searchPattern;
		params[1] = String.valueOf(startRecord);
		params[2] = sortField;
		params[3] = sortOrder;
		params[4] = groupID;
		params[5] = accountStatusName;
		params[6] = userType;
		params[7] = premierSearchMethod;
		// Reset for the same reason as in listUsers: a failed call reports 0.
		ciUserListCount = 0;
		// Run the userlistadvanced request.
		if (do_remote_trans("userlistadvanced", params)) {
			// Response contains the total number of found users,
			// which is indicated in the UserCount node.
			ciUserListCount = Integer.parseInt(Utils.get_subnode_value(
					(Element) cnPayload, "UserCount"));

			// Process the returned list of users if any were found (based on
			// the search parameters provided).
			returnList = new HashMap();

			nodes = ((Element) cnPayload).getElementsByTagName("User");
			USER_NODE_LIMIT = nodes.getLength();
			for (i = 0; i < USER_NODE_LIMIT; i++) {
				theUser = new MOVEitUserInfo();
				theUser.initializeData(nodes.item(i));
				if (theUser.dataInitialized()) {
					returnList.put(theUser.username(), theUser);
				}
			}
		} else {
			// The API call failed for some reason.
			returnList = null;
		}
		return returnList;
	}

	public HashMap listUsersAdvanced(String searchPattern, int startRecord,
			String sortField, String sortOrder, String groupMembershipName,
			String accountStatusName, String userType) {
		return listUsersAdvanced(searchPattern, startRecord, sortField,
				sortOrder, groupMembershipName, accountStatusName, userType, "");
	}

	/**
	 * user
	 * 
	 * Returns a list of users matching a certain criteria, using an advanced
	 * set of search criteria.
	 * 
	 * @param searchPattern
	 *            The search pattern for searching accounts.
	 * @param startRecord
	 *            Zero-based start value.
	 * @return A map of users keyed by username, or null
	 */
	public HashMap listUsersAdvanced(String searchPattern, int startRecord) {
		return listUsersAdvanced(searchPattern, startRecord, "", "", "", "", "", "");
	}

	/**
	 * username
	 * 
	 * Makes a random password.
	 * 
	 * @param username
	 *            An optional user name passed in so that the password can be
	 *            optimized for the user
	 * @return The random password, or an empty string on failure
	 */
	public String makeRandomUserPassword(String username) {
		String[] params = new String[1];
		String ret;

		params[0] = username;

		// Because of the short circuit, the payload is inspected only after a successful call. ""
		// signals failure.
		if (do_remote_trans("makerandompassword", params)
				&& cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE) {
			ret = cnPayload.getFirstChild().getNodeValue();
		} else {
			ret = "";
		}
		return ret;
	}

	/**
	 * localFilePath
	 * 
	 * Execute a report download
	 * 
	 * @param reportName
	 *            The ID of the report to run.
	 * @param localFilePath
	 *            The local machine path the report must be downloaded to.
	 * @return If successful, the function returns true. If failure takes place,
	 *         false is returned. Use the statusCode and statusDescription
	 *         methods to see the details of the failure.
	 */
	public boolean runReport(String reportName, String localFilePath) {
		boolean ret;
		String[] params = new String[1];
		String reportData;
		File rpt_file;
		FileWriter fw;

		// Initialization
		reportData = "";
		ret = false;

		params[0] = reportName;
		if (do_remote_trans("reportrun", params)) {
			// operation successful. Value returned is a CDATA section with the
			// requested report.
			if ((cnPayload.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE)
					&& (cnPayload.getFirstChild().getNodeValue() != "")) {
				reportData = cnPayload.getFirstChild().getNodeValue();

				// Open up the specified file and write to it.
				rpt_file = new File(localFilePath);

				try {
					// FileWriter(File) uses the platform default charset and replaces an existing
					// file.
					fw = new FileWriter(rpt_file);
					try {
						fw.write(reportData);
					} finally {
						fw.close();
					}
					ret = true;
				} catch (IOException e) {
					System.err
							.println("com.lorratix.moveit.api.Client.runReport: IOException caught:");
					System.err.println(e.getMessage());
					// Write errors set code 100 and message 27020, built from the exception text
					// and the file path.
					ciErrorCode = ERR_INTERNAL;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_WRITING,
							e.getMessage(), rpt_file.getPath());
				}
			}
		} else {
			// API call failed.
			ret = false;
		}
		return ret;
	}

	/**
	 * report
	 * 
	 * Execute a custom report download.
	 * 
	 * @param reportID
	 *            The report to run.
	 * @param reportFormat
	 *            Report request parameter 2.
	 * @param startDatetime
	 *            Report request parameter 3.
	 * @param endDatetime
	 *            Report request parameter 4.
	 * @param groupMembershipID
	 *            Report request parameter 5.
	 * @param userID
	 *            Report request parameter 6.
	 * @param reportOptions
	 *            Report request parameter 7.
	 * @param localFilePath
	 *            The local machine path the requested report should be
	 *            downloaded to.
	 * @return If successful, the report file specified by the localFilePath
	 *         parameter is saved to the file system, and the function returns
	 *         true. If failure takes place, false is returned. Use the
	 *         statusCode and statusDescription methods to see the details of
	 *         the failure.
	 */
	public boolean runCustomReport(String reportID, String reportFormat,
			String startDatetime, String endDatetime, String groupMembershipID,
			String userID, String reportOptions, String localFilePath) {
		String reportData;
		File rpt_file;
		FileWriter fw;
		String[] params = new String[7];
		boolean ret;

		// Initializations
		reportData = "";
		ret = false;

		// The seven arguments are passed to reportruncustom in the order given.
		params[0] = reportID;
		params[1] = reportFormat;
		params[2] = startDatetime;
		params[3] = endDatetime;
		params[4] = groupMembershipID;
		params[5] = userID;
		params[6] = reportOptions;
		if (do_remote_trans("reportruncustom", params)) {
			// operation successful. Value returned is a CDATA section with the
			// requested report.
			if ((cnPayload.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE)
					&& (cnPayload.getFirstChild().getNodeValue() != "")) {
				reportData = cnPayload.getFirstChild().getNodeValue();

				// Open up the specified file and write to it.
				rpt_file = new File(localFilePath);

				try {
					fw = new FileWriter(rpt_file);
					try {
						fw.write(reportData);
					} finally {
						fw.close();
					}
					ret = true;
				} catch (IOException e) {
					System.err
							.println("com.lorratix.moveit.api.Client.runReport: IOException caught:");
					System.err.println(e.getMessage());
					ciErrorCode = ERR_INTERNAL;
					csErrorDescription = m_I18N.GetMsg(CI18N.MIM_ERROR_WRITING,
							e.getMessage(), rpt_file.getPath());
				}
			}
		} else {
			// API call failed.
			ret = false;
		}
		return ret;
	}

	/**
	 * Signs on a user account.
	 * 
	 * @param username
	 *            The user login that will sign on.
	 * @param password
	 *            The password for the user login name.
	 * @return True if the signon was succesful, else false.
	 */
	public boolean signon(String username, String password) {
		return signon(username, password, "");
	}

	/**
	 * Signs on a user account.
	 * 
	 * @param username
	 *            The user login that will sign on.
	 * @param password
	 *            The password for the user login name.
	 * @param actAsIP
	 *            Optional; empty string = no action on behalf of a remote user.
	 *            Otherwise the IP address or hostname of the workstation on
	 *            behalf of which we will be acting.
	 * @return True if the signon was succesful, else false.
	 */
	public boolean signon(String username, String password, String actAsIP) {
		Node signonPayload;
		boolean bRetVal;

		// Credentials are stored before the call and cleared if it fails. A failed sign-on
		// therefore leaves no login, password or act-as address behind.
		csUsername = username;
		csPassword = password;
		csActAsIP = actAsIP;

		// view the call succeeded.
		if (do_remote_trans("signon", (String[])null)) {
			// API call returned successfully.
			// Process the returned payload.

			// Was a response payload returned?
			signonPayload = Utils.get_subnode((Element) cnPayload, "user");
			// A successful call without a user node still returns true. The session fields then
			// keep their previous values.
			if (signonPayload != null) {
				// Store the signon response payload into the client.
				processSignonResponse(signonPayload);
			}

			// Signal a successful call.
			bRetVal = true;
		} else {
			// The API call failed.

			// Reset the credentials.
			csUsername = "";
			csPassword = "";
			csActAsIP = "";
			bRetVal = false;
		}
		return bRetVal;
	}

	/**
	 * instId
	 * 
	 * Obtain the SAML signon information for the specified organization.
	 * 
	 * @param instId
	 *            The ID or name of the organization to retrieve SAML data for.
	 * 
	 * @return The SAML information, or null on failure.
	 */
	public MOVEitSAMLInfo getOrgSAMLInfo(String instId) {
		MOVEitSAMLInfo ret;

		ret = null;
		do { // not really a loop, just for easy breaks if an error occurs.
			// Construct and execute a post request to the server.
			if (do_remote_trans("instgetsamlsignoninfo",
					new ClientBase.RequestParams(instId))) {
				ret = new MOVEitSAMLInfo();
				ret.initializeData(Utils.get_subnode((Element) cnPayload,
						"InstSAMLEntities"));
				if (!ret.dataInitialized()) {
					ret = null;
				}
			}
		} while (false);
		return ret;
	}

	/**
	 * Obtain the SAML signon information for the current organization.
	 * 
	 * @return The SAML information, or null on failure.
	 */
	public MOVEitSAMLInfo getOrgSAMLInfo() {
		return getOrgSAMLInfo("");
	}

	/**
	 * samlAssertion
	 * 
	 * Signs on using a SAML Assertion provided by a trusted IdP.
	 * 
	 * @param samlAssertion
	 *            SAML Assertion document from the IdP specifying that the user
	 *            has been authenticated.
	 * @return True if the signon was succesful, else false.
	 */
	public boolean signonWithSAMLAssertion(Document samlAssertion) {
		return signonWithSAMLAssertion(samlAssertion, "");
	}

	/**
	 * samlAssertion
	 * 
	 * Signs on using a SAML Assertion provided by a trusted IdP.
	 * 
	 * @param samlAssertion
	 *            SAML Assertion document from the IdP specifying that the user
	 *            has been authenticated.
	 * @param actAsIP
	 *            (optional) The IP address or hostname of the workstation on
	 *            behalf of which we will be acting.
	 * @return True if the signon was succesful, else false.
	 */
	public boolean signonWithSAMLAssertion(Document samlAssertion, String actAsIP) {
		Node signonPayload;
		boolean bRetVal;

		// store the acting IP
		csActAsIP = actAsIP;

		// view the call succeeded.
		if (do_remote_trans(
				"samlsignon",
				new ClientBase.RequestParams(Utils.compressXmlToBase64(samlAssertion)))) {
			// API call returned successfully.
			// Process the returned payload.

			// Was a response payload returned?
			signonPayload = Utils.get_subnode((Element) cnPayload, "user");
			if (signonPayload != null) {
				// Store the signon response payload into the client.
				processSignonResponse(signonPayload);
			}

			// Signal a successful call.
			bRetVal = true;
		} else {
			// The API call failed.

			// Reset the credentials.
			csActAsIP = "";
			bRetVal = false;
		}
		return bRetVal;
	}

	/**
	 * responsePayload
	 * 
	 * Processes a successful signon response payload, and updates any
	 * appropriate members of this client.
	 * 
	 * @param responsePayload
	 *            The response payload retrieved from the signon call.
	 */
	protected void processSignonResponse(Node responsePayload) {
		int i;
		MOVEitUserInfo theUserData;
		NodeList nodes;

		// Extract data
		csCsrfToken = getSubnodeValueAsString(responsePayload, "CsrfToken");
		ciOrgID = getSubnodeValueAsInt(responsePayload, "InstID");
		csOrgName = getSubnodeValueAsString(responsePayload, "OrgName");
		csUserID = getSubnodeValueAsString(responsePayload, "Username");
		// The caller's typed login is replaced by the server's UserLoginName, while csUserID comes
		// from the Username node.
		csUsername = getSubnodeValueAsString(responsePayload,
				"UserLoginName");
		csRealname = getSubnodeValueAsString(responsePayload,
				"UserRealname");
		csHomeFolder = getSubnodeValueAsString(responsePayload,
				"HomeFolderPath");
		ciHomeFolderID = getSubnodeValueAsInt(responsePayload, "HomeFolderID");
		csWelcomeMsg = getSubnodeValueAsString(responsePayload,
				"WelcomeMessage");

		// Retrieve the various "SendAs" users configured on the user account.
		clistSendAsUserInfo.clear();
		nodes = ((Element) responsePayload)
				.getElementsByTagName("FromUser");
		for (i = 0; i < nodes.getLength(); i++) {
			theUserData = new MOVEitUserInfo();
			theUserData.initializeData(nodes.item(i));
			clistSendAsUserInfo.add(theUserData);
		}
	}

	/**
	 * signoff
	 * 
	 * Signs off the current API user.
	 * 
	 * @return True if the operation was succesful, else false.
	 */
	public boolean signoff() {
		boolean bRetVal;

		//
		// Logic
		//
		// Close the API session.
		if (do_remote_trans("signoff", (String[]) null)) {
			// The server responded successfully to the logoff request.
			// Reset the credentials
			csUsername = "";
			csPassword = "";
			csSessionID = "";
			csCsrfToken = "";

			// Reset the cookies collection
			sniCookies.clearAll();

			// Clear the content of clistSendAsUserInfo
			clistSendAsUserInfo.clear();

			// Logoff Successful!
			bRetVal = true;
		} else {
			// Logoff Failed
			bRetVal = false;
		}
		return bRetVal;
	}

	/**
	 * csLogAgentName
	 * 
	 * Returns the agent name signature used on remote calls.
	 * 
	 * @return The agent name, or the default agent name if none is set.
	 */
	public String asAgent() {
		// An empty agent name falls back to AGENT_NAME.
		if (csLogAgentName.length() == 0) {
			return AGENT_NAME;
		} else {
			return csLogAgentName;
		}
	}

	/**
	 * csLogAgentName
	 * 
	 * Sets the agent name signature used on remote calls.
	 * 
	 * @return The resulting agent name.
	 */
	public String asAgent(String csLogAgentName) {
		this.csLogAgentName = csLogAgentName;
		return this.asAgent();
	}

	/**
	 * Get the IP address (or host name) on behalf of which the client will
	 * act.
	 * 
	 * @return The IP address on behalf of which the client will act, or an
	 *         empty string.
	 */
	public String actAsIP() {
		return csActAsIP;
	}

	/**
	 * File Path
	 * 
	 * Set the client certificate file path to use in TLS communications.
	 * 
	 * @param certFilePath
	 *            The client certificate file path.
	 * @return The client certificate file path.
	 */
	@Override
	public String clientCertFilePath(String certFilePath) {
		return super.clientCertFilePath(certFilePath);
	}

	@Override
	public String clientCertFilePath() {
		return super.clientCertFilePath();
	}

	/**
	 * Certificate Type
	 * 
	 * Set the client certificate file type to use in TLS communications.
	 * 
	 * @param certType
	 *            The client certificate type.
	 * @return The client certificate file type.
	 */
	@Override
	public String clientCertType(String certType) {
		return super.clientCertType(certType);
	}

	@Override
	public String clientCertType() {
		return super.clientCertType();
	}

	/**
	 * Certificate Password
	 * 
	 * Set the client certificate file password to use in TLS communications.
	 * 
	 * @param certPassword
	 *            The client certificate password.
	 * @return The client certificate file password.
	 */
	@Override
	public String clientCertPassword(String certPassword) {
		return super.clientCertPassword(certPassword);
	}

	@Override
	public String clientCertPassword() {
		return super.clientCertPassword();
	}

	/**
	 * ciErrorCode
	 * 
	 * Returns the last error code.
	 * 
	 * @return The error code.
	 */
	@Override
	public int errorCode() {
		return ciErrorCode;
	}

	/**
	 * csErrorDescription
	 * 
	 * Returns the description of the last error.
	 * 
	 * @return The error description.
	 */
	@Override
	public String errorDescription() {
		return csErrorDescription;
	}

	/**
	 * csHomeFolder
	 * 
	 * Returns a string value containing the home folder path.
	 * 
	 * @return The home folder path.
	 */
	public String homeFolder() {
		return csHomeFolder;
	}

	/**
	 * ciHomeFolderID
	 * 
	 * Returns an integer representing the home folder ID for the user.
	 * 
	 * @return The home folder ID.
	 */
	public int homeFolderID() {
		return ciHomeFolderID;
	}

	/**
	 * csWelcomeMsg
	 * 
	 * Returns a string value containing the Welcome message.
	 * 
	 * @return The welcome message.
	 */
	public String welcomeMessage() {
		return csWelcomeMsg;
	}

	/**
	 * Sets the host to connect to.
	 * 
	 * @param hostName
	 *            The host.
	 * 
	 * @return The host.
	 */
	@Override
	public String host(String hostName) {
		csHost = hostName;
		return csHost;
	}

	@Override
	public String host() {
		return csHost;
	}

	/**
	 * Sets or returns the technical debug flag value.
	 * 
	 * @param dbg
	 *            Specifies the value to assign to the technical debug flag.
	 * @return The current value of that flag.
	 */
	@Override
	public boolean technicalDebug(boolean dbg) {
		DEBUG = dbg;
		return DEBUG;
	}

	@Override
	public boolean technicalDebug() {
		return DEBUG;
	}

	/**
	 * cbIgnoreCertProbs
	 * 
	 * Sets or returns the flag for ignoring certificate problems.
	 * 
	 * @param ignoreProbs
	 *            The new flag value.
	 * @return The current value of the flag.
	 */
	@Override
	public boolean ignoreCertProbs(boolean ignoreProbs) {
		cbIgnoreCertProbs = ignoreProbs;
		return cbIgnoreCertProbs;
	}

	@Override
	public boolean ignoreCertProbs() {
		return cbIgnoreCertProbs;
	}

	/**
	 * ciOrgID
	 * 
	 * Returns the organization ID assigned to the current session.
	 * 
	 * @return The organization ID.
	 */
	public int orgID() {
		return ciOrgID;
	}

	/**
	 * csOrgName
	 * 
	 * Returns the organization name assigned to the current session.
	 * 
	 * @return The organization name.
	 */
	public String orgName() {
		return csOrgName;
	}

	/**
	 * cnPayload
	 * 
	 * Returns the payload node of the last response.
	 * 
	 * @return The payload node.
	 */
	public Node payload() {
		return cnPayload;
	}

	/**
	 * ciPort
	 * 
	 * Sets the port on which to connect.
	 * 
	 * @param port
	 *            The port.
	 * @return The port.
	 */
	@Override
	public int port(int port) {
		ciPort = port;
		return ciPort;
	}

	@Override
	public int port() {
		return ciPort;
	}

	/**
	 * csRawResponse
	 * 
	 * Returns the original response to the last call issued by the current API
	 * session.
	 * 
	 * @return The raw response.
	 */
	public String rawResponse() {
		return csRawResponse;
	}

	/**
	 * MOVEitPath
	 * 
	 * Sets the virtual path of the installation on the host. The path is made
	 * to start and end with a forward slash ('/').
	 * 
	 * @param MOVEitPath
	 *            The virtual path.
	 * @return The resulting virtual path.
	 */
	public String scriptPath(String MOVEitPath) {
		csScriptPath = MOVEitPath;

		// Use "/" if no value is provided, and add a slash to the beginning
		// and end of the path if necessary.
		if (csScriptPath.length() == 0) {
			csScriptPath = "/";
		}
		if (!csScriptPath.startsWith("/")) {
			csScriptPath = "/" + csScriptPath;
		}
		if (!csScriptPath.endsWith("/")) {
			csScriptPath = csScriptPath + "/";
		}
		return csScriptPath;
	}

	public String scriptPath() {
		return csScriptPath;
	}

	/**
	 * cbSecure
	 * 
	 * Sets the indicator of secure connection. Switches the port between 80
	 * and 443 accordingly when one of those is in use.
	 * 
	 * @param secure
	 *            The indicator of secure connection.
	 * @return The current flag value.
	 */
	@Override
	public boolean secure(boolean secure) {
		cbSecure = secure;
		// Only the default ports are swapped: 80 becomes 443 when secure and back again otherwise.
		// Any other port, such as 8443, stays as set.
		if (cbSecure) {
			if (ciPort == 80) {
				ciPort = 443;
			}
		} else {
			if (ciPort == 443) {
				ciPort = 80;
			}
		}
		return cbSecure;
	}

	@Override
	public boolean secure() {
		return cbSecure;
	}

	/**
	 * Returns the session ID cookie of the current session.
	 * 
	 * @return The session ID.
	 */
	public String sessionID() {
		// The session ID is read from the ASP.NET_SessionId cookie.
		return (sniCookies.getCookie("ASP.NET_SessionId"));
	}

	/**
	 * Returns the session cookie of the current session.
	 * 
	 * @return The session cookie.
	 */
	public String sessionCookie() {
		return (sniCookies.getSessionCookie());
	}

	/**
	 * ciErrorCode
	 * 
	 * Returns the last status code.
	 * 
	 * @return The status code.
	 */
	@Override
	public int statusCode() {
		// Returns the same field as errorCode.
		return ciErrorCode;
	}

	/**
	 * csErrorDescription
	 * 
	 * Returns the last status description.
	 * 
	 * @return The status description.
	 */
	@Override
	public String statusDescription() {
		// Returns the same field as errorDescription.
		return csErrorDescription;
	}

	/**
	 * ciUserListCount
	 * 
	 * Returns the total user count reported by the last user list call.
	 * 
	 * @return The user count.
	 */
	public int userListCount() {
		return ciUserListCount;
	}

	/**
	 * csUsername
	 * 
	 * Returns the user login.
	 * 
	 * @return The user login.
	 */
	public String username() {
		return csUsername;
	}

	/**
	 * csUserID
	 * 
	 * Returns the User ID for the user.
	 * 
	 * @return The user ID.
	 */
	public String userID() {
		return csUserID;
	}

	/**
	 * csRealname
	 * 
	 * Returns the real name of the user.
	 * 
	 * @return The real name.
	 */
	public String userRealname() {
		return csRealname;
	}

	/**
	 * Allow the use of a proxy
	 * 
	 * @param allow
	 *            truth value of if proxy is allowed.
	 */
	public void useProxy(boolean allow) {
		proxySettings.useProxy(allow);
	}

	/**
	 * Get the value of useProxy flag
	 * 
	 * @return truth value of useProxy flag
	 */
	public boolean useProxy() {
		return proxySettings.useProxy();
	}

	/**
	 * @param host
	 */
	public void httpProxyHost(String host) {
		proxySettings.httpProxyHost(host);
	}

	/**
	 * @return String
	 */
	public String httpProxyHost() {
		return proxySettings.httpProxyHost();
	}

	/**
	 * @param port
	 *            Port number
	 */
	public void httpProxyPort(int port) {
		proxySettings.httpProxyPort(port);
	}

	/**
	 * @return int Port number
	 */
	public int httpProxyPort() {
		return proxySettings.httpProxyPort();
	}

	/**
	 * @param user
	 */
	public void httpProxyUser(String user) {
		proxySettings.httpProxyUser(user);
	}

	/**
	 * @return String
	 */
	public String httpProxyUser() {
		return proxySettings.httpProxyUser();
	}

	/**
	 * @param password
	 */
	public void httpProxyPassword(String password) {
		proxySettings.httpProxyPassword(password);
	}

	/**
	 * @return String
	 */
	public String httpProxyPassword() {
		return proxySettings.httpProxyPassword();
	}

	/**
	 * @param host
	 */
	public void httpsProxyHost(String host) {
		proxySettings.httpsProxyHost(host);
	}

	/**
	 * @return String
	 */
	public String httpsProxyHost() {
		return proxySettings.httpsProxyHost();
	}

	/**
	 * @param port
	 */
	public void httpsProxyPort(int port) {
		proxySettings.httpsProxyPort(port);
	}

	/**
	 * @return int
	 */
	public int httpsProxyPort() {
		return proxySettings.httpsProxyPort();
	}

	/**
	 * @param user
	 */
	public void httpsProxyUser(String user) {
		proxySettings.httpsProxyUser(user);
	}

	/**
	 * @return String
	 */
	public String httpsProxyUser() {
		return proxySettings.httpsProxyUser();
	}

	/**
	 * @param password
	 */
	public void httpsProxyPassword(String password) {
		proxySettings.httpsProxyPassword(password);
	}

	/**
	 * @return String
	 */
	public String httpsProxyPassword() {
		return proxySettings.httpsProxyPassword();
	}

	///
	// Protected member functions
	///

	/**
	 * Get the file ID of a filePath
	 * 
	 * @param filePath
	 *            The full file path for which the API should retrieve its
	 *            associated file ID
	 * 
	 * @return File ID, or an empty string
	 */
	protected String filepathtoid(String filePath) {
		String ret;
		String[] params = new String[1];

		ret = "";
		// Retrieve the file ID for the specified filePath
		params[0] = filePath;
		if (do_remote_trans("filepathtoid", params)) {
			// The transaction was successful.
			// Get the response into the fileID string.
			if ((cnPayload.hasChildNodes() && (cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE))) {
				ret = cnPayload.getFirstChild().getNodeValue();
			}
		}
		return ret;
	}

	/**
	 * Folder Path
	 * 
	 * Get the folder ID of the specified folder path
	 * 
	 * @param folderPath
	 *            The folder for which the API should retrieve its associated
	 *            folder ID
	 * 
	 * @return Folder ID, or an empty string
	 */
	protected String folderpathtoid(String folderPath) {
		String ret;
		String[] params = new String[1];

		ret = "";
		// Retrieve the folder ID for the specified folderPath
		params[0] = folderPath;
		if (do_remote_trans("folderpathtoid", params)) {
			// The transaction was succesful.
			// Get the response into the folder ID string.
			if ((cnPayload.hasChildNodes() && (cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE))) {
				ret = cnPayload.getFirstChild().getNodeValue();
			}
		}
		return ret;
	}

	/**
	 * folderInfo
	 * 
	 * Build the ID-hash string of a folder details structure.
	 * 
	 * @param folderInfo
	 *            A folder info structure, or null.
	 * @return A [folderID]-[pathHash] string, or an empty string for null.
	 */
	protected String makeFolderIDHashString(MOVEitFolderInfo folderInfo) {
		String ret;

		// Format the folder GUID value.
		ret = "";

		if (folderInfo != null) {
			// Gives "[ID]-[pathHash]": ID 123 with hash "abc" gives "123-abc", and an empty hash
			// gives just "123". null gives "", which copy and move treat as an unresolved folder.
			ret = folderInfo.ID()
					+ ((folderInfo.pathHash() == "") ? ""
							: ("-" + folderInfo.pathHash()));
		}
		return ret;
	}

	/**
	 * Group Name or Path.
	 * 
	 * Resolves a group name to its corresponding ID value.
	 * 
	 * @param groupNameOrPath
	 *            The name of the group to be resolved
	 * 
	 * @return If successfull, the groups ID is returned - otherwise, an empty
	 *         string is returned.
	 */
	protected String usergroupnametoid(String groupNameOrPath) {
		String ret;
		String[] params = new String[1];

		params[0] = groupNameOrPath;
		if (do_remote_trans("usergroupnametoid", params)
				&& cnPayload.getFirstChild().getNodeType() == Node.TEXT_NODE) {
			ret = cnPayload.getFirstChild().getNodeValue();
		} else {
			ret = "";
		}
		return ret;
	}

	/**
	 * Determines if the format value is valid.
	 * 
	 * @param moveFormat
	 *            The format value to evaluate
	 * 
	 * @return Returns true if the value is 3 or 4, false otherwise.
	 */
	private boolean is_valid_format(int moveFormat) {
		// Only formats 3 and 4 are accepted by the convert variants.
		if ((moveFormat == 3)
				|| (moveFormat == 4)) {
			return true;
		} else {
			return false;
		}
	}

}
