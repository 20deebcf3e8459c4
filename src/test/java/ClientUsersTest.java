import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lorratix.moveit.api.Client;
import com.lorratix.moveit.api.MOVEitUserGroupInfo;
import com.lorratix.moveit.api.MOVEitUserInfo;

import standin.StandInServer;
import standin.State;

/** The library's users, groups, folder access and address books (jobs L8, L9, L5, L10) against the stand-in. */
class ClientUsersTest
{
	private static Properties settings;
	/**
	 * The shared server state, read directly to confirm what each client call stored.
	 */
	private static State state;

	@BeforeAll
	static void setUp() throws Exception
	{
		// The same settings file the server was built from, so the admin credentials are valid.
		settings = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		state = Harness.server().state();
	}

	/** The program's client object, signed on as the given user. */
	private static Client signedOn(String login, String password) throws Exception
	{
		// On failure the message carries the client's own error description.
		Client c = Harness.client();
		assertTrue(c.signon(login, password), login + ": " + c.errorDescription());
		return c;
	}

	private static Client admin() throws Exception
	{
		return signedOn(settings.getProperty("admin.login"), settings.getProperty("admin.password"));
	}

	private static String id(String login)
	{
		// state.user gives null for an unknown login (see the checks after deletion), so this
		// throws NullPointerException for one.
		return state.user(login).id;
	}

	private static String gid(String group)
	{
		// Client calls and listing maps use string ids, so the stored group id is converted here.
		return String.valueOf(state.group(group).id);
	}

	@Test
	void users() throws Exception
	{
		Client c = admin();
		assertTrue(c.addGroup("cu8grp"));
		// Four addUser overloads with growing argument lists; cu8b is put into cu8grp by its
		// numeric id, and cu8d gets the admin's org id.
		assertTrue(c.addUser("cu8a", "Pw_a1", "Ann Eight", "a@x.test", 0));
		assertTrue(c.addUser("cu8b", "Pw_b1", "Bob Eight", "b@x.test", Integer.parseInt(gid("cu8grp")), "1"));
		assertTrue(c.addUser("cu8c", "Pw_c1", "Cy Eight", "c@x.test", 0, "", true));
		assertTrue(c.addUser("cu8d", "Pw_d1", "Di Eight", "d@x.test", 0, "", false, String.valueOf(c.orgID())));
		// The clone takes cu8b's setup: eve ends with cu8b's group membership and permission 30.
		assertTrue(c.cloneUser("cu8e", "Pw_e1", "Eve Eight", "e@x.test", "cu8b"));
		// No password is given for the temporary user, and its real name comes back as its login.
		assertTrue(c.addTemporaryUser("cu8t", "t@x.test", ""));
		assertTrue(c.changeUserSetting("cu8a", "notes", "Left at noon"));

		MOVEitUserInfo eve = c.getUserDetails("cu8e");
		assertEquals("Eve Eight|e@x.test|30|/Home/cu8e", eve.realname() + "|" + eve.email() + "|" + eve.permission()
				+ "|" + eve.homeFolderPath());
		assertEquals(Set.of(state.group("cu8grp").id), state.users.get(eve.ID()).groups);
		assertEquals("Left at noon", c.getUserDetails("cu8a").notes());
		assertTrue(state.user("cu8t").temporary);
		assertEquals("cu8t", c.getUserDetails("cu8t").realname());

		// The mask "CU8" matches the six lowercase logins, so matching ignores case; userListCount
		// holds the count of the latest listing.
		assertEquals(Set.of("cu8a", "cu8b", "cu8c", "cu8d", "cu8e", "cu8t"), c.listUsers("CU8").keySet());
		assertEquals(6, c.userListCount());
		// Only cu8e and cu8t are returned, yet userListCount stays 6, so the count is not the size
		// of the returned map.
		assertEquals(Set.of("cu8e", "cu8t"), c.listUsersAdvanced("cu8", 4).keySet());
		assertEquals(6, c.userListCount());
		// The group filter, given by name, finds cu8b and also its clone cu8e.
		assertEquals(Set.of("cu8b", "cu8e"), c.listUsersAdvanced("cu8", 0, "", "", "cu8grp", "", "").keySet());
		String random = c.makeRandomUserPassword("cu8a");
		// A random password is 12 lowercase letters or digits, and two calls give different
		// values.
		assertTrue(random.matches("[a-z0-9]{12}") && !random.equals(c.makeRandomUserPassword("")), random);

		// Ann changes her own password in her own session; the empty password is refused, and the
		// session still answers afterwards.
		Client ann = signedOn("cu8a", "Pw_a1");
		assertTrue(ann.changeUserPassword("cu8a", "Pw_a2"));
		assertEquals("cu8a", ann.getUserDetails("cu8a").username());
		assertEquals("Pw_a2", state.user("cu8a").password);
		assertFalse(ann.changeUserPassword("cu8a", ""));
		assertEquals("cu8a", ann.getUserDetails("cu8a").username());

		// A disabled user can't sign on from a fresh client; enabling restores sign-on; both the
		// "delete" status and deleteUser remove users, and looking one up afterwards gives null
		// with code 2850.
		assertTrue(c.changeUserStatus("cu8c", "disable"));
		assertFalse(Harness.client().signon("cu8c", "Pw_c1"));
		assertTrue(c.changeUserStatus("cu8c", "enable"));
		signedOn("cu8c", "Pw_c1");
		assertTrue(c.changeUserStatus("cu8c", "delete"));
		assertTrue(c.deleteUser("cu8d"));
		assertNull(state.user("cu8c"));
		assertNull(c.getUserDetails("cu8d"));
		assertEquals(2850, c.errorCode());
	}

	@Test
	void groups() throws Exception
	{
		Client c = admin();
		// The description is optional, as cu9h shows.
		assertTrue(c.addGroup("cu9g", "Group nine"));
		assertTrue(c.addGroup("cu9h"));
		assertTrue(c.addUser("cu9u", "Pw_u9", "Una Nine", "", 0));
		// The "allowmessaging" setting is read back through allowSendPackages(); the fields are
		// joined with | so one assertion shows all three.
		assertTrue(c.changeGroupSetting("cu9g", "allowmessaging", "1"));
		MOVEitUserGroupInfo g = c.getGroupDetails("cu9g");
		assertEquals("Group nine|1|" + gid("cu9g"), g.description() + "|" + g.allowSendPackages() + "|" + g.ID());
		assertTrue(c.listGroups().keySet().containsAll(Set.of("cu9g", "cu9h")));

		// addUserToGroup matches changeUserGroupMembership with "add", and removeUserFromGroup
		// matches it with "remove"; after both removals the user's group list is empty.
		assertTrue(c.addUserToGroup("cu9u", "cu9g"));
		assertTrue(c.changeUserGroupMembership("cu9u", "cu9h", "add"));
		assertEquals(Set.of("cu9u"), c.listGroupMembers("cu9g").keySet());
		assertEquals(Set.of("cu9g", "cu9h"), c.listUserGroups("cu9u").keySet());
		assertTrue(c.removeUserFromGroup("cu9u", "cu9g"));
		assertTrue(c.changeUserGroupMembership("cu9u", "cu9h", "remove"));
		assertTrue(c.listUserGroups("cu9u").isEmpty());
		// listUserGroupsNot lists the groups the user is not in.
		assertTrue(c.listUserGroupsNot("cu9u").keySet().containsAll(Set.of("cu9g", "cu9h")));

		// A deleted group drops out of both details (null) and the group list.
		assertTrue(c.deleteGroup("cu9h"));
		assertNull(c.getGroupDetails("cu9h"));
		assertFalse(c.listGroups().containsKey("cu9h"));
	}

	@Test
	void folderAccess() throws Exception
	{
		Client c = admin();
		assertTrue(c.addUser("cu5u", "Pw_u5", "Uma Five", "", 0));
		assertTrue(c.addGroup("cu5g"));
		assertTrue(c.addUserToGroup("cu5u", "cu5g"));
		String home = c.homeFolder();
		// Rights go in as "RL" and "w" and come back as "LR" and "W", upper-cased and reordered.
		assertTrue(c.addUserFolderAccess(home, "cu5u", "RL"));
		assertTrue(c.addGroupFolderAccess(home, "cu5g", "w"));
		// Keys are a login for a user, "GROUP:" plus the name for a group, and "HOME:" plus the
		// owner's login for the home folder's owner, who holds ADLNRWE.
		Map<?, ?> access = c.listFolderAccess(home);
		assertEquals("LR|W|ADLNRWE", access.get("cu5u") + "|" + access.get("GROUP:cu5g") + "|"
				+ access.get("HOME:" + settings.getProperty("admin.login")));
		// The user's own LR and its group's W combine into LRW; after both entries are deleted the
		// result is empty.
		assertEquals("LRW", c.folderAccessForUser("cu5u"));

		assertTrue(c.deleteUserFolderAccess(home, "cu5u"));
		assertTrue(c.deleteGroupFolderAccess(home, "cu5g"));
		access = c.listFolderAccess(home);
		assertFalse(access.containsKey("cu5u") || access.containsKey("GROUP:cu5g"));
		assertEquals("", c.folderAccessForUser("cu5u"));
	}

	@Test
	void addressBooks() throws Exception
	{
		Client c = admin();
		assertTrue(c.addUser("cu10o", "Pw_o10", "Owen Ten", "", 0));
		assertTrue(c.addUser("cu10a", "Pw_a10", "Ann Ten", "", 0));
		assertTrue(c.addUser("cu10b", "Pw_b10", "Bob Ten", "", 0));
		assertTrue(c.addGroup("cu10g"));
		assertTrue(c.addGroup("cu10h"));
		assertTrue(c.addUserToGroup("cu10a", "cu10g"));

		// Groups go in by name, case-insensitively ("CU10G"), and by id through the three-argument
		// overload.
		assertTrue(c.addUserToUserAddressBook("cu10o", "cu10a"));
		assertTrue(c.addUserToUserAddressBook("cu10o", "cu10b"));
		assertTrue(c.addGroupToUserAddressBook("cu10o", "CU10G"));
		assertTrue(c.addGroupToUserAddressBook("cu10o", gid("cu10h"), false));
		// The book maps user ids to full names and "GROUP:" plus a name to that group's id string.
		assertEquals(Map.of(id("cu10a"), "Ann Ten", id("cu10b"), "Bob Ten", "GROUP:cu10g", gid("cu10g"),
				"GROUP:cu10h", gid("cu10h")), c.listUserAddressBook("cu10o"));
		// The lookup matches on full name ignoring case; "ten" fits both Ann and Bob, but the
		// cu10g filter leaves only Ann, who is its member.
		assertEquals(Map.of(id("cu10a"), "Ann Ten"), c.lookupUserAddressBook("cu10o", "ann"));
		assertEquals(Map.of(id("cu10a"), "Ann Ten"), c.lookupUserAddressBook("cu10o", "ten", "cu10g"));
		assertTrue(c.deleteUserFromUserAddressBook("cu10o", "cu10b"));
		assertTrue(c.deleteGroupFromUserAddressBook("cu10o", "cu10h"));
		assertEquals(Map.of(id("cu10a"), "Ann Ten", "GROUP:cu10g", gid("cu10g")), c.listUserAddressBook("cu10o"));

		// A group's own book lives on State.Group: bookUsers holds user ids, bookGroups maps group
		// ids to the flag passed in.
		State.Group g = state.group("cu10g");
		assertTrue(c.addUserToGroupAddressBook("cu10g", "cu10b"));
		assertTrue(c.addGroupToGroupAddressBook(gid("cu10g"), "cu10h", true));
		// The set and map are compared through their string forms joined with a space, so one
		// assertion checks both.
		assertEquals(Set.of(id("cu10b")) + " " + Map.of(state.group("cu10h").id, true), g.bookUsers + " " + g.bookGroups);
		assertTrue(c.deleteUserFromGroupAddressBook("cu10g", "cu10b"));
		assertTrue(c.deleteGroupFromGroupAddressBook("cu10g", "cu10h"));
		assertTrue(g.bookUsers.isEmpty() && g.bookGroups.isEmpty());
	}

	@Test
	void duplicateLoginsAndGroupNamesAreRefused() throws Exception
	{
		Client c = admin();
		assertTrue(c.addUser("cuDup", "Pw_d1", "Dup", "", 0));
		// Logins are compared without case: CUDUP is refused with 2850, and cuDup keeps its first
		// password.
		assertFalse(c.addUser("CUDUP", "Pw_d2", "Dup again", "", 0));
		assertEquals(2850, c.errorCode());
		assertTrue(c.addGroup("cuDupGroup"));
		// Group names are also compared without case.
		assertFalse(c.addGroup("cudupgroup"));
		assertEquals(2850, c.errorCode());
		assertEquals("Pw_d1", state.user("cudup").password);
	}

	@Test
	void anUnknownGroupInAnAddressBookCallFails() throws Exception
	{
		Client c = admin();
		assertTrue(c.addUser("cuBook", "Pw_b1", "Bea", "", 0));
		// The error description names the missing group, and the user's bookGroups stays empty, so
		// a failed call stores nothing.
		assertFalse(c.addGroupToUserAddressBook("cuBook", "cuNoSuchGroup"));
		assertEquals(2850, c.errorCode());
		assertTrue(c.errorDescription().contains("Unable to locate group"));
		assertFalse(c.addUserToGroupAddressBook("cuNoSuchGroup", "cuBook"));
		assertEquals(2850, c.errorCode());
		assertTrue(state.user("cuBook").bookGroups.isEmpty());
	}
}
