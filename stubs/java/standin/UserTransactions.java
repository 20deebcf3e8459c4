// Stand-in for the file transfer server: users, groups, address books, folder access (users-groups-signon.md §2, messages-users-certs.md §2, §4).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

/**
 * Users, groups, their address books and folder access entries. A user argument is a login
 * (ignoring case) or a user ID; a group argument is a name (ignoring case) or an ID. Settings
 * take the node names the client's user and group records read (users-groups-signon.md §5).
 * Stand-in choices: any signed-on caller may make these calls; access entries are stored, not
 * enforced; folderaccessforuser reports the person's rights (its own entry and its groups')
 * on the caller's home folder; groups have no child groups, so the include flag of a group
 * address-book entry is only stored.
 */
final class UserTransactions
{
	/** The user nodes userchangesetting may set (§5 less the ID, org, login, home folder and stamps). */
	private static final List<String> USER_SETTINGS = Arrays.asList("RealName", "Status", "StatusNote", "Email",
			"EmailFormat", "Notes", "Permission", "ReceivesNotification", "MustChangePassword", "Quota", "AuthMethod",
			"LangUser", "ExpirationPolicyName", "DefaultFolderPath", "ChrootDefaultFolder", "SharedAccount",
			"PromptForWizard", "AllowAttachments", "DefaultCustomDownloadLimit", "MaxCustomDownloadLimit",
			"DefaultCustomMsgExpiration", "MaxCustomMsgExpiration", "MsgQuotaSize", "MsgQuotaTime", "MaxAttchSize",
			"AllowSendToUnregRecip", "DefaultMsgDelivRcpt", "DefaultSecureNote", "HTTPSHumanAllowed",
			"HTTPSMachineAllowed", "HTTPCertRequired", "HTTPCertPlusPW", "FTPAllowed", "FTPSAllowed", "FTPCertRequired",
			"FTPCertPlusPW", "SSHAllowed", "SSHCertRequired", "SSHCertPlusPW");

	/** The group nodes usergroupchangesetting may set (§5 less ID and InstID). */
	private static final List<String> GROUP_SETTINGS = Arrays.asList("Name", "Description", "AdminFolderAccess",
			"AdminFolderRelationship", "AdminTempUserAccess", "AllowAttachments", "MaxMaxAttchSize", "MaxMemberQuota",
			"TempUsersInAddrBookExpansion", "DisplayProfileName", "AllowMessaging", "MaxMsgQuotaSize",
			"AllowSelfAddressBooks", "AllowSendToUnregRecip");

	/** Folder rights letters and the Relationship_ node of each, in the client's order. */
	private static final String LETTERS = "ADLNRWE";
	private static final String[] FLAGS = { "Admin", "DeleteFiles", "ListFiles", "Interest", "ReadFiles",
			"WriteFiles", "XSubs" };

	/** Users per userlistadvanced page. */
	static final int PAGE = 10;

	private UserTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("useradd", UserTransactions::userAdd);
		map.put("useraddclone", UserTransactions::userAddClone);
		map.put("useraddtemporary", UserTransactions::userAddTemporary);
		map.put("userchangepassword", UserTransactions::userChangePassword);
		map.put("userchangesetting", UserTransactions::userChangeSetting);
		map.put("userchangesecurity", UserTransactions::userChangeSecurity);
		map.put("userdelete", UserTransactions::userDelete);
		map.put("usergetdetails", UserTransactions::userGetDetails);
		map.put("userlist", UserTransactions::userList);
		map.put("userlistadvanced", UserTransactions::userListAdvanced);
		map.put("makerandompassword", UserTransactions::makeRandomPassword);
		map.put("usergroupadd", UserTransactions::groupAdd);
		map.put("usergroupchangesetting", UserTransactions::groupChangeSetting);
		map.put("usergroupdelete", UserTransactions::groupDelete);
		map.put("usergroupgetdetails", UserTransactions::groupGetDetails);
		map.put("usergrouplist", UserTransactions::groupList);
		map.put("usergroupnametoid", UserTransactions::groupNameToId);
		map.put("usergroupmemberadd", UserTransactions::groupMemberAdd);
		map.put("usergroupmemberdelete", UserTransactions::groupMemberDelete);
		map.put("usergroupchangemembership", UserTransactions::groupChangeMembership);
		map.put("usergroupmemberlist", UserTransactions::groupMemberList);
		map.put("userlistmembergroups", c -> memberGroups(c, true));
		map.put("userlistnotmembergroups", c -> memberGroups(c, false));
		map.put("useraddaddrbookentry", UserTransactions::userBookAdd);
		map.put("userdeleteaddrbookentry", UserTransactions::userBookDelete);
		map.put("useraddressbooklist", UserTransactions::userBookList);
		map.put("useraddressbooklookup", UserTransactions::userBookLookup);
		map.put("usergroupaddaddrbookentry", UserTransactions::groupBookAdd);
		map.put("usergroupdeleteaddrbookentry", UserTransactions::groupBookDelete);
		map.put("folderaccessadduser", UserTransactions::folderAccessAddUser);
		map.put("folderaccessaddgroup", UserTransactions::folderAccessAddGroup);
		map.put("folderaccessdeleteuser", UserTransactions::folderAccessDeleteUser);
		map.put("folderaccessdeletegroup", UserTransactions::folderAccessDeleteGroup);
		map.put("folderlistaccess", UserTransactions::folderListAccess);
		map.put("folderaccessforuser", UserTransactions::folderAccessForUser);
	}

	// ---- users

	/**
	 * arg01 login, arg02 and arg03 the password twice, arg04 org, arg05 real name, arg06 email,
	 * arg07 group ID ("0" = none), arg08 "1" for a sysadmin (Permission 30, else 10). arg09
	 * (no automatic password update) changes nothing here.
	 */
	static void userAdd(Call c) throws Fail
	{
		c.user();
		confirm(c.arg(2), c.arg(3));
		org(c, c.arg(4));
		State.Group g = c.arg(7).matches("0*") ? null : group(c, c.arg(7));
		State.User u = create(c, c.arg(1), c.arg(2), c.arg(5), c.arg(6));
		u.settings.put("Permission", c.arg(8).equals("1") ? "30" : "10");
		if (g != null)
			join(u, g);
	}

	/**
	 * arg01 login, arg02 password, arg03 email, arg04 (and arg05) real name, arg08 the template
	 * user, arg09 org (absent = the template's). Copies the template's settings and groups.
	 */
	static void userAddClone(Call c) throws Fail
	{
		c.user();
		State.User template = user(c, c.arg(8));
		org(c, c.arg(9));
		State.User u = create(c, c.arg(1), c.arg(2), c.arg(4), c.arg(3));
		u.settings.putAll(template.settings);
		for (int id : template.groups)
			join(u, c.state.groups.get(id));
	}

	/** arg01 login, arg02 email, arg05 real name: a temporary user with a generated password. */
	static void userAddTemporary(Call c) throws Fail
	{
		c.user();
		create(c, c.arg(1), c.state.token(12), c.arg(5), c.arg(2)).temporary = true;
	}

	/** arg01 user, arg03 and arg04 the new password twice (the old one is not sent). */
	static void userChangePassword(Call c) throws Fail
	{
		c.user();
		State.User u = user(c, c.arg(1));
		confirm(c.arg(3), c.arg(4));
		u.password = c.arg(3);
		u.settings.put("PasswordChangeStamp", State.stamp(new Date()));
		u.settings.put("MustChangePassword", "0");
	}

	/** arg01 user, arg02 a user node name (ignoring case), arg03 its value. */
	static void userChangeSetting(Call c) throws Fail
	{
		c.user();
		State.User u = user(c, c.arg(1));
		String name = known(USER_SETTINGS, c.arg(2));
		if (name.equals("RealName"))
			u.realName = c.arg(3);
		else if (name.equals("Email"))
			u.email = c.arg(3);
		else if (name.equals("Status"))
			u.status = c.arg(3);
		else
			u.settings.put(name, c.arg(3));
	}

	/** arg01 user, arg02 enable, disable or delete (ignoring case); arg03 is not used. */
	static void userChangeSecurity(Call c) throws Fail
	{
		c.user();
		State.User u = user(c, c.arg(1));
		String action = c.arg(2).toLowerCase(Locale.ROOT);
		if (action.equals("enable"))
			u.status = "Active";
		else if (action.equals("disable"))
			u.status = "Inactive";
		else if (action.equals("delete"))
			delete(c.state, u);
		else
			throw Transactions.bad("Unknown action '" + c.arg(2) + "'");
	}

	static void userDelete(Call c) throws Fail
	{
		c.user();
		delete(c.state, user(c, c.arg(1)));
	}

	static void userGetDetails(Call c) throws Fail
	{
		c.user();
		userXml(c.payload, "User", c.state, user(c, c.arg(1)));
	}

	/** arg05 pattern (absent = all): UserCount and every user whose login or real name matches. */
	static void userList(Call c) throws Fail
	{
		c.user();
		List<State.User> found = find(c, c.arg(5));
		Transactions.element(c.payload, "UserCount", found.size());
		for (State.User u : found)
			userXml(c.payload, "User", c.state, u);
	}

	/**
	 * arg01 pattern, arg02 start record (zero-based), arg03 sort field (RealName, else the
	 * login), arg04 sort order ("desc..." reverses), arg05 group ID, arg06 status. UserCount is
	 * the total found, the User nodes one page of PAGE. arg07 (user type) and arg08 (search
	 * method) are not used: the pattern always covers login and real name.
	 */
	static void userListAdvanced(Call c) throws Fail
	{
		c.user();
		if (!c.arg(2).matches("\\d{1,9}"))
			throw Transactions.bad("Invalid start record '" + c.arg(2) + "'");
		State.Group g = c.arg(5).isEmpty() ? null : group(c, c.arg(5));
		List<State.User> found = find(c, c.arg(1));
		found.removeIf(u -> g != null && !g.members.contains(u.id)
				|| !c.arg(6).isEmpty() && !u.status.equalsIgnoreCase(c.arg(6)));
		Comparator<State.User> order = Comparator.comparing(
				(State.User u) -> c.arg(3).equalsIgnoreCase("RealName") ? u.realName : u.login,
				String.CASE_INSENSITIVE_ORDER);
		found.sort(c.arg(4).toLowerCase(Locale.ROOT).startsWith("desc") ? order.reversed() : order);
		int start = Math.min(Integer.parseInt(c.arg(2)), found.size());
		Transactions.element(c.payload, "UserCount", found.size());
		for (State.User u : found.subList(start, Math.min(start + PAGE, found.size())))
			userXml(c.payload, "User", c.state, u);
	}

	/** A random password of letters and digits; arg01 (the user it is for) changes nothing. */
	static void makeRandomPassword(Call c) throws Fail
	{
		c.user();
		c.payload.append(c.state.token(12));
	}

	// ---- groups

	/** arg01 name (unique ignoring case), arg02 description. */
	static void groupAdd(Call c) throws Fail
	{
		c.user();
		freeName(c, c.arg(1), null);
		c.state.addGroup(c.arg(1)).description = c.arg(2);
	}

	/** arg01 group, arg02 a group node name (ignoring case), arg03 its value. */
	static void groupChangeSetting(Call c) throws Fail
	{
		c.user();
		State.Group g = group(c, c.arg(1));
		String name = known(GROUP_SETTINGS, c.arg(2));
		if (name.equals("Name"))
		{
			freeName(c, c.arg(3), g);
			g.name = c.arg(3);
		}
		else if (name.equals("Description"))
			g.description = c.arg(3);
		else
			g.settings.put(name, c.arg(3));
	}

	/** Removes the group with its memberships, address-book entries and folder access entries. */
	static void groupDelete(Call c) throws Fail
	{
		c.user();
		State.Group g = group(c, c.arg(1));
		c.state.groups.remove(g.id);
		for (State.User u : c.state.users.values())
		{
			u.groups.remove(g.id);
			u.bookGroups.remove(g.id);
		}
		for (State.Group other : c.state.groups.values())
			other.bookGroups.remove(g.id);
		for (State.Folder f : c.state.folders.values())
			f.groupAccess.remove(g.id);
	}

	static void groupGetDetails(Call c) throws Fail
	{
		c.user();
		groupXml(c.payload, c.state, group(c, c.arg(1)));
	}

	/** Every group: there is one organisation, so arg05 (its ID) is not needed. */
	static void groupList(Call c) throws Fail
	{
		c.user();
		for (State.Group g : c.state.groups.values())
			groupXml(c.payload, c.state, g);
	}

	/** arg01 group name or ID. Payload: the ID as text. */
	static void groupNameToId(Call c) throws Fail
	{
		c.user();
		c.payload.append(group(c, c.arg(1)).id);
	}

	/** arg01 group ID, arg02 user. */
	static void groupMemberAdd(Call c) throws Fail
	{
		c.user();
		join(user(c, c.arg(2)), group(c, c.arg(1)));
	}

	/** arg01 group ID, arg02 user; a user who is not a member is an error. */
	static void groupMemberDelete(Call c) throws Fail
	{
		c.user();
		leave(user(c, c.arg(2)), group(c, c.arg(1)));
	}

	/** arg01 user, arg02 group, arg03 add, or remove or delete (ignoring case). */
	static void groupChangeMembership(Call c) throws Fail
	{
		c.user();
		State.User u = user(c, c.arg(1));
		State.Group g = group(c, c.arg(2));
		if (c.arg(3).equalsIgnoreCase("add"))
			join(u, g);
		else if (c.arg(3).equalsIgnoreCase("remove") || c.arg(3).equalsIgnoreCase("delete"))
			leave(u, g);
		else
			throw Transactions.bad("Unknown membership action '" + c.arg(3) + "'");
	}

	/** arg01 group ID: a GroupMember record per member. */
	static void groupMemberList(Call c) throws Fail
	{
		c.user();
		for (String id : group(c, c.arg(1)).members)
			userXml(c.payload, "GroupMember", c.state, c.state.users.get(id));
	}

	/** arg01 user: the groups it is (or is not) a member of. */
	static void memberGroups(Call c, boolean member) throws Fail
	{
		c.user();
		State.User u = user(c, c.arg(1));
		for (State.Group g : c.state.groups.values())
			if (g.members.contains(u.id) == member)
				groupXml(c.payload, c.state, g);
	}

	// ---- address books

	/** arg01 owner, arg02 "user:" login or ID, or "group:" ID, arg03 "1" to include child groups. */
	static void userBookAdd(Call c) throws Fail
	{
		c.user();
		State.User owner = user(c, c.arg(1));
		addEntry(c, owner.bookUsers, owner.bookGroups);
	}

	/** arg01 owner, arg02 a login, user ID or group ID, arg03 its type, user or group. */
	static void userBookDelete(Call c) throws Fail
	{
		c.user();
		State.User owner = user(c, c.arg(1));
		deleteEntry(c, owner.bookUsers, owner.bookGroups);
	}

	/** arg01 target group, then as userBookAdd. */
	static void groupBookAdd(Call c) throws Fail
	{
		c.user();
		State.Group owner = group(c, c.arg(1));
		addEntry(c, owner.bookUsers, owner.bookGroups);
	}

	/** arg01 target group, then as userBookDelete. */
	static void groupBookDelete(Call c) throws Fail
	{
		c.user();
		State.Group owner = group(c, c.arg(1));
		deleteEntry(c, owner.bookUsers, owner.bookGroups);
	}

	/** arg01 owner: AddressBook with a User or Group record per entry. */
	static void userBookList(Call c) throws Fail
	{
		c.user();
		State.User owner = user(c, c.arg(1));
		c.payload.append("<AddressBook>");
		bookXml(c, owner, "", null);
		c.payload.append("</AddressBook>");
	}

	/**
	 * arg01 owner, arg02 pattern (matched in login, real name or group name), arg03 a group
	 * whose members alone are kept among the users: the matching entries, in Results.
	 */
	static void userBookLookup(Call c) throws Fail
	{
		c.user();
		State.User owner = user(c, c.arg(1));
		State.Group filter = c.arg(3).isEmpty() ? null : group(c, c.arg(3));
		c.payload.append("<Results>");
		bookXml(c, owner, c.arg(2), filter);
		c.payload.append("</Results>");
	}

	private static void addEntry(Call c, Set<String> users, Map<Integer, Boolean> groups) throws Fail
	{
		String entry = c.arg(2);
		if (entry.startsWith("user:"))
			users.add(user(c, entry.substring(5)).id);
		else if (entry.startsWith("group:"))
			groups.put(group(c, entry.substring(6)).id, c.arg(3).equals("1"));
		else
			throw Transactions.bad("Invalid address book entry '" + entry + "'");
	}

	private static void deleteEntry(Call c, Set<String> users, Map<Integer, Boolean> groups) throws Fail
	{
		boolean removed;
		if (c.arg(3).equalsIgnoreCase("user"))
			removed = users.remove(user(c, c.arg(2)).id);
		else if (c.arg(3).equalsIgnoreCase("group"))
			removed = groups.remove(group(c, c.arg(2)).id) != null;
		else
			throw Transactions.bad("Invalid address book entry type '" + c.arg(3) + "'");
		if (!removed)
			throw Transactions.bad("'" + c.arg(2) + "' is not in the address book");
	}

	private static void bookXml(Call c, State.User owner, String pattern, State.Group filter)
	{
		for (String id : owner.bookUsers)
		{
			State.User u = c.state.users.get(id);
			if (like(pattern, u.login, u.realName) && (filter == null || filter.members.contains(id)))
				userXml(c.payload, "User", c.state, u);
		}
		for (int id : owner.bookGroups.keySet())
		{
			State.Group g = c.state.groups.get(id);
			if (like(pattern, g.name))
				groupXml(c.payload, c.state, g);
		}
	}

	// ---- folder access

	/** arg01 folder, arg02 user, arg03 rights (letters out of ADLNRWE): sets the user's entry. */
	static void folderAccessAddUser(Call c) throws Fail
	{
		c.user();
		State.Folder f = FolderTransactions.folder(c, c.arg(1));
		f.userAccess.put(user(c, c.arg(2)).id, rights(c.arg(3)));
	}

	/** arg01 folder, arg02 group ID, arg03 rights: sets the group's entry. */
	static void folderAccessAddGroup(Call c) throws Fail
	{
		c.user();
		State.Folder f = FolderTransactions.folder(c, c.arg(1));
		f.groupAccess.put(group(c, c.arg(2)).id, rights(c.arg(3)));
	}

	static void folderAccessDeleteUser(Call c) throws Fail
	{
		c.user();
		State.Folder f = FolderTransactions.folder(c, c.arg(1));
		if (f.userAccess.remove(user(c, c.arg(2)).id) == null)
			throw Transactions.bad("User '" + c.arg(2) + "' has no access entry on '" + f.path + "'");
	}

	static void folderAccessDeleteGroup(Call c) throws Fail
	{
		c.user();
		State.Folder f = FolderTransactions.folder(c, c.arg(1));
		if (f.groupAccess.remove(group(c, c.arg(2)).id) == null)
			throw Transactions.bad("Group '" + c.arg(2) + "' has no access entry on '" + f.path + "'");
	}

	/** arg01 folder: a FolderUser per user entry, a FolderGroup per group entry. */
	static void folderListAccess(Call c) throws Fail
	{
		c.user();
		State.Folder f = FolderTransactions.folder(c, c.arg(1));
		StringBuilder p = c.payload;
		for (Map.Entry<String, String> e : f.userAccess.entrySet())
		{
			State.User u = c.state.users.get(e.getKey());
			p.append("<FolderUser>");
			Transactions.element(p, "Username", u.id);
			Transactions.element(p, "LoginName", u.login);
			Transactions.element(p, "HomeFolderUser", u.homeFolderId == f.id ? 1 : 0);
			flags(p, e.getValue());
			p.append("</FolderUser>");
		}
		for (Map.Entry<Integer, String> e : f.groupAccess.entrySet())
		{
			p.append("<FolderGroup>");
			Transactions.element(p, "ID", e.getKey());
			Transactions.element(p, "Name", c.state.groups.get(e.getKey()).name);
			flags(p, e.getValue());
			p.append("</FolderGroup>");
		}
	}

	/** arg01 person: one FolderRelationship, the person's rights on the caller's home folder. */
	static void folderAccessForUser(Call c) throws Fail
	{
		State.Folder home = c.state.folder(c.user().homeFolderId);
		State.User person = user(c, c.arg(1));
		String rights = home.userAccess.getOrDefault(person.id, "");
		for (int id : person.groups)
			rights += home.groupAccess.getOrDefault(id, "");
		c.payload.append("<FolderRelationship>");
		flags(c.payload, rights);
		c.payload.append("</FolderRelationship>");
	}

	private static String rights(String letters) throws Fail
	{
		String r = letters.toUpperCase(Locale.ROOT);
		if (!r.matches("[" + LETTERS + "]+"))
			throw Transactions.bad("Invalid folder rights '" + letters + "' (letters out of " + LETTERS + ")");
		return r;
	}

	private static void flags(StringBuilder sb, String rights)
	{
		for (int i = 0; i < FLAGS.length; i++)
			Transactions.element(sb, "Relationship_" + FLAGS[i], rights.indexOf(LETTERS.charAt(i)) >= 0 ? 1 : 0);
	}

	// ---- shared helpers

	/** Resolves a user argument (login or ID) or fails with 2850. */
	static State.User user(Call c, String ref) throws Fail
	{
		State.User u = c.state.user(ref);
		if (u == null)
			throw Transactions.bad("User '" + ref + "' not found");
		return u;
	}

	/** Resolves a group argument (name or ID) or fails with 2850. */
	static State.Group group(Call c, String ref) throws Fail
	{
		State.Group g = c.state.group(ref);
		if (g == null)
			throw Transactions.bad("Group '" + ref + "' not found");
		return g;
	}

	/** Makes a user with its home folder; the login must be a plain name not taken by a login or ID. */
	private static State.User create(Call c, String login, String password, String realName, String email)
			throws Fail
	{
		FolderTransactions.checkName(login);
		if (c.state.user(login) != null)
			throw Transactions.bad("User '" + login + "' already exists");
		State.User u = c.state.addUser(login, password, realName);
		u.email = email;
		return u;
	}

	/** Removes the user with its memberships, address-book and access entries, send-as links and sessions. */
	private static void delete(State state, State.User u)
	{
		state.users.remove(u.id);
		for (State.User other : state.users.values())
		{
			other.bookUsers.remove(u.id);
			other.sendAs.remove(u.id);
		}
		for (State.Group g : state.groups.values())
		{
			g.members.remove(u.id);
			g.bookUsers.remove(u.id);
		}
		for (State.Folder f : state.folders.values())
			f.userAccess.remove(u.id);
		state.sessions.values().removeIf(u.id::equals);
	}

	private static void confirm(String password, String again) throws Fail
	{
		if (password.isEmpty() || !password.equals(again))
			throw Transactions.bad("The password is empty or does not match its confirmation");
	}

	/** An org argument: absent, or the organisation's ID or name. */
	private static void org(Call c, String ref) throws Fail
	{
		if (!ref.isEmpty() && !ref.equals(String.valueOf(c.state.org.id)) && !ref.equalsIgnoreCase(c.state.org.name))
			throw Transactions.bad("Organisation '" + ref + "' not found");
	}

	/** A group name must be non-empty and not name (or be the ID of) another group. */
	private static void freeName(Call c, String name, State.Group self) throws Fail
	{
		State.Group other = c.state.group(name);
		if (name.isEmpty() || other != null && other != self)
			throw Transactions.bad("Group name '" + name + "' is empty or taken");
	}

	/** The node name as listed, for a name matching it ignoring case; else a 2850. */
	private static String known(List<String> names, String name) throws Fail
	{
		for (String n : names)
			if (n.equalsIgnoreCase(name))
				return n;
		throw Transactions.bad("Unknown setting '" + name + "'");
	}

	private static void join(State.User u, State.Group g)
	{
		u.groups.add(g.id);
		g.members.add(u.id);
	}

	private static void leave(State.User u, State.Group g) throws Fail
	{
		if (!g.members.remove(u.id))
			throw Transactions.bad("User '" + u.login + "' is not a member of group '" + g.name + "'");
		u.groups.remove(g.id);
	}

	/** The users whose login or real name matches the pattern. */
	private static List<State.User> find(Call c, String pattern)
	{
		List<State.User> found = new ArrayList<State.User>();
		for (State.User u : c.state.users.values())
			if (like(pattern, u.login, u.realName))
				found.add(u);
		return found;
	}

	/** True if the pattern (* and ?, ignoring case) matches part of a value; an empty pattern matches all. */
	private static boolean like(String pattern, String... values)
	{
		for (String v : values)
			if (FolderTransactions.matches("*" + pattern + "*", v))
				return true;
		return false;
	}

	/**
	 * A user record (§5): ID as Username, login as LoginName, RealName (the login when there is
	 * none, so address-book readers keep the entry), and every stored setting.
	 */
	static void userXml(StringBuilder sb, String element, State state, State.User u)
	{
		sb.append('<').append(element).append('>');
		Transactions.element(sb, "Username", u.id);
		Transactions.element(sb, "InstID", state.org.id);
		Transactions.element(sb, "LoginName", u.login);
		Transactions.element(sb, "RealName", u.realName.isEmpty() ? u.login : u.realName);
		Transactions.element(sb, "Status", u.status);
		Transactions.element(sb, "Email", u.email);
		Transactions.element(sb, "HomeFolderPath", state.folder(u.homeFolderId).path);
		Transactions.element(sb, "LastLoginStamp", u.lastLogin);
		for (Map.Entry<String, String> e : u.settings.entrySet())
			Transactions.element(sb, e.getKey(), e.getValue());
		sb.append("</").append(element).append('>');
	}

	/** A group record (§5): ID, Name, InstID, Description and every stored setting. */
	static void groupXml(StringBuilder sb, State state, State.Group g)
	{
		sb.append("<Group>");
		Transactions.element(sb, "ID", g.id);
		Transactions.element(sb, "Name", g.name);
		Transactions.element(sb, "InstID", state.org.id);
		Transactions.element(sb, "Description", g.description);
		for (Map.Entry<String, String> e : g.settings.entrySet())
			Transactions.element(sb, e.getKey(), e.getValue());
		sb.append("</Group>");
	}
}
