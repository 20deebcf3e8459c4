// Stand-in for the file transfer server: the whole in-memory model (organisation, users, groups, folders, files, sessions, audit log).
package standin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything the stand-in knows, kept in memory for the life of the process.
 * Every method is synchronized on this object; a caller that needs several steps to be
 * atomic wraps them in synchronized (state) { ... } (the transaction dispatcher does so
 * for each transaction).
 */
public final class State
{
	/** Attachment uploads (message attachments) go to this folder ID, which is not a real folder. */
	public static final int ATTACHMENTS = 0;

	public static final class Org
	{
		public int id;
		public String name;
		public String welcome;
		/** Entity ID of the SAML identity provider from the settings (used by the SAML transactions). */
		public String samlIdp;
	}

	public static final class User
	{
		public final String id;
		public String login;
		public String password;
		public String realName;
		public String email = "";
		/** "Active" or "Inactive"; an inactive user can't sign on. */
		public String status = "Active";
		public boolean temporary;
		/** Other user settings by node name (Permission, Notes, DefaultFolderPath...), ignoring case. */
		public final Map<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		public final Set<Integer> groups = new LinkedHashSet<Integer>();
		/** Address book: user IDs, and group IDs with their includeChildGroups flag. */
		public final Set<String> bookUsers = new LinkedHashSet<String>();
		public final Map<Integer, Boolean> bookGroups = new LinkedHashMap<Integer, Boolean>();
		public final List<CertKey> certs = new ArrayList<CertKey>();
		/** Files this user has downloaded (a file not in here is "new" to the user). */
		public final Set<Long> downloaded = new LinkedHashSet<Long>();
		/** User IDs this user may send messages as. */
		public final List<String> sendAs = new ArrayList<String>();
		public int homeFolderId;
		public String lastLogin = "";

		User(String id)
		{
			this.id = id;
		}

		public boolean active()
		{
			return "Active".equalsIgnoreCase(status);
		}
	}

	public static final class CertKey
	{
		public int id;
		public String type;
		public String content;
	}

	public static final class Group
	{
		public final int id;
		public String name;
		public String description = "";
		public final Map<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		/** Member user IDs. */
		public final Set<String> members = new LinkedHashSet<String>();
		public final Set<String> bookUsers = new LinkedHashSet<String>();
		public final Map<Integer, Boolean> bookGroups = new LinkedHashMap<Integer, Boolean>();

		Group(int id)
		{
			this.id = id;
		}
	}

	public static final class Folder
	{
		public final int id;
		public String name;
		/** Full path: "/" for the root, else "/a/b" (no trailing "/"). */
		public String path;
		/** Opaque hash the client may send back as "ID-PathHash". */
		public final String pathHash;
		/** Parent folder ID; 0 for the root. */
		public int parentId;
		/** Rights by user ID and by group ID: letters out of ADLNRWE (stored, not enforced). */
		public final Map<String, String> userAccess = new LinkedHashMap<String, String>();
		public final Map<Integer, String> groupAccess = new LinkedHashMap<Integer, String>();
		public final Map<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		/** For a virtual folder: the folder it points to, else 0. */
		public int virtualTarget;

		Folder(int id, String pathHash)
		{
			this.id = id;
			this.pathHash = pathHash;
		}
	}

	public static final class StoredFile
	{
		public final long id;
		public String name;
		public String originalName;
		public int folderId;
		public String uploadStamp;
		public byte[] bytes;
		public String ownerId;

		StoredFile(long id)
		{
			this.id = id;
		}

		public long size()
		{
			return bytes.length;
		}
	}

	/**
	 * A folder made a mailbox (same ID): it opens its owner's messages to the users and groups
	 * that have an access entry on the folder.
	 */
	public static final class Mailbox
	{
		public int id;
		public String name;
		public String path;
		public String ownerId;
	}

	public static final class Message
	{
		public long id;
		public String ownerId;
		public String fromId;
		public String subject = "";
		public String body = "";
		/** Entries "class:type:ref:name": class to, cc or bcc; type user (ref = login) or group (ref = ID). */
		public final List<String> recipients = new ArrayList<String>();
		/** Attachment file IDs (files uploaded to folder ATTACHMENTS). */
		public final List<Long> attachments = new ArrayList<Long>();
		public String stamp;
		/** Opened by its owner; a copy not read is new. */
		public boolean read;
		/** The message folder: Inbox, Sent or Trash. */
		public String folder = "Inbox";
		/** ID of the sender's copy, shared by every copy of one post. */
		public long postId;
		public long parentId;
		/** Head options by element name (noreplyall, downloadlimit, expireafter, securebody, deliveryrcpt). */
		public final Map<String, String> head = new LinkedHashMap<String, String>();
	}

	public static final class AuditEntry
	{
		public final String time;
		public final String user;
		public final String action;
		public final String target;
		public final String detail;

		AuditEntry(String time, String user, String action, String target, String detail)
		{
			this.time = time;
			this.user = user;
			this.action = action;
			this.target = target;
			this.detail = detail;
		}
	}

	public final Org org = new Org();
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
	public final Map<Integer, Folder> folders = new LinkedHashMap<Integer, Folder>();
	public final Map<Long, StoredFile> files = new LinkedHashMap<Long, StoredFile>();
	public final Map<Integer, Mailbox> mailboxes = new LinkedHashMap<Integer, Mailbox>();
	public final Map<Long, Message> messages = new LinkedHashMap<Long, Message>();
	/** ASP.NET_SessionId value to user ID. */
	public final Map<String, String> sessions = new HashMap<String, String>();
	/** Download notification token to file ID, until end_downld. */
	public final Map<String, Long> notifications = new HashMap<String, Long>();
	private final Map<String, byte[]> partials = new HashMap<String, byte[]>();
	private final List<AuditEntry> audit = new ArrayList<AuditEntry>();

	private final SecureRandom random = new SecureRandom();
	private int nextUser = 4310001;
	private int nextGroup = 1;
	private int nextFolder = 1000;
	private long nextFile = 100000001L;
	private long nextMessage = 1;
	private int nextCertKey = 1;

	public final Folder root;

	public State(Properties settings)
	{
		org.id = Integer.parseInt(settings.getProperty("org.id", "1001"));
		org.name = settings.getProperty("org.name", "Stand-in Organisation");
		org.welcome = settings.getProperty("org.welcome", "");
		org.samlIdp = settings.getProperty("saml.idp", "");

		root = new Folder(nextFolder++, token(12));
		root.name = "";
		root.path = "/";
		folders.put(root.id, root);
		addFolder(root, "Home");

		User admin = addUser(settings.getProperty("admin.login"), settings.getProperty("admin.password"),
				settings.getProperty("admin.realname", "Administrator"));
		admin.settings.put("Permission", "30");
		User user = addUser(settings.getProperty("user.login"), settings.getProperty("user.password"),
				settings.getProperty("user.realname", "User"));
		user.settings.put("Permission", "10");
		for (String login : settings.getProperty("admin.sendas", "").split(","))
			if (user(login.trim()) != null)
				admin.sendAs.add(user(login.trim()).id);
	}

	/** Random word characters (lower-case letters and digits). */
	public synchronized String token(int length)
	{
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
			sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	public static String stamp(Date d)
	{
		return new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US).format(d);
	}

	// ---- users and sessions

	/** Creates a user with a fresh ID and the home folder /Home/login. */
	public synchronized User addUser(String login, String password, String realName)
	{
		User u = new User(String.valueOf(nextUser++));
		u.login = login;
		u.password = password;
		u.realName = realName;
		users.put(u.id, u);
		Folder home = folderByPath("/Home/" + login);
		if (home == null)
			home = addFolder(folderByPath("/Home"), login);
		home.userAccess.put(u.id, "ADLNRWE");
		u.homeFolderId = home.id;
		return u;
	}

	/** A user by login (ignoring case) or by ID; null if none. */
	public synchronized User user(String loginOrId)
	{
		if (loginOrId == null)
			return null;
		for (User u : users.values())
			if (u.login.equalsIgnoreCase(loginOrId))
				return u;
		return users.get(loginOrId);
	}

	/** The active user with this login and password, else null. */
	public synchronized User authenticate(String login, String password)
	{
		for (User u : users.values())
			if (u.login.equalsIgnoreCase(login) && u.password.equals(password) && u.active())
				return u;
		return null;
	}

	public synchronized String newSession(User u)
	{
		String id = token(24);
		sessions.put(id, u.id);
		return id;
	}

	public synchronized User sessionUser(String sessionId)
	{
		String id = sessionId == null ? null : sessions.get(sessionId);
		User u = id == null ? null : users.get(id);
		return u != null && u.active() ? u : null;
	}

	public synchronized void endSession(String sessionId)
	{
		if (sessionId != null)
			sessions.remove(sessionId);
	}

	public synchronized int newCertKeyId()
	{
		return nextCertKey++;
	}

	// ---- groups, mailboxes, messages (filled in by the transactions that use them)

	public synchronized Group addGroup(String name)
	{
		Group g = new Group(nextGroup++);
		g.name = name;
		groups.put(g.id, g);
		return g;
	}

	/** A group by name (ignoring case) or by ID; null if none. */
	public synchronized Group group(String nameOrId)
	{
		if (nameOrId == null)
			return null;
		for (Group g : groups.values())
			if (g.name.equalsIgnoreCase(nameOrId))
				return g;
		if (nameOrId.matches("\\d{1,9}"))
			return groups.get(Integer.valueOf(nameOrId));
		return null;
	}

	/** Makes the folder a mailbox of owner; the mailbox takes the folder's ID. */
	public synchronized Mailbox addMailbox(User owner, Folder folder)
	{
		Mailbox m = new Mailbox();
		m.id = folder.id;
		m.name = folder.name;
		m.path = folder.path;
		m.ownerId = owner.id;
		mailboxes.put(m.id, m);
		return m;
	}

	/** A copy of m for another owner: a new ID, the same content. */
	public synchronized Message copyMessage(Message m, User owner)
	{
		Message copy = addMessage(owner);
		copy.stamp = m.stamp;
		copy.fromId = m.fromId;
		copy.subject = m.subject;
		copy.body = m.body;
		copy.postId = m.postId;
		copy.parentId = m.parentId;
		copy.recipients.addAll(m.recipients);
		copy.attachments.addAll(m.attachments);
		copy.head.putAll(m.head);
		return copy;
	}

	public synchronized Message addMessage(User owner)
	{
		Message m = new Message();
		m.id = nextMessage++;
		m.ownerId = owner.id;
		m.stamp = stamp(new Date());
		messages.put(m.id, m);
		return m;
	}

	// ---- folders

	/**
	 * Resolves a folder argument (files-folders.md §1): a value starting with "/" is a path
	 * (a trailing "/" is ignored, "//" collapsed); digits are an ID, optionally followed by
	 * "-PathHash", which must match. Null if nothing matches.
	 */
	public synchronized Folder folder(String ref)
	{
		if (ref == null)
			return null;
		ref = ref.trim();
		if (ref.startsWith("/"))
			return folderByPath(ref);
		if (!ref.matches("\\d{1,9}(-.*)?"))
			return null;
		int dash = ref.indexOf('-');
		Folder f = folders.get(Integer.valueOf(dash < 0 ? ref : ref.substring(0, dash)));
		if (f != null && dash >= 0 && !f.pathHash.equals(ref.substring(dash + 1)))
			return null;
		return f;
	}

	public static String normalPath(String path)
	{
		String p = path.replace('\\', '/');
		while (p.contains("//"))
			p = p.replace("//", "/");
		if (!p.startsWith("/"))
			p = "/" + p;
		if (p.length() > 1 && p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		return p;
	}

	/** A folder by path, ignoring case; null if none. */
	public synchronized Folder folderByPath(String path)
	{
		String p = normalPath(path);
		for (Folder f : folders.values())
			if (f.path.equalsIgnoreCase(p))
				return f;
		return null;
	}

	public synchronized Folder folder(int id)
	{
		return folders.get(id);
	}

	/** Creates one folder under parent (the caller checks that the name is free). */
	public synchronized Folder addFolder(Folder parent, String name)
	{
		Folder f = new Folder(nextFolder++, token(12));
		f.name = name;
		f.parentId = parent.id;
		f.path = childPath(parent.path, name);
		folders.put(f.id, f);
		return f;
	}

	/** Creates every missing level of the path and returns the last one. */
	public synchronized Folder makePath(String path)
	{
		Folder f = root;
		for (String part : normalPath(path).split("/"))
		{
			if (part.isEmpty())
				continue;
			Folder next = folderByPath(childPath(f.path, part));
			f = next != null ? next : addFolder(f, part);
		}
		return f;
	}

	public static String childPath(String parentPath, String name)
	{
		return parentPath.equals("/") ? "/" + name : parentPath + "/" + name;
	}

	/** The direct subfolders, sorted by name. */
	public synchronized List<Folder> subfolders(Folder parent)
	{
		List<Folder> list = new ArrayList<Folder>();
		for (Folder f : folders.values())
			if (f.parentId == parent.id && f != root)
				list.add(f);
		list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
		return list;
	}

	/** Deletes the folder with its files and subfolders. */
	public synchronized void deleteFolder(Folder folder)
	{
		for (Folder sub : subfolders(folder))
			deleteFolder(sub);
		for (StoredFile f : files(folder.id))
			files.remove(f.id);
		partials.keySet().removeIf(k -> k.startsWith(folder.id + "/"));
		folders.remove(folder.id);
	}

	// ---- files

	/** The files directly in a folder, sorted by name. */
	public synchronized List<StoredFile> files(int folderId)
	{
		List<StoredFile> list = new ArrayList<StoredFile>();
		for (StoredFile f : files.values())
			if (f.folderId == folderId)
				list.add(f);
		list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
		return list;
	}

	public synchronized StoredFile file(long id)
	{
		return files.get(id);
	}

	/** A file by ID text; null if none. */
	public synchronized StoredFile file(String id)
	{
		return id != null && id.matches("\\d{1,18}") ? files.get(Long.valueOf(id)) : null;
	}

	public synchronized StoredFile fileByName(int folderId, String name)
	{
		for (StoredFile f : files.values())
			if (f.folderId == folderId && f.name.equalsIgnoreCase(name))
				return f;
		return null;
	}

	/** A file by full path (folder path + "/" + Name); null if none. */
	public synchronized StoredFile fileByPath(String path)
	{
		String p = normalPath(path);
		int slash = p.lastIndexOf('/');
		Folder folder = folderByPath(slash == 0 ? "/" : p.substring(0, slash));
		return folder == null ? null : fileByName(folder.id, p.substring(slash + 1));
	}

	public synchronized String filePath(StoredFile f)
	{
		Folder folder = folders.get(f.folderId);
		return folder == null ? f.name : childPath(folder.path, f.name);
	}

	/**
	 * Stores an upload: a file of the same name in the same folder gets the new content
	 * (and keeps its ID); otherwise, and always for attachments, a new file is made.
	 * Clears any partial upload.
	 */
	public synchronized StoredFile storeFile(int folderId, String name, byte[] bytes, User owner)
	{
		StoredFile f = folderId == ATTACHMENTS ? null : fileByName(folderId, name);
		if (f == null)
		{
			f = new StoredFile(nextFile++);
			f.folderId = folderId;
			f.name = name;
			f.originalName = name;
			files.put(f.id, f);
		}
		f.bytes = bytes;
		f.ownerId = owner.id;
		f.uploadStamp = stamp(new Date());
		partials.remove(partialKey(folderId, name));
		return f;
	}

	// ---- partial uploads (bytes kept from an interrupted upload, for resume)

	private static String partialKey(int folderId, String name)
	{
		return folderId + "/" + name.toLowerCase(Locale.ROOT);
	}

	public synchronized byte[] partial(int folderId, String name)
	{
		return partials.get(partialKey(folderId, name));
	}

	public synchronized void putPartial(int folderId, String name, byte[] bytes)
	{
		partials.put(partialKey(folderId, name), bytes);
	}

	public synchronized void clearPartial(int folderId, String name)
	{
		partials.remove(partialKey(folderId, name));
	}

	// ---- audit log

	public synchronized void audit(String user, String action, String target, String detail)
	{
		audit.add(new AuditEntry(stamp(new Date()), user, action, target, detail));
	}

	/** A copy of the audit log, oldest first. */
	public synchronized List<AuditEntry> auditLog()
	{
		return new ArrayList<AuditEntry>(audit);
	}
}
