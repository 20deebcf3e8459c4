/*
 * Exercises mailbox and message calls through Clients signed on as users created in setUp,
 * checking results in the server's State. The check mostly goes through copies(), which lists the
 * owner login and folder of every stored message with a given subject. Each test sends its own
 * subject, so withSubject and copies only see that test's messages. Logins carry a base-36
 * nanoTime tag so they are new on each run. oddMessageNodes parses XML directly and makes no
 * server call.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorratix.moveit.Utils;
import com.lorratix.moveit.api.Client;
import com.lorratix.moveit.api.MOVEitFolderInfo;
import com.lorratix.moveit.api.MOVEitMessageInfo;
import com.lorratix.moveit.api.MOVEitUserInfo;

import standin.StandInServer;
import standin.State;

/** The library's mailbox and message calls (jobs L6, L7) between users of the stand-in, and the rules they rest on. */
class ClientMessagesTest
{
	private static final String PASSWORD = "Msg_pw1";
	private static State state;
	private static State.User ann;
	private static State.User bob;
	private static State.User cara;
	private static State.User eve;
	private static State.Group team;

	@TempDir
	Path dir;

	/** Four users of our own; cara and bob are members of the group team. */
	@BeforeAll
	static void setUp() throws Exception
	{
		state = Harness.server().state();
		// For example, a value of 35 would become "z"; base 36 keeps the tag short.
		String tag = Long.toString(System.nanoTime(), 36);
		synchronized (state)
		{
			ann = state.addUser("msgann" + tag, PASSWORD, "Ann Sender");
			bob = state.addUser("msgbob" + tag, PASSWORD, "Bob Reader");
			cara = state.addUser("msgcara" + tag, PASSWORD, "Cara Member");
			eve = state.addUser("msgeve" + tag, PASSWORD, "Eve Hidden");
			team = state.addGroup("msgteam" + tag);
			// Membership is recorded on both sides, in the group's member list and in each user's
			// group list.
			for (State.User u : List.of(cara, bob))
			{
				team.members.add(u.id);
				u.groups.add(team.id);
			}
		}
	}

	private static Client signon(State.User u) throws Exception
	{
		Client c = Harness.client();
		assertTrue(c.signon(u.login, PASSWORD), c.errorDescription());
		return c;
	}

	/** The message with this subject in a listing, or null. */
	private static MOVEitMessageInfo withSubject(Map<?, ?> list, String subject)
	{
		// Every listed value is cast to MOVEitMessageInfo, and the first one with a matching
		// subject wins.
		for (Object m : list.values())
			if (((MOVEitMessageInfo) m).subject().equals(subject))
				return (MOVEitMessageInfo) m;
		return null;
	}

	/** "login folder" of every stored copy of the messages with this subject, sorted. */
	private static List<String> copies(String subject)
	{
		synchronized (state)
		{
			// The list is sorted, so comparisons do not depend on the order in which messages are
			// stored.
			return state.messages.values().stream().filter(m -> m.subject.equals(subject))
					.map(m -> state.users.get(m.ownerId).login + " " + m.folder).sorted().collect(Collectors.toList());
		}
	}

	private static List<String> sorted(String... values)
	{
		return List.of(values).stream().sorted().collect(Collectors.toList());
	}

	@Test
	void mailboxes() throws Exception
	{
		Client a = signon(ann);
		String path = "/Home/" + ann.login + "/box";
		// A positive return is the new mailbox's ID; anything else fails the test with the
		// client's error text.
		int id = a.addMailbox(path);
		assertTrue(id > 0, a.errorDescription());
		MOVEitFolderInfo box = (MOVEitFolderInfo) a.listMailboxes().get(path);
		assertEquals(id, box.ID());
		// The "<id>-<pathHash>" form is accepted by addUserFolderAccess and renameMailbox, while
		// deleteMailbox here and addUserFolderAccess in a later test take the plain ID.
		String guid = id + "-" + box.pathHash();
		assertTrue(a.addUserFolderAccess(guid, bob.login, "R"), a.errorDescription());

		// The first map holds bob's own mailboxes, of which he has none. The second holds those
		// shared with him, keyed by ann's box path.
		List<HashMap> seen = signon(bob).listMailboxesAndShared();
		assertEquals(2, seen.size());
		assertTrue(seen.get(0).isEmpty());
		assertEquals(Set.of(path), seen.get(1).keySet());

		assertTrue(a.renameMailbox(guid, "box2"), a.errorDescription());
		assertEquals(Set.of(path + "2"), a.listMailboxes().keySet());
		assertTrue(a.deleteMailbox(String.valueOf(id)), a.errorDescription());
		assertTrue(a.listMailboxes().isEmpty());
		assertNull(state.folder(path + "2"));
	}

	@Test
	void sendWithAttachmentsAndRead() throws Exception
	{
		Path file = Files.write(dir.resolve("notes.txt"), "attached file".getBytes(StandardCharsets.UTF_8));
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login, "send-read", "Hi ###b###Bob###/b###");
		assertTrue(m.addRecipientGroup(team.name, "cc"));
		assertTrue(m.addRecipientUser(eve.login, "bcc"));
		assertTrue(m.addAttachment(file.toString()));
		assertTrue(m.addAttachmentBuffer(new byte[] { 1, 2, 3 }, "data.bin"));
		assertTrue(a.sendMessage(m), a.errorDescription());
		// Recipient keys are CLASS:name, with a group given as Group:<id> rather than by its name.
		assertEquals(Set.of("TO:" + bob.login, "CC:Group:" + team.id, "BCC:" + eve.login), m.recipients().keySet());
		assertEquals(2, m.attachments().size());
		// bob is both the TO recipient and a member of the cc group, yet he gets one Inbox copy,
		// not two. cara gets hers through the group and eve through bcc.
		assertEquals(sorted(ann.login + " Sent", bob.login + " Inbox", cara.login + " Inbox", eve.login + " Inbox"),
				copies("send-read"));

		Client b = signon(bob);
		MOVEitMessageInfo read = b.readMessage(withSubject(b.listNewMessages(), "send-read").ID());
		// The ###b### and ###/b### markers come back from readMessage as HTML <b> tags.
		assertEquals("Hi <b>Bob</b>", read.body());
		assertEquals(ann.login, read.from());
		// bob's copy lists the TO and CC recipients but not the BCC one.
		assertEquals(Set.of("TO:" + bob.login, "CC:Group:" + team.id), read.recipients().keySet());
		String dataId = null;
		for (MOVEitMessageInfo.MOVEitMessageAttachment at : read.getAttachmentsCollection())
			if (at.getName().equals("data.bin"))
				dataId = at.getID();
		Path got = dir.resolve("got.bin");
		// The attachment is fetched by ID alone, with empty folder arguments.
		assertTrue(b.downloadFileByID(dataId, "", "", got.toString()), b.errorDescription());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(got));
	}

	/** An attachment buffer whose earlier upload the stand-in holds in part is sent on from there. */
	@Test
	void resumedAttachmentBuffer() throws Exception
	{
		byte[] bytes = "attachment sent in two goes".getBytes(StandardCharsets.UTF_8);
		String name = "part-" + ann.login + ".txt";
		// The server's State is given the first 10 bytes under the attachment's name, and the
		// stored file must end up with all the bytes.
		state.putPartial(State.ATTACHMENTS, name, Arrays.copyOf(bytes, 10));
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login, "resumed");
		m.addAttachmentBuffer(bytes, name);
		assertTrue(a.sendMessage(m), a.errorDescription());
		assertArrayEquals(bytes, state.file(m.getAttachmentsCollection().iterator().next().getID()).bytes);
	}

	/** Message nodes that read without error: a bad Parent ID, Recipients or Attachments without a head, a draft's recipients. */
	@Test
	void oddMessageNodes()
	{
		for (String xml : List.of("<Message><Parent><ID/></Parent></Message>", "<Message><Parent><ID>x</ID></Parent></Message>",
				"<Message><Recipients><Recipient><ID>bob</ID></Recipient></Recipients></Message>",
				"<Message><Attachments><Attachment><ID>123</ID></Attachment></Attachments></Message>",
				"<Message><CurrentFileTypeID>9</CurrentFileTypeID><MsgXML><msg><head><address><tostring>bob</tostring>"
						+ "</address></head></msg></MsgXML><Recipients><Recipient><ID>bob</ID></Recipient></Recipients></Message>"))
		{
			// Each node must leave dataInitialized true despite the missing or odd parts.
			MOVEitMessageInfo m = new MOVEitMessageInfo();
			m.initializeData(Utils.parse_xml(xml).getDocumentElement());
			assertTrue(m.dataInitialized(), xml);
		}
	}

	@Test
	void moveAndDelete() throws Exception
	{
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login, "move-delete");
		m.addAttachmentBuffer("one".getBytes(StandardCharsets.UTF_8), "one.txt");
		m.addAttachmentBuffer("two".getBytes(StandardCharsets.UTF_8), "two.txt");
		assertTrue(a.sendMessage(m), a.errorDescription());

		Client b = signon(bob);
		String id = withSubject(b.listMessages("Inbox"), "move-delete").ID();
		// The destination folder comes before the source folder in this call.
		assertTrue(b.moveMessage(id, "Trash", "Inbox"), b.errorDescription());
		assertNull(withSubject(b.listMessages("Inbox"), "move-delete"));
		MOVEitMessageInfo trashed = withSubject(b.listMessages("Trash"), "move-delete");
		// Deleting by an attachment's ID in Trash succeeds and leaves the message with one of its
		// two attachments.
		assertTrue(b.deleteMessage("Trash", trashed.getAttachmentsCollection().iterator().next().getID()));
		assertEquals(1, b.readMessage(id, "Trash").attachmentCount());
		assertTrue(b.deleteMessage("Trash", id), b.errorDescription());
		// Once bob's copy is deleted, only ann's Sent copy is left.
		assertEquals(List.of(ann.login + " Sent"), copies("move-delete"));
	}

	@Test
	void newMessagesOfSharedMailbox() throws Exception
	{
		Client c = signon(cara);
		int id = c.addMailbox("/Home/" + cara.login + "/shared");
		// Here access is granted with the plain mailbox ID.
		assertTrue(c.addUserFolderAccess(String.valueOf(id), eve.login, "R"), c.errorDescription());
		Client a = signon(ann);
		assertTrue(a.sendMessage(a.composeNewMessage(cara.login, "for-cara")), a.errorDescription());

		Client e = signon(eve);
		// Index 0 holds eve's own new messages and index 1 those from mailboxes shared with her,
		// each marked with its owner.
		List<HashMap> news = e.listNewMessagesAndShared();
		assertEquals(2, news.size());
		assertNull(withSubject(news.get(0), "for-cara"));
		assertEquals(cara.login, withSubject(news.get(1), "for-cara").mailboxOwner());
		// Passing the mailbox ID lists that shared mailbox's Inbox, and each message reports that
		// ID.
		assertEquals(String.valueOf(id), withSubject(e.listMessages("Inbox", String.valueOf(id)), "for-cara").mailboxID());
	}

	@Test
	void sendAsAnotherUser() throws Exception
	{
		Properties p = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		State.User alice = state.user(p.getProperty("user.login"));
		Client admin = Harness.client();
		assertTrue(admin.signon(p.getProperty("admin.login"), p.getProperty("admin.password")));
		// The admin may send as exactly one user, the one named user.login in the settings file.
		assertEquals(List.of(alice.id), admin.listSendAsUsers().stream().map(MOVEitUserInfo::ID).collect(Collectors.toList()));
		assertEquals(alice.login, admin.getSendAsUserInfo(alice.id).username());

		MOVEitMessageInfo m = admin.composeNewMessage(bob.login, "sent-as");
		// Setting from to alice puts the Sent copy in her folders, not the admin's.
		m.from(alice.login);
		assertTrue(admin.sendMessage(m), admin.errorDescription());
		assertEquals(sorted(alice.login + " Sent", bob.login + " Inbox"), copies("sent-as"));
	}

	/** Recipient entries class:type:name: logins ignoring case, groups by ID; unknown names come back with their matches. */
	@Test
	void checkRecipients() throws Exception
	{
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login.toUpperCase(), "check");
		m.addRecipientGroup(String.valueOf(team.id), "cc");
		m.addRecipientUser("Eve Hid", "bcc");
		m.addRecipientGroup("msgteam", "to");
		// bob's upper-cased login and the team's ID both resolve, so they are absent from the
		// result. The partial names "Eve Hid" and "msgteam" come back mapped to the ID each
		// matched.
		assertEquals(Map.of("Eve Hid", eve.id, "msgteam", String.valueOf(team.id)), a.checkMessageRecipients(m));
	}

	@Test
	void unknownRecipientCreatesNothing() throws Exception
	{
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login, "refused");
		// A single unknown recipient refuses the whole send with 2850, so not even bob gets a
		// copy.
		m.addRecipientUser("nobody" + bob.login, "cc");
		assertFalse(a.sendMessage(m));
		assertEquals(2850, a.errorCode());
		assertEquals(List.of(), copies("refused"));
	}

	/** A recipient's copy is new until read; the sender's copy never is, and tells how many have read it. */
	@Test
	void newUntilRead() throws Exception
	{
		Client a = signon(ann);
		MOVEitMessageInfo m = a.composeNewMessage(bob.login, "new-read");
		m.addRecipientUser(cara.login);
		assertTrue(a.sendMessage(m), a.errorDescription());
		assertNull(withSubject(a.listNewMessages(), "new-read"));

		Client b = signon(bob);
		MOVEitMessageInfo listed = withSubject(b.listNewMessages(), "new-read");
		// bob's copy has isNew 1 until it is read, then 0. With bob having read it and cara not,
		// the sender's copy reports MESSAGEREADSTATUS_SOME.
		assertEquals(1, listed.isNew());
		b.readMessage(listed.ID(), "Inbox");
		assertNull(withSubject(b.listNewMessages(), "new-read"));
		assertEquals(0, withSubject(b.listMessages("Inbox"), "new-read").isNew());
		assertEquals(MOVEitMessageInfo.MESSAGEREADSTATUS_SOME, withSubject(a.listMessages("Sent"), "new-read").readStatus());
	}
}
