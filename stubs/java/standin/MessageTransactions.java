// Stand-in for the file transfer server: mailboxes and messages (messages-users-certs.md §1).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

/**
 * Every user's messages are copies in the folders Inbox, Sent and Trash. A mailbox is a folder
 * made a mailbox (same ID, path or ID-PathHash): it opens its owner's messages to the users and
 * groups with an access entry on that folder; a mailbox argument left out means the caller's own.
 */
final class MessageTransactions
{
	private static final String[] FOLDERS = { "Inbox", "Sent", "Trash" };

	private MessageTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("mailboxaddbypath", MessageTransactions::mailboxAddByPath);
		map.put("mailboxdelete", MessageTransactions::mailboxDelete);
		map.put("mailboxlistall", MessageTransactions::mailboxListAll);
		map.put("mailboxrename", MessageTransactions::mailboxRename);
		map.put("msglist", MessageTransactions::msgList);
		map.put("msglistnew", MessageTransactions::msgListNew);
		map.put("msgread", MessageTransactions::msgRead);
		map.put("msgmove", MessageTransactions::msgMove);
		map.put("msgdelete", MessageTransactions::msgDelete);
		map.put("msgcheckrecips", MessageTransactions::msgCheckRecips);
		map.put("msgpost", MessageTransactions::msgPost);
	}

	/** arg01 the new mailbox's folder path (its parent must exist). Payload: the mailbox ID, the folder's. */
	static void mailboxAddByPath(Call c) throws Fail
	{
		FolderTransactions.folderAddByPath(c);
		c.state.addMailbox(c.user(), c.state.folderByPath(c.arg(1)));
	}

	/** arg01 one of the caller's mailboxes: it goes with its folder. */
	static void mailboxDelete(Call c) throws Fail
	{
		State.Mailbox m = ownMailbox(c);
		c.state.deleteFolder(c.state.folder(m.id));
		c.state.mailboxes.remove(m.id);
	}

	/** arg01 one of the caller's mailboxes, arg02 the new name: its folder is renamed. */
	static void mailboxRename(Call c) throws Fail
	{
		State.Mailbox m = ownMailbox(c);
		FolderTransactions.folderRename(c);
		m.name = c.arg(2);
		m.path = c.state.folder(m.id).path;
	}

	/**
	 * arg01 "0": the caller's mailboxes. "1": those, then one User per owner of mailboxes shared
	 * with the caller; the caller's own User has no Mailboxes, so the client takes the first list.
	 */
	static void mailboxListAll(Call c) throws Fail
	{
		State.User u = c.user();
		boolean all = c.arg(1).equals("1");
		Map<String, StringBuilder> byOwner = new LinkedHashMap<String, StringBuilder>();
		byOwner.put(u.id, new StringBuilder());
		for (State.Mailbox m : c.state.mailboxes.values())
			if (m.ownerId.equals(u.id) || all && shared(c, m, u))
				FolderTransactions.folderXml(byOwner.computeIfAbsent(m.ownerId, k -> new StringBuilder()), "Mailbox",
						c.state.folder(m.id));
		c.payload.append("<Mailboxes>").append(byOwner.remove(u.id)).append("</Mailboxes>");
		if (all)
			c.payload.append("<User/>");
		for (StringBuilder sb : byOwner.values())
			c.payload.append("<User><Mailboxes>").append(sb).append("</Mailboxes></User>");
	}

	/** arg01 the message folder, arg02 a mailbox: every message in that folder. */
	static void msgList(Call c) throws Fail
	{
		State.Mailbox via = mailbox(c, c.arg(2));
		String folder = messageFolder(c.arg(1));
		c.payload.append("<Messages>");
		for (State.Message m : messages(c, owner(c, via)))
			if (m.folder.equals(folder))
				messageXml(c, m, via);
		c.payload.append("</Messages>");
	}

	/** arg01 "0": the caller's new messages; "1": one ForUser for the caller, then one per mailbox shared with the caller. */
	static void msgListNew(Call c) throws Fail
	{
		State.User u = c.user();
		boolean all = c.arg(1).equals("1");
		c.payload.append("<Messages>");
		newMessages(c, u, null, all);
		for (State.Mailbox m : c.state.mailboxes.values())
			if (all && !m.ownerId.equals(u.id) && shared(c, m, u))
				newMessages(c, c.state.users.get(m.ownerId), m, true);
		c.payload.append("</Messages>");
	}

	/** arg01 a message or attachment ID, arg02 its folder (absent: any), arg03 a mailbox. The copy is read from now on. */
	static void msgRead(Call c) throws Fail
	{
		State.Mailbox via = mailbox(c, c.arg(3));
		State.Message m = find(c, owner(c, via), c.arg(2).isEmpty() ? "" : messageFolder(c.arg(2)), c.arg(1));
		m.read = true;
		messageXml(c, m, via);
	}

	/** arg01 a message or attachment ID, arg02 the folder it is in, arg03 the folder it goes to, arg04 a mailbox. */
	static void msgMove(Call c) throws Fail
	{
		State.Message m = find(c, owner(c, mailbox(c, c.arg(4))), messageFolder(c.arg(2)), c.arg(1));
		m.folder = messageFolder(c.arg(3));
	}

	/** arg01 the folder, arg02 a message ID (the copy goes) or an attachment ID (it leaves the copy), arg03 a mailbox. */
	static void msgDelete(Call c) throws Fail
	{
		State.Message m = find(c, owner(c, mailbox(c, c.arg(3))), messageFolder(c.arg(1)), c.arg(2));
		if (c.arg(2).equals(String.valueOf(m.id)))
			c.state.messages.remove(m.id);
		else
			m.attachments.remove(Long.valueOf(c.arg(2)));
	}

	/**
	 * arg01 "class:type:name,...": one InvalidRecip for each name that is no user (login or ID) or
	 * group (name or ID), with Matches: the users (by ID) and groups whose login, real name or
	 * name holds it, ignoring case.
	 */
	static void msgCheckRecips(Call c) throws Fail
	{
		c.user();
		c.payload.append("<Results>");
		for (String[] r : recipients(c.arg(1)))
		{
			if ((r[1].equals("user") ? c.state.user(r[2]) : c.state.group(r[2])) != null)
				continue;
			String part = r[2].toLowerCase(Locale.ROOT);
			c.payload.append("<InvalidRecip>");
			Transactions.element(c.payload, "RecipName", r[2]);
			c.payload.append("<Matches>");
			for (State.User u : c.state.users.values())
				if (has(u.login, part) || has(u.realName, part))
					c.payload.append("<User><Username>").append(u.id).append("</Username></User>");
			for (State.Group g : c.state.groups.values())
				if (has(g.name, part))
					c.payload.append("<Group><ID>").append(g.id).append("</ID></Group>");
			c.payload.append("</Matches></InvalidRecip>");
		}
		c.payload.append("</Results>");
	}

	/**
	 * arg01 subject, arg02 recipients, arg03 parent ID, arg04 body, arg05 expiry, arg08 no-reply,
	 * arg09 attachment file IDs, arg11 delivery receipts, arg12 download limit, opt04 secure body,
	 * opt08 the sender: the caller or one of the caller's send-as users. The sender's copy goes to
	 * Sent, one copy to each recipient's Inbox (a group's members each get one); nothing is made
	 * when a recipient or attachment is unknown. Payload: the sender's copy.
	 */
	static void msgPost(Call c) throws Fail
	{
		State.User caller = c.user();
		State.User from = c.opt(8).isEmpty() ? caller : c.state.user(c.opt(8));
		if (from == null || from != caller && !caller.sendAs.contains(from.id))
			throw Transactions.bad("You may not send as '" + c.opt(8) + "'");
		List<String> entries = new ArrayList<String>();
		Set<State.User> to = new LinkedHashSet<State.User>();
		for (String[] r : recipients(c.arg(2)))
		{
			State.User u = r[1].equals("user") ? c.state.user(r[2]) : null;
			State.Group g = r[1].equals("group") ? c.state.group(r[2]) : null;
			if (u == null && g == null)
				throw Transactions.bad("Unknown recipient '" + r[2] + "'");
			entries.add(r[0] + ":" + r[1] + ":" + (u != null ? u.login + ":" + u.realName : g.id + ":" + g.name));
			if (u != null)
				to.add(u);
			else
				for (String id : g.members)
					to.add(c.state.users.get(id));
		}
		to.remove(null);
		List<Long> files = new ArrayList<Long>();
		for (String id : c.arg(9).split(","))
		{
			if (id.isEmpty())
				continue;
			State.StoredFile f = c.state.file(id);
			if (f == null || f.folderId != State.ATTACHMENTS || !f.ownerId.equals(caller.id))
				throw Transactions.bad("Attachment '" + id + "' is not a file you uploaded for a message");
			files.add(f.id);
		}

		State.Message m = c.state.addMessage(from);
		m.postId = m.id;
		m.folder = "Sent";
		m.read = true;
		m.fromId = from.id;
		m.subject = c.arg(1);
		m.body = c.arg(4);
		m.parentId = c.arg(3).isEmpty() ? 0 : Long.parseLong(c.arg(3));
		m.recipients.addAll(entries);
		m.attachments.addAll(files);
		m.head.put("expireafter", c.arg(5));
		m.head.put("noreplyall", c.arg(8));
		m.head.put("downloadlimit", c.arg(12));
		m.head.put("securebody", c.opt(4));
		if (c.arg(11).equals("1"))
			m.head.put("deliveryrcpt", "1");
		for (State.User u : to)
			c.state.copyMessage(m, u);
		messageXml(c, m, null);
	}

	// ---- helpers

	/** The mailbox ref names, which the caller owns or shares; null for "" (the caller's own messages). */
	private static State.Mailbox mailbox(Call c, String ref) throws Fail
	{
		if (ref.isEmpty())
			return null;
		State.Folder f = c.state.folder(ref);
		State.Mailbox m = f == null ? null : c.state.mailboxes.get(f.id);
		if (m == null || !m.ownerId.equals(c.user().id) && !shared(c, m, c.user()))
			throw Transactions.bad("Mailbox '" + ref + "' not found");
		return m;
	}

	private static State.Mailbox ownMailbox(Call c) throws Fail
	{
		State.Mailbox m = mailbox(c, c.arg(1));
		if (m == null || !m.ownerId.equals(c.user().id))
			throw Transactions.bad("Mailbox '" + c.arg(1) + "' is not one of yours");
		return m;
	}

	/** True if the mailbox's folder has an access entry for the user or one of the user's groups. */
	private static boolean shared(Call c, State.Mailbox m, State.User u)
	{
		State.Folder f = c.state.folder(m.id);
		for (Integer g : u.groups)
			if (f.groupAccess.containsKey(g))
				return true;
		return f.userAccess.containsKey(u.id);
	}

	/** Whose messages a call reaches: the mailbox's owner, else the caller. */
	private static State.User owner(Call c, State.Mailbox via) throws Fail
	{
		return via == null ? c.user() : c.state.users.get(via.ownerId);
	}

	private static List<State.Message> messages(Call c, State.User owner)
	{
		List<State.Message> list = new ArrayList<State.Message>();
		for (State.Message m : c.state.messages.values())
			if (m.ownerId.equals(owner.id))
				list.add(m);
		return list;
	}

	/** The owner's copy in the folder ("": any) whose ID, or one of whose attachments' IDs, is id. */
	private static State.Message find(Call c, State.User owner, String folder, String id) throws Fail
	{
		for (State.Message m : messages(c, owner))
			if ((folder.isEmpty() || m.folder.equals(folder)) && (id.equals(String.valueOf(m.id))
					|| m.attachments.stream().anyMatch(a -> id.equals(String.valueOf(a)))))
				return m;
		throw Transactions.bad("Message '" + id + "' not found" + (folder.isEmpty() ? "" : " in " + folder));
	}

	/** Inbox, Sent or Trash, named ignoring case. */
	private static String messageFolder(String name) throws Fail
	{
		for (String f : FOLDERS)
			if (f.equalsIgnoreCase(name))
				return f;
		throw Transactions.bad("Message folder '" + name + "' not found");
	}

	/** Splits "class:type:name,..." into {class, type, name} (class and type in lower case). */
	private static List<String[]> recipients(String text) throws Fail
	{
		List<String[]> list = new ArrayList<String[]>();
		for (String entry : text.split(","))
		{
			String[] r = entry.split(":", 3);
			if (r.length < 3 || !r[0].matches("(?i)to|cc|bcc") || !r[1].matches("(?i)user|group"))
				throw Transactions.bad("Invalid recipient '" + entry + "'");
			r[0] = r[0].toLowerCase(Locale.ROOT);
			r[1] = r[1].toLowerCase(Locale.ROOT);
			list.add(r);
		}
		return list;
	}

	private static boolean has(String value, String part)
	{
		return value != null && value.toLowerCase(Locale.ROOT).contains(part);
	}

	/** The owner's new messages, inside ForUser/NewMessages when wrapped. */
	private static void newMessages(Call c, State.User owner, State.Mailbox via, boolean wrapped)
	{
		c.payload.append(wrapped ? "<ForUser><NewMessages>" : "");
		for (State.Message m : messages(c, owner))
			if (!m.read)
				messageXml(c, m, via);
		c.payload.append(wrapped ? "</NewMessages></ForUser>" : "");
	}

	/** For the sender: 0 when no recipient has read the post, 5 when some have, 10 when all have. */
	private static int readStatus(Call c, State.Message m)
	{
		int all = 0;
		int read = 0;
		for (State.Message o : c.state.messages.values())
			if (o.postId == m.postId && o.id != o.postId)
			{
				all++;
				read += o.read ? 1 : 0;
			}
		return read == 0 ? 0 : read == all ? 10 : 5;
	}

	/**
	 * One Message (messages-users-certs.md §M), reached through the mailbox via (or null). Bcc
	 * entries are shown on the sender's copy only.
	 */
	private static void messageXml(Call c, State.Message m, State.Mailbox via)
	{
		State.User from = c.state.users.get(m.fromId);
		State.User owner = c.state.users.get(m.ownerId);
		StringBuilder address = new StringBuilder();
		List<String> shown = new ArrayList<String>();
		for (String entry : m.recipients)
		{
			String[] r = entry.split(":", 4);
			boolean user = r[1].equals("user");
			if (r[0].equals("bcc") && !m.ownerId.equals(m.fromId))
				continue;
			address.append('<').append(r[0]).append('>');
			Transactions.element(address, "type", r[1]);
			Transactions.element(address, user ? "username" : "id", r[2]);
			Transactions.element(address, user ? "realname" : "name", r[3]);
			address.append("</").append(r[0]).append('>');
			if (!r[0].equals("bcc"))
				shown.add(r[3]);
		}
		StringBuilder sb = c.payload.append("<Message>");
		Transactions.element(sb, "ID", m.id);
		Transactions.element(sb, "InstID", c.state.org.id);
		Transactions.element(sb, "TimeStamp", m.stamp);
		Transactions.element(sb, "From", m.fromId);
		Transactions.element(sb, "FromLoginName", from == null ? "" : from.login);
		Transactions.element(sb, "FromRealName", from == null ? "" : from.realName);
		Transactions.element(sb, "Recipients", String.join("; ", shown));
		Transactions.element(sb, "Subject", m.subject);
		Transactions.element(sb, "New", m.read ? 0 : 1);
		Transactions.element(sb, "CurrentFileTypeID", 7);
		Transactions.element(sb, "ReadStatus", readStatus(c, m));
		Transactions.element(sb, "Recalled", 0);
		Transactions.element(sb, "FileSize", m.body.getBytes(StandardCharsets.UTF_8).length);
		Transactions.element(sb, "ParentID", m.parentId);
		if (via != null)
		{
			Transactions.element(sb, "MailboxID", via.id);
			Transactions.element(sb, "MailboxPath", c.state.folder(via.id).path);
		}
		Transactions.element(sb, "MailboxOwner", owner.id);
		Transactions.element(sb, "MailboxOwnerLoginName", owner.login);
		Transactions.element(sb, "MailboxOwnerRealName", owner.realName);
		sb.append("<MsgXML><msg><head><address>").append(address).append("</address>");
		for (Long id : m.attachments)
			if (c.state.file(id) != null)
				FolderTransactions.fileXml(sb, "attachment", c.state, c.state.file(id));
		for (Map.Entry<String, String> e : m.head.entrySet())
			if (!e.getValue().isEmpty())
				Transactions.element(sb, e.getKey(), e.getValue());
		sb.append("</head>");
		Transactions.element(sb, "body", m.body);
		sb.append("</msg></MsgXML></Message>");
	}
}
