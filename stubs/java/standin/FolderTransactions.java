// Stand-in for the file transfer server: the files-and-folders transactions (files-folders.md §2).
package standin;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

/**
 * Files and folders. Folder arguments go through State.folder (path, ID or ID-PathHash);
 * access entries are stored, not enforced. The helpers at the end (folder, file, fileXml,
 * folderXml, matches, checkName) are meant for every transaction on files and folders.
 */
final class FolderTransactions
{
	private FolderTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("folderpathtoid", FolderTransactions::folderPathToId);
		map.put("filepathtoid", FolderTransactions::filePathToId);
		map.put("filegetdetails", FolderTransactions::fileGetDetails);
		map.put("folderviewsettings", FolderTransactions::folderViewSettings);
		map.put("folderlistsubfolders", FolderTransactions::folderListSubfolders);
		map.put("folderlistfilesin", FolderTransactions::folderListFilesIn);
		map.put("filedelete", FolderTransactions::fileDelete);
		map.put("filerename", FolderTransactions::fileRename);
		map.put("folderaddbypath", FolderTransactions::folderAddByPath);
		map.put("folderdelete", FolderTransactions::folderDelete);
	}

	/** arg01 folder; a missing arg01 (upload to "/name") means the root. Payload: the ID as text. */
	static void folderPathToId(Call c) throws Fail
	{
		c.user();
		State.Folder f = c.arg(1).isEmpty() ? c.state.root : folder(c, c.arg(1));
		c.payload.append(f.id);
	}

	/** arg01 full file path (folder path + "/" + Name). Payload: the file ID as text. */
	static void filePathToId(Call c) throws Fail
	{
		c.user();
		State.StoredFile f = c.arg(1).startsWith("/") ? c.state.fileByPath(c.arg(1)) : null;
		if (f == null)
			throw Transactions.bad("File '" + c.arg(1) + "' not found");
		c.payload.append(f.id);
	}

	static void fileGetDetails(Call c) throws Fail
	{
		c.user();
		fileXml(c.payload, "File", c.state, file(c, c.arg(1)));
	}

	static void folderViewSettings(Call c) throws Fail
	{
		c.user();
		folderXml(c.payload, "Folder", folder(c, c.arg(1)));
	}

	/** Always a SubFolders element (the client needs it), with one Folder per direct child. */
	static void folderListSubfolders(Call c) throws Fail
	{
		c.user();
		State.Folder parent = folder(c, c.arg(1));
		c.payload.append("<SubFolders>");
		for (State.Folder f : c.state.subfolders(parent))
			folderXml(c.payload, "Folder", f);
		c.payload.append("</SubFolders>");
	}

	/** arg01 folder, arg02 optional mask (* and ?, ignoring case): the files directly in it. */
	static void folderListFilesIn(Call c) throws Fail
	{
		c.user();
		State.Folder folder = folder(c, c.arg(1));
		for (State.StoredFile f : c.state.files(folder.id))
			if (matches(c.arg(2), f.name))
				fileXml(c.payload, "File", c.state, f);
	}

	static void fileDelete(Call c) throws Fail
	{
		c.user();
		State.StoredFile f = file(c, c.arg(1));
		c.state.files.remove(f.id);
	}

	/**
	 * arg01 file ID, arg02 its folder ID, arg03 the new name. Stand-in choice: the
	 * OriginalFilename follows the new name, so a later download is saved under it.
	 */
	static void fileRename(Call c) throws Fail
	{
		c.user();
		State.StoredFile f = file(c, c.arg(1));
		if (!c.arg(2).equals(String.valueOf(f.folderId)))
			throw Transactions.bad("File " + f.id + " is not in folder '" + c.arg(2) + "'");
		String name = c.arg(3);
		checkName(name);
		State.StoredFile other = c.state.fileByName(f.folderId, name);
		if (other != null && other != f)
			throw Transactions.bad("A file named '" + name + "' already exists");
		f.name = name;
		f.originalName = name;
	}

	/**
	 * arg01 the new folder's full path; its parent must exist (one level at a time), and
	 * the name must be free. arg02, the caller's minimum relationship, is not enforced: the
	 * caller gets all rights on the new folder. Payload: the new ID.
	 */
	static void folderAddByPath(Call c) throws Fail
	{
		State.User u = c.user();
		if (!c.arg(1).startsWith("/"))
			throw Transactions.bad("Invalid folder path '" + c.arg(1) + "'");
		String path = State.normalPath(c.arg(1));
		int slash = path.lastIndexOf('/');
		String name = path.substring(slash + 1);
		checkName(name);
		State.Folder parent = c.state.folderByPath(slash == 0 ? "/" : path.substring(0, slash));
		if (parent == null)
			throw Transactions.bad("Parent folder of '" + path + "' not found");
		if (c.state.folderByPath(path) != null)
			throw Transactions.bad("Folder '" + path + "' already exists");
		State.Folder f = c.state.addFolder(parent, name);
		f.userAccess.put(u.id, "ADLNRWE");
		c.payload.append(f.id);
	}

	/**
	 * Stand-in choice: deletes the folder with everything in it (xfer's rmdir has no
	 * recursive form, so a refusal would leave a user no way to remove a folder that holds
	 * subfolders). The root and folders holding a user's home folder are refused.
	 */
	static void folderDelete(Call c) throws Fail
	{
		c.user();
		State.Folder f = folder(c, c.arg(1));
		for (State.User u : c.state.users.values())
		{
			State.Folder home = c.state.folder(u.homeFolderId);
			if (home != null && (home == f || home.path.toLowerCase(Locale.ROOT).startsWith(
					(f.path.equals("/") ? "/" : f.path + "/").toLowerCase(Locale.ROOT))))
				throw Transactions.bad("Folder '" + f.path + "' holds home folders and can't be deleted");
		}
		c.state.deleteFolder(f);
	}

	// ---- shared helpers

	/** Resolves a folder argument or fails with 2850. */
	static State.Folder folder(Call c, String ref) throws Fail
	{
		State.Folder f = c.state.folder(ref);
		if (f == null)
			throw Transactions.bad("Folder '" + ref + "' not found");
		return f;
	}

	/** Resolves a file ID or fails with 2850. */
	static State.StoredFile file(Call c, String id) throws Fail
	{
		State.StoredFile f = c.state.file(id);
		if (f == null)
			throw Transactions.bad("File '" + id + "' not found");
		return f;
	}

	/** A file record (files-folders.md §4) under the given element name (File, Result...). */
	static void fileXml(StringBuilder sb, String element, State state, State.StoredFile f)
	{
		sb.append('<').append(element).append('>');
		Transactions.element(sb, "ID", f.id);
		Transactions.element(sb, "Name", f.name);
		Transactions.element(sb, "OriginalFilename", f.originalName);
		Transactions.element(sb, "FolderID", f.folderId);
		Transactions.element(sb, "Path", state.filePath(f));
		Transactions.element(sb, "UploadStamp", f.uploadStamp);
		Transactions.element(sb, "FileSize", f.size());
		sb.append("</").append(element).append('>');
	}

	/** A folder record under the given element name (Folder, Mailbox...). */
	static void folderXml(StringBuilder sb, String element, State.Folder f)
	{
		sb.append('<').append(element).append('>');
		Transactions.element(sb, "ID", f.id);
		Transactions.element(sb, "Name", f.name);
		Transactions.element(sb, "Path", f.path);
		Transactions.element(sb, "PathHash", f.pathHash);
		sb.append("</").append(element).append('>');
	}

	/** True if name matches the mask (* any run, ? one character, ignoring case); an empty mask matches all. */
	static boolean matches(String mask, String name)
	{
		if (mask.isEmpty())
			return true;
		StringBuilder re = new StringBuilder();
		for (char ch : mask.toCharArray())
		{
			if (ch == '*')
				re.append(".*");
			else if (ch == '?')
				re.append('.');
			else
				re.append(Pattern.quote(String.valueOf(ch)));
		}
		return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
	}

	/** Fails unless name is a plain, non-empty file or folder name. */
	static void checkName(String name) throws Fail
	{
		if (name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/") || name.contains("\\"))
			throw Transactions.bad("Invalid name '" + name + "'");
	}
}
