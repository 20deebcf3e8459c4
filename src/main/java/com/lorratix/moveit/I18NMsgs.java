package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds the English message table, keyed by numeric code. Each code is an Integer key mapping to a
 * String. Codes are grouped loosely by range but are not in numeric order. Before adding a code,
 * search the whole method: HashMap.put on an existing key silently replaces the earlier text.
 */
class I18NMsgs {

	/** 
	 * Returns a Map containing the English strings, keyed by
	 * numeric message code.
	 */
	public static final HashMap MakeMap_en() {
		// Raw HashMap, so callers get Object values and must cast them to String. A new map is
		// built on every call. Callers that look up often should keep the result rather than call
		// this again.
		HashMap map = new HashMap();
		// Here {0}, {1} and so on use java.text.MessageFormat placeholder syntax, where arguments
		// are filled by index. If a text with placeholders goes through MessageFormat, any
		// apostrophe in it must be doubled, because a single quote starts quoted text there.
		map.put(new Integer(27000), "Unable to create file {0}: {1}");
		map.put(new Integer(27001), "Unable to skip bytes in file {0}: {1}");
		map.put(new Integer(27002), "Error decoding lump.");
		map.put(new Integer(27003), "Ran out of buffer space.");
		map.put(new Integer(27004), "Cannot write to disk file; error {0}");
		// The trailing space is kept so that text can be appended directly after this prefix;
		// trimming it would run the words together.
		map.put(new Integer(27005), "MOVEit responded: ");
		map.put(new Integer(27006), "Connection to the host closed prematurely.");
		// Codes 27007 and 27008 cover two separate outcomes: a hash arrived but differed, or no
		// hash arrived at all.
		map.put(new Integer(27007), "Hash of file did not match correct value");
		map.put(new Integer(27008), "No hash received");
		map.put(new Integer(27009), "Expected {0} bytes; received only {1}");
		map.put(new Integer(27010), "Could not delete existing file.");
		map.put(new Integer(27011), "Could not rename temporary file.  It may have been removed by anti-virus software.");
		// This code sits out of numeric order among the 270xx entries. That has no effect, since a
		// hash map does not keep insertion order.
		map.put(new Integer(27025), "Filename contains suspicious characters; operation blocked for security reasons.");
		map.put(new Integer(27012), "Unable to open file {0}: {1}");
		map.put(new Integer(27013), "failed");
		map.put(new Integer(27014), "Error sending to webserver");
		map.put(new Integer(27015), "User requested that the transfer stop");
		map.put(new Integer(27016), "Could not access server: HTTP return code {0}.");
		map.put(new Integer(27102), "Error {0} reading from client");
		
		map.put(new Integer(29000), "All Files");
		map.put(new Integer(29001), "File ID");
		map.put(new Integer(29002), "Select the destination filename");
		map.put(new Integer(29003), "Choose destination folder");
		// The trailing space is kept so the error detail can be concatenated after it.
		map.put(new Integer(29004), "Error: ");
		// This is a progress fragment with two arguments. For example, {0}=512 and {1}=1024 gives
		// "(Got 512 of 1024 bytes)".
		map.put(new Integer(29610), "(Got {0} of {1} bytes)");
		map.put(new Integer(29006), "Connecting...");
		map.put(new Integer(29007), "Finishing...");
		map.put(new Integer(29008), "The file transfer was interrupted. Check your internet connection and click Yes to resume the transfer or No to abort the transfer.");
		map.put(new Integer(29009), "Resume upload?");
		map.put(new Integer(29010), "Cancelled.");
		// Codes 29011 to 29013 are alternative completion summaries, one per outcome. They are
		// separate texts, not parts of one message.
		map.put(new Integer(29011), "Transfer complete.  Integrity verified on all files.");
		map.put(new Integer(29012), "Transfer complete.  Integrity not checked.");
		map.put(new Integer(29013), "Transfer complete with errors.  See report in browser.");
		map.put(new Integer(29014), "File download did not complete successfully.");
		map.put(new Integer(29015), "Warning:  this will cancel the transfer.");
		map.put(new Integer(29016), "Do you really want to cancel the download?");
		map.put(new Integer(29017), "Cancel transfer?");
		map.put(new Integer(29018), "Aborting transfer...");
		map.put(new Integer(29019), "Choose the folder in which to unzip the archive");
		map.put(new Integer(29020), "Error unzipping");
		map.put(new Integer(29021), "Unzip successful");
		map.put(new Integer(29700), "{0} unzipped into {1}");
		map.put(new Integer(29024), "Select a file to add to the upload list");
		map.put(new Integer(29025), "Session expired - please sign on again before attempting this transfer.");
		map.put(new Integer(29026), "Your session appears to have expired.  Please sign on again.");
		map.put(new Integer(29701), "Upload Attachment");
		map.put(new Integer(29702), "Upload to {0}");
		map.put(new Integer(29029), "Filename");
		map.put(new Integer(29030), "Size");
		map.put(new Integer(29031), "Modified");
		map.put(new Integer(29032), "upload");
		// This entry uses a printf-style %s, not a {0} placeholder. It must be filled with
		// String.format or similar; MessageFormat would leave it unchanged.
		map.put(new Integer(29033), "\"%s\" is a directory.");
		map.put(new Integer(29081), "directory");
		map.put(new Integer(29034), "Please choose how to process it:");
		map.put(new Integer(29035), "Please close the file selection dialog before proceeding");
		map.put(new Integer(29036), "Dialog still open");
		map.put(new Integer(29037), "Please answer the question before proceeding");
		map.put(new Integer(29038), "Please select one or more files to transfer");
		map.put(new Integer(29039), "No files selected");
		map.put(new Integer(29040), "Please close the file selection dialog before cancelling");
		map.put(new Integer(29041), "Prompt for \"Upload As\" names and notes");
		map.put(new Integer(29042), "Prompt for individual zip member names");
		map.put(new Integer(29043), "Prompt for \"Upload As\" names");
		map.put(new Integer(29044), "Sent {0} of {1} total bytes");
		// The leading "; " lets this fragment be appended after the 29044 text. For example, "Sent
		// 10 of 50 total bytes; 3s remaining".
		map.put(new Integer(29045), "; {0} remaining");
		map.put(new Integer(29046), "Uploading file {0}");
		map.put(new Integer(29047), "Enter the upload information for {0}");
		// Same text as 29015, but under its own code. Both keys are kept so callers of either code
		// still find a value.
		map.put(new Integer(29051), "Warning:  this will cancel the transfer.");
		map.put(new Integer(29052), "Do you really want to cancel the transfer?");
		map.put(new Integer(29053), "The transfer was cancelled by the user.");
		map.put(new Integer(29054), "Integrity verified.");
		// Singular and plural forms are stored under separate codes (29055/29056 and 29059/29058).
		// The caller must pick one by count, because the texts contain no plural logic.
		map.put(new Integer(29055), "1 file failed to transfer.");
		map.put(new Integer(29056), "{0} files failed to transfer.");
		map.put(new Integer(29057), "Transfer failed.");
		map.put(new Integer(29058), "{0} files");
		map.put(new Integer(29059), "1 file");
		// Takes three arguments, with {1}{2} placed next to each other with no separator. Any
		// spacing between them must come from the arguments themselves.
		map.put(new Integer(29060), "Transferred {0} in {1}{2}.");
		map.put(new Integer(29061), "Press OK to close this window and view the Transfer Report.");
		map.put(new Integer(29062), "Can't check ISAPI capabilities");
		map.put(new Integer(29063), "Can't initialize zip file");
		map.put(new Integer(29064), "Unable to open file {0}: Error {1}");
		// Uses printf-style %d, so the argument must be an integer formatted with String.format or
		// similar, not a {0} placeholder.
		map.put(new Integer(29066), "Error %d reading file");
		map.put(new Integer(29067), "Created by");
		map.put(new Integer(29068), "Did not receive file ID from host");
		map.put(new Integer(29069), "Zip member:");
		map.put(new Integer(29070), "KB/sec");
		map.put(new Integer(29071), "compression");
		map.put(new Integer(29072), "seconds");
		// The two trailing spaces are part of the text, so whatever follows is spaced off from it.
		map.put(new Integer(29073), "Done.  ");
		map.put(new Integer(29074), "MOVEit Download Wizard");
		map.put(new Integer(29075), "MOVEit Upload Wizard");
		map.put(new Integer(29536), "Yes or no?");
		// The apostrophe-free wording here is free text with no placeholders, so no MessageFormat
		// quoting applies.
		map.put(new Integer(29076), "A proxy is blocking \"Transfer-Encoding: chunked\" headers, so I cannot zip.  Please upload the files individually, or use a third-party zip utility.");
		map.put(new Integer(29077), "Proxy server problems");
		map.put(new Integer(29078), "Please enter a valid filename");
		map.put(new Integer(29079), "Not downloaded");
		map.put(new Integer(29083), "Could not create folder {0}.  Aborting download.");
		map.put(new Integer(29085), "The selected files exceed the maximum zip file size of 4GB.  Please go back and remove some files.");
		map.put(new Integer(29086), "Zip capacity exceeded");
		map.put(new Integer(29087), "Transfer complete.  Some files were skipped.");
		map.put(new Integer(29088), "No files were transferred.");
		map.put(new Integer(29089), "Existing file was not overwritten.");
		map.put(new Integer(29090), "Some files were skipped");
		map.put(new Integer(29098), "Server certificate isn't trusted or doesn't match hostname");
		map.put(new Integer(29500), "MOVEit Upload Wizard");
		map.put(new Integer(29501), "Please drop files into the list below, or use the buttons to the right.");
		map.put(new Integer(29502), "Add File");
		map.put(new Integer(29531), "Add Folder");
		map.put(new Integer(29503), "Remove");
		map.put(new Integer(29504), "Choose Upload Options");
		map.put(new Integer(29505), "Upload files individually");
		map.put(new Integer(29506), "Upload all files as one .zip ");
		map.put(new Integer(29507), "Upload as:");
		map.put(new Integer(29508), "Notes:");
		map.put(new Integer(29509), "Prompt for \"Upload As\" names and notes");
		map.put(new Integer(29510), "Close Wizard when done");
		map.put(new Integer(29511), "< Back");
		map.put(new Integer(29512), "Next >");
		map.put(new Integer(29513), "OK");
		map.put(new Integer(29514), "Cancel");
		map.put(new Integer(29515), "Enter upload information");
		map.put(new Integer(29516), "Upload as file:");
		map.put(new Integer(29517), "Notes:");
		map.put(new Integer(29518), "OK");
		map.put(new Integer(29519), "Cancel");
		map.put(new Integer(29520), "MOVEit Download Wizard");
		map.put(new Integer(29521), "Downloading:");
		map.put(new Integer(29522), "Estimated time left:");
		map.put(new Integer(29523), "Download to:");
		map.put(new Integer(29524), "Transfer rate:");
		// Labels with "&" are stored apart from plain versions of the same word, such as 29600 to
		// 29602 and 29717 versus 29718. Keep both, since callers request one code or the other.
		map.put(new Integer(29525), "&Unzip");
		map.put(new Integer(29526), "&Open");
		map.put(new Integer(29527), "Open &Folder");
		map.put(new Integer(29528), "Close");
		map.put(new Integer(29530), "Directory Upload Options");
		map.put(new Integer(29533), "This directory and all subdirectories");
		map.put(new Integer(29534), "This directory only");
		map.put(new Integer(29535), "Upload the files in:");
		map.put(new Integer(29537), "&Cancel");
		map.put(new Integer(29538), "&Yes");
		map.put(new Integer(29539), "&No");
		map.put(new Integer(29540), "Ignore subfolders");
		map.put(new Integer(29550), "OK to overwrite?");
		// The embedded \r\n splits the dialog text onto two lines. {0} is the existing file's
		// name.
		map.put(new Integer(29551), "{0}\r\nalready exists.  OK to overwrite?");
		map.put(new Integer(29552), "Apply to all files");
		map.put(new Integer(29560), "Ignore certificate errors?");
		// This text has an apostrophe but no placeholders. If it is ever given arguments and
		// formatted with MessageFormat, the quote must be doubled.
		map.put(new Integer(29561), "Server certificate isn't trusted or doesn't\r\nmatch hostname. Continue anyway?");
		map.put(new Integer(29603), "Yes");
		map.put(new Integer(29604), "No");
		map.put(new Integer(29600), "Unzip");
		map.put(new Integer(29601), "Open");
		map.put(new Integer(29602), "Open Folder");
		map.put(new Integer(29718), "Save");
		map.put(new Integer(29720), "Options");
		map.put(new Integer(29721), "Configure Java Wizard");
		map.put(new Integer(29722), "Configure settings");
		map.put(new Integer(29723), "Configure file extensions");
		
		map.put(new Integer(29605), "The Java Wizard cannot run.");
		map.put(new Integer(29606), "Please configure your browser to allow Java applets to access the filesystem.");
		map.put(new Integer(27018), "File has not finished uploading.");
		map.put(new Integer(27019), "Error {0} reading {1}");
		map.put(new Integer(27020), "Error {0} writing {1}");
		map.put(new Integer(29716), "File Download");
		map.put(new Integer(29703), "You are about to download a file.");
		map.put(new Integer(29704), "File name:");
		map.put(new Integer(29705), "From:");
		map.put(new Integer(29706), "Would you like to open the file, or save it to your computer?");
		map.put(new Integer(29707), "\"Opening\" a file means downloading it to a temporary directory, and then running the associated program, if any.");
		map.put(new Integer(29708), "Confi&gure");
		map.put(new Integer(29719), "Configure");
		map.put(new Integer(29717), "&Save");
		// The asterisk is literal text before the argument. For example, {0}=".pdf" displays
		// "(*.pdf)".
		map.put(new Integer(29709),  "Automatically open/save files like this (*{0}) from now on");
		map.put(new Integer(29715), "Edit Default Download Actions");
		map.put(new Integer(29710), "Choose a file extension, and select the default download action.  The extensions listed are the ones for which you have already chosen \"Do this automatically\".");
		map.put(new Integer(29712), "Download action for this extension");
		map.put(new Integer(29711), "Open with default application");
		map.put(new Integer(29713), "Save to disk");
		map.put(new Integer(29714), "Ask");
		// Codes in the 257xx range also appear in this same map, so any numeric range used for
		// lookups must include them.
		map.put(new Integer(25725), "Java Wizard Options");
		map.put(new Integer(25726), "Proxy settings");
		map.put(new Integer(25727), "HTTP Proxy");
		map.put(new Integer(25728), "HTTPS (SSL) Proxy");
		map.put(new Integer(25729), "Use proxy");
		map.put(new Integer(25730), "Hostname:");
		map.put(new Integer(25731), "Port:");
		map.put(new Integer(25732), "Username:");
		map.put(new Integer(25733), "(optional)");
		map.put(new Integer(25734), "Password:");
		map.put(new Integer(25735), "Client Certificates");
		map.put(new Integer(25736), "Filename:");
		map.put(new Integer(25737), "Type:");
		map.put(new Integer(25740), ".pfx/.p12");
		map.put(new Integer(25741), "Java keystore");
		map.put(new Integer(25742), "You may need to configure a client certificate");
		// This uses \n alone for line breaks, unlike the \r\n in 29551 and 29561.
		map.put(new Integer(25750), "Due to bugs in Firefox and/or the Java runtime, \nthe Java Wizard cannot run on some combinations of Firefox \nand Java.  Please upgrade one or both of these products.");
		map.put(new Integer(29607), "Also send package immediately");
		map.put(new Integer(27026), "Invalid parameter syntax");
		
		// The map is fully populated before it is returned, and nothing else keeps a reference to
		// it.
		return map;
	}

}
