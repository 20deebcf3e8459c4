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
		map.put("filecopy", FolderTransactions::fileCopy);
		map.put("filemove", FolderTransactions::fileMove);
		map.put("folderaddvirtualbypath", FolderTransactions::folderAddVirtualByPath);
		map.put("folderchangesetting", FolderTransactions::folderChangeSetting);
		map.put("foldergethome", FolderTransactions::folderGetHome);
		map.put("foldergettarget", FolderTransactions::folderGetTarget);
		map.put("folderlist", FolderTransactions::folderList);
		map.put("folderrename", FolderTransactions::folderRename);
		map.put("folderfindfiles", FolderTransactions::folderFindFiles);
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
	 * the name must be free. arg02, the minimum relationship, is kept as the folder's
	 * MinimumRelationship setting, not enforced: the caller gets all rights on the new
	 * folder. Payload: the new ID.
	 */
	static void folderAddByPath(Call c) throws Fail
	{
		c.payload.append(newFolder(c, c.arg(1), c.arg(2)).id);
	}

	/** arg01 the new folder's full path, arg02 the folder it points to, arg03 the level. Payload: the new ID. */
	static void folderAddVirtualByPath(Call c) throws Fail
	{
		State.Folder target = folder(c, c.arg(2));
		State.Folder f = newFolder(c, c.arg(1), c.arg(3));
		f.virtualTarget = target.id;
		c.payload.append(f.id);
	}

	/** arg01 folder, arg02 setting name, arg03 value: stored on the folder. */
	static void folderChangeSetting(Call c) throws Fail
	{
		c.user();
		State.Folder f = folder(c, c.arg(1));
		if (c.arg(2).isEmpty())
			throw Transactions.bad("No folder setting named");
		f.settings.put(c.arg(2), c.arg(3));
	}

	/** arg01 login name: that user's home folder. */
	static void folderGetHome(Call c) throws Fail
	{
		c.user();
		folderXml(c.payload, "Folder", c.state.folder(UserTransactions.user(c, c.arg(1)).homeFolderId));
	}

	/** arg01 login name: the folder named by the user's DefaultFolderPath setting, else the home folder. */
	static void folderGetTarget(Call c) throws Fail
	{
		c.user();
		State.User u = UserTransactions.user(c, c.arg(1));
		String path = u.settings.getOrDefault("DefaultFolderPath", "");
		folderXml(c.payload, "Folder", path.isEmpty() ? c.state.folder(u.homeFolderId) : folder(c, path));
	}

	/** arg05 the parent folder (the root when absent): every folder below it, flat. */
	static void folderList(Call c) throws Fail
	{
		c.user();
		listBelow(c, c.arg(5).isEmpty() ? c.state.root : folder(c, c.arg(5)));
	}

	private static void listBelow(Call c, State.Folder parent)
	{
		for (State.Folder f : c.state.subfolders(parent))
		{
			folderXml(c.payload, "Folder", f);
			listBelow(c, f);
		}
	}

	/** arg01 folder, arg02 new name (free among its siblings); the paths below it follow. */
	static void folderRename(Call c) throws Fail
	{
		c.user();
		State.Folder f = folder(c, c.arg(1));
		String name = c.arg(2);
		checkName(name);
		if (f == c.state.root)
			throw Transactions.bad("The root folder can't be renamed");
		String path = State.childPath(c.state.folder(f.parentId).path, name);
		State.Folder other = c.state.folderByPath(path);
		if (other != null && other != f)
			throw Transactions.bad("Folder '" + path + "' already exists");
		String old = f.path;
		for (State.Folder d : c.state.folders.values())
			if (d == f || d.path.startsWith(old + "/"))
				d.path = path + d.path.substring(old.length());
		f.name = name;
	}

	/**
	 * arg01 folder, arg02 optional mask, arg03 "1" for new files only (those the caller has
	 * not downloaded): one Result per matching file in the folder and all folders below it.
	 */
	static void folderFindFiles(Call c) throws Fail
	{
		State.User u = c.user();
		findBelow(c, folder(c, c.arg(1)), u, c.arg(3).equals("1"));
	}

	private static void findBelow(Call c, State.Folder folder, State.User u, boolean onlyNew)
	{
		for (State.StoredFile f : c.state.files(folder.id))
			if (matches(c.arg(2), f.name) && !(onlyNew && u.downloaded.contains(f.id)))
				fileXml(c.payload, "Result", c.state, f);
		for (State.Folder sub : c.state.subfolders(folder))
			findBelow(c, sub, u, onlyNew);
	}

	/**
	 * arg01 file ID, arg02 destination folder, arg03 the format (3 or 4, which changes
	 * nothing here). A new file with the same name, original name and bytes; a file of that
	 * name in the destination is refused. Payload: the new ID.
	 */
	static void fileCopy(Call c) throws Fail
	{
		State.User u = c.user();
		State.StoredFile f = file(c, c.arg(1));
		State.Folder to = freeFolder(c, c.arg(2), f.name);
		State.StoredFile copy = c.state.storeFile(to.id, f.name, f.bytes, u);
		copy.originalName = f.originalName;
		c.payload.append(copy.id);
	}

	/** arg01 file ID, arg02 destination folder, arg03 the format: the file keeps its ID and changes folder. */
	static void fileMove(Call c) throws Fail
	{
		c.user();
		State.StoredFile f = file(c, c.arg(1));
		f.folderId = freeFolder(c, c.arg(2), f.name).id;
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

	/** Makes the folder at a full path under an existing parent, with the caller's rights and the given level. */
	private static State.Folder newFolder(Call c, String ref, String level) throws Fail
	{
		State.User u = c.user();
		if (!ref.startsWith("/"))
			throw Transactions.bad("Invalid folder path '" + ref + "'");
		String path = State.normalPath(ref);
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
		f.settings.put("MinimumRelationship", level);
		return f;
	}

	/** Resolves a destination folder that holds no file of this name, or fails with 2850. */
	private static State.Folder freeFolder(Call c, String ref, String name) throws Fail
	{
		State.Folder to = folder(c, ref);
		if (c.state.fileByName(to.id, name) != null)
			throw Transactions.bad("A file named '" + name + "' already exists in '" + to.path + "'");
		return to;
	}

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
