/*
 * Drives the Client's sign-on, upload, download, file and folder calls against the server from
 * Harness. Each result is checked against that server's State: stored bytes, IDs, folder settings
 * and audit entries. Every server test creates its own user, so its files live under a separate
 * /Home/<login>. newUser and seed lock state while writing to it. The last two tests use
 * LumpedTransferInputStream and Utils.unzipArchive directly, with no server involved.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorratix.moveit.LumpedTransferInputStream;
import com.lorratix.moveit.Utils;
import com.lorratix.moveit.api.Client;
import com.lorratix.moveit.api.MOVEitFileInfo;
import com.lorratix.moveit.api.MOVEitFolderInfo;
import com.lorratix.moveit.api.ZipFileEntry;

import standin.State;

/** The library's sessions, transfers, files and folders (jobs L1-L4) against the stand-in, and the rules they rest on. */
class ClientFilesTest
{
	/**
	 * One password serves every user this class creates, so signedOn can sign on any of them.
	 */
	private static final String PASSWORD = "Files_pw1";
	private static State state;

	@TempDir
	Path dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		state = Harness.server().state();
	}

	/**
	 * The addition is made while holding state's monitor, as seed also does, so it does not
	 * interleave with other code that locks the same object.
	 */
	private static State.User newUser(String login)
	{
		synchronized (state)
		{
			return state.addUser(login, PASSWORD, "Real " + login);
		}
	}

	/**
	 * If sign-on is refused, the test fails with the client's own error description as its
	 * message.
	 */
	private static Client signedOn(State.User u) throws Exception
	{
		Client c = Harness.client();
		assertTrue(c.signon(u.login, PASSWORD), c.errorDescription());
		return c;
	}

	private static String home(State.User u)
	{
		return "/Home/" + u.login;
	}

	/**
	 * The file is stored straight into State, without an upload, in the folder makePath yields for
	 * folderPath, with u as its owner and the text encoded as UTF-8.
	 */
	private static State.StoredFile seed(State.User u, String folderPath, String name, String text)
	{
		synchronized (state)
		{
			return state.storeFile(state.makePath(folderPath).id, name, text.getBytes(StandardCharsets.UTF_8), u);
		}
	}

	/**
	 * The loop stops once the builder reaches 120000 characters, so the text is just over that
	 * length. The text is all ASCII, so its UTF-8 byte count equals its char count.
	 */
	private static byte[] longText()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; sb.length() < 120000; i++)
			sb.append("line ").append(i).append(" of a text that compresses\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The returned ID is the stand-in's file at path, which holds the bytes. */
	private static void stored(String id, String path, byte[] bytes)
	{
		// Looking the file up by path and then comparing IDs checks two things: the file landed at
		// that path, and the call returned that file's ID as a string.
		State.StoredFile f = state.fileByPath(path);
		assertNotNull(f, path);
		assertEquals(String.valueOf(f.id), id, path);
		assertArrayEquals(bytes, f.bytes, path);
	}

	/** Audit details of one user's actions on one target, oldest first. */
	private static List<String> audit(State.User u, String action, String target)
	{
		// The filter keeps the log's order, so get(0) is the first matching entry.
		return state.auditLog().stream().filter(e -> e.user.equals(u.login) && e.action.equals(action)
				&& e.target.equals(target)).map(e -> e.detail).collect(Collectors.toList());
	}

	@Test
	void l1SessionAndAccessors() throws Exception
	{
		State.User u = newUser("cft-l1");
		Client c = Harness.client();
		// Port 1 is set first, but signon still reaches the server, so the port given in
		// setMachineURL's URL is the one used.
		c.port(1);
		c.setMachineURL("http://localhost:" + Harness.port() + "/transfer/");
		assertEquals("/transfer/", c.scriptPath());
		// A wrong password is refused with code 2850 and the text "Invalid username or password".
		assertFalse(c.signon(u.login, "wrong"));
		assertEquals(2850, c.errorCode());
		assertEquals("Invalid username or password", c.errorDescription());

		// The login is sent upper-cased, yet signon succeeds and username() returns the stored
		// lower-case "cft-l1", so logins match regardless of case. The third argument becomes
		// actAsIP.
		assertTrue(c.signon(u.login.toUpperCase(), PASSWORD, "127.0.0.1"), c.errorDescription());
		assertEquals(u.login, c.username());
		assertEquals(u.id, c.userID());
		assertEquals("Real cft-l1", c.userRealname());
		assertEquals(home(u), c.homeFolder());
		assertEquals(u.homeFolderId, c.homeFolderID());
		assertEquals(state.org.id, c.orgID());
		assertEquals(state.org.name, c.orgName());
		assertEquals(state.org.welcome, c.welcomeMessage());
		assertEquals("127.0.0.1", c.actAsIP());
		String session = c.sessionID();
		assertEquals(u.id, state.sessions.get(session));

		// signoff sets sessionID to null and username to "", and it removes the session from
		// State.
		assertTrue(c.signoff());
		assertNull(c.sessionID());
		assertEquals("", c.username());
		assertFalse(state.sessions.containsKey(session));
		// A signon without an IP after signoff leaves actAsIP empty, so the earlier session's IP
		// is not carried over.
		assertTrue(c.signon(u.login, PASSWORD), c.errorDescription());
		assertEquals("", c.actAsIP());
		assertEquals(u.id, state.sessions.get(c.sessionID()));
	}

	@Test
	void l2Transfers() throws Exception
	{
		State.User u = newUser("cft-l2");
		Client c = signedOn(u);
		String home = home(u);
		byte[] text = longText();
		byte[] bin = new byte[100000];
		new Random(2).nextBytes(bin);
		Path local = dir.resolve("text.txt");
		Files.write(local, text);

		// The target ends in "/", so the file keeps its local name text.txt. The other uploads
		// name the target file themselves.
		stored(c.uploadFile(local.toString(), home + "/"), home + "/text.txt", text);
		stored(c.uploadFileAs(local.toString(), home + "/as.txt"), home + "/as.txt", text);
		stored(c.uploadFileFromBuffer(bin, home + "/buffer.bin"), home + "/buffer.bin", bin);
		// The two stream uploads differ in whether the length is passed in advance. Each must
		// still store all 100000 bytes.
		stored(c.uploadFileFromStream(new ByteArrayInputStream(bin), bin.length, home + "/known.bin", true),
				home + "/known.bin", bin);
		stored(c.uploadFileFromStream(new ByteArrayInputStream(bin), home + "/unknown.bin", "", false),
				home + "/unknown.bin", bin);
		// These transfer modes persist on the client, so each one is switched back or off before
		// the next upload's audit entry is checked.
		c.useNonLumpHashMode(true);
		stored(c.uploadFileAs(local.toString(), home + "/nonlump.txt"), home + "/nonlump.txt", text);
		c.useNonLumpHashMode(false);
		c.useCompressionUpload(false);
		stored(c.uploadFileAs(local.toString(), home + "/plain.txt"), home + "/plain.txt", text);
		// Each upload's audit detail ends with its transfer format. The defaults give "Lumps,
		// compressed", non-lump hash mode gives "NonLumpHash", and lumps without compression give
		// plain "Lumps".
		assertTrue(audit(u, "upload", home + "/text.txt").get(0).endsWith("bytes, Lumps, compressed"));
		assertTrue(audit(u, "upload", home + "/nonlump.txt").get(0).endsWith("bytes, NonLumpHash"));
		assertTrue(audit(u, "upload", home + "/plain.txt").get(0).endsWith("bytes, Lumps"));

		Path down = Files.createDirectory(dir.resolve("down"));
		// A directory is given as the target here, so the file keeps its remote name text.txt.
		assertTrue(c.downloadFile(home + "/text.txt", down.toString()), c.errorDescription());
		assertArrayEquals(text, Files.readAllBytes(down.resolve("text.txt")));
		assertTrue(c.downloadFileAs(home + "/known.bin", down.resolve("as.bin").toString()), c.errorDescription());
		assertArrayEquals(bin, Files.readAllBytes(down.resolve("as.bin")));
		assertArrayEquals(bin, c.downloadFileToBuffer(home + "/unknown.bin"));
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		assertTrue(c.downloadFileToStream(home + "/buffer.bin", stream, true), c.errorDescription());
		assertArrayEquals(bin, stream.toByteArray());
		String asId = String.valueOf(state.fileByPath(home + "/as.txt").id);
		// The file is fetched by its numeric ID, with an empty second argument and the home folder
		// as the third.
		assertTrue(c.downloadFileByID(asId, "", home, down.resolve("byid.txt").toString()), c.errorDescription());
		assertArrayEquals(text, Files.readAllBytes(down.resolve("byid.txt")));
		c.useCompressionDownload(false);
		assertTrue(c.downloadFileAs(home + "/text.txt", down.resolve("raw.txt").toString()), c.errorDescription());
		assertArrayEquals(text, Files.readAllBytes(down.resolve("raw.txt")));
		// Cutting each detail at its first space drops the leading token, so only the size and
		// mode are compared. The first download of text.txt was compressed; the one after
		// useCompressionDownload(false) was not.
		assertEquals(List.of(text.length + " bytes, compressed", text.length + " bytes"),
				audit(u, "download", home + "/text.txt").stream().map(d -> d.substring(d.indexOf(' ') + 1))
						.collect(Collectors.toList()));

		// One local file goes into the zip under the entry name docs/text.txt. The returned ID
		// must be the stored bundle's, and unzipping the stored bytes must give back that entry
		// name and the text.
		Vector<ZipFileEntry> entries = new Vector<ZipFileEntry>(List.of(new ZipFileEntry(local.toFile(), "docs/text.txt", false)));
		String zipId = c.do_upload_zipfile(entries, "bundle.zip", "", String.valueOf(u.homeFolderId));
		assertEquals(String.valueOf(state.fileByPath(home + "/bundle.zip").id), zipId, c.errorDescription());
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(state.fileByPath(home + "/bundle.zip").bytes)))
		{
			assertEquals("docs/text.txt", zip.getNextEntry().getName());
			assertArrayEquals(text, zip.readAllBytes());
		}
		entries.add(new ZipFileEntry(dir.resolve("gone.txt").toFile(), "gone.txt", false));
		// An entry whose local file does not exist makes the whole zip upload return "0" and store
		// nothing, not even a partial archive.
		assertEquals("0", c.do_upload_zipfile(entries, "gone.zip", "", String.valueOf(u.homeFolderId)));
		assertNull(state.fileByPath(home + "/gone.zip"));

		// Both m2 and m2/deep are missing when this runs. The returned string must be the ID of
		// the deepest folder.
		String m2 = c.folder_add_by_path(home + "/m2/deep");
		assertEquals(String.valueOf(state.folderByPath(home + "/m2/deep").id), m2);
	}

	@Test
	void l3Files() throws Exception
	{
		State.User u = newUser("cft-l3");
		Client c = signedOn(u);
		String home = home(u);
		long id = seed(u, home, "a.txt", "alpha").id;
		state.makePath(home + "/dest");

		byte[] alpha = "alpha".getBytes(StandardCharsets.UTF_8);
		// Copying into a folder yields a new file with its own ID, so the returned ID differs from
		// the source's.
		String copy = c.copyFile(home + "/a.txt", home + "/dest/");
		assertNotEquals(String.valueOf(id), copy);
		stored(copy, home + "/dest/a.txt", alpha);
		state.makePath(home + "/three");
		stored(c.copyFileAndConvert(home + "/a.txt", home + "/three", 3), home + "/three/a.txt", alpha);

		State.Folder moved = state.makePath(home + "/moved");
		// Moving keeps the file's ID, here the copy's ID. After the second move, the folder it
		// passed through holds no files.
		assertTrue(c.moveFile(home + "/dest/a.txt", home + "/moved"), c.errorDescription());
		stored(copy, home + "/moved/a.txt", alpha);
		assertTrue(c.moveFileAndConvert(home + "/moved/a.txt", home + "/dest", 4), c.errorDescription());
		stored(copy, home + "/dest/a.txt", alpha);
		assertTrue(state.files(moved.id).isEmpty());

		assertTrue(c.renameFile(home + "/a.txt", "b.txt"), c.errorDescription());
		assertTrue(c.fileExists(home + "/b.txt"));
		assertFalse(c.fileExists(home + "/a.txt"));
		// The size is 5, the byte length of "alpha". The folder is the home folder, and the stamp
		// has the form M/D/YYYY h:mm:ss AM or PM.
		MOVEitFileInfo info = c.getFileDetails(home + "/b.txt");
		assertEquals(String.valueOf(id), info.ID());
		assertEquals("b.txt", info.name());
		assertEquals("b.txt", info.originalFilename());
		assertEquals(u.homeFolderId, info.folderID());
		assertEquals(home + "/b.txt", info.path());
		assertEquals(5, info.fileSize());
		assertTrue(info.uploadStamp().matches("\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d\\d:\\d\\d [AP]M"), info.uploadStamp());

		assertTrue(c.deleteFile(home + "/b.txt"), c.errorDescription());
		assertNull(state.file(id));
		assertTrue(c.deleteFileById(copy), c.errorDescription());
		assertNull(state.file(copy));
		// Deleting an ID that has already been deleted is refused with 2850.
		assertFalse(c.deleteFileById(copy));
		assertEquals(2850, c.errorCode());
	}

	@Test
	void l4Folders() throws Exception
	{
		State.User u = newUser("cft-l4");
		Client c = signedOn(u);
		String home = home(u);
		// Without a relationship argument, the new folder's MinimumRelationship setting is "2".
		// Passing 5 stores "5".
		int a = c.addFolder(home + "/a");
		assertEquals(state.folderByPath(home + "/a").id, a);
		assertEquals("2", state.folder(a).settings.get("MinimumRelationship"));
		int b = c.addFolder(home + "/b", 5);
		assertEquals("5", state.folderByPath(home + "/b").settings.get("MinimumRelationship"));
		int v = c.addVirtualFolder(home + "/v", home + "/a");
		assertEquals(a, state.folderByPath(home + "/v").virtualTarget);
		// The setting is named "Description" in the call but stored under the lower-case key
		// "description".
		assertTrue(c.changeFolderSetting(String.valueOf(b), "Description", "reports"), c.errorDescription());
		assertEquals("reports", state.folder(b).settings.get("description"));
		seed(u, home + "/a", "one.txt", "1");
		seed(u, home + "/a", "two.log", "22");
		seed(u, home + "/b/sub", "three.txt", "333");

		// The trailing slash in the request is accepted, and the returned path has none.
		MOVEitFolderInfo info = c.getFolderDetails(home + "/a/");
		assertEquals(a, info.ID());
		assertEquals("a", info.name());
		assertEquals(home + "/a", info.path());
		assertEquals(state.folder(a).pathHash, info.pathHash());
		assertEquals(u.homeFolderId, c.getHomeFolder(u.login).ID());
		assertEquals(home, c.getTargetFolder(u.login).path());
		// Once the user's DefaultFolderPath names folder b, getTargetFolder returns b instead of
		// the home folder.
		u.settings.put("DefaultFolderPath", home + "/b");
		assertEquals(b, c.getTargetFolder(u.login).ID());

		// Listings are keyed by full path. The mask "*.TXT" matches one.txt regardless of case.
		// listFoldersInFolder returns direct children only, listFolders(home) returns the whole
		// subtree without home itself, and listFolders() includes /Home.
		assertEquals(Set.of(home + "/a/one.txt", home + "/a/two.log"), c.listFilesInFolder(home + "/a/").keySet());
		assertEquals(Set.of(home + "/a/one.txt"), c.listFilesInFolderWithMask(home + "/a", "*.TXT").keySet());
		assertEquals(Set.of(home + "/a", home + "/b", home + "/v"), c.listFoldersInFolder(home + "/").keySet());
		assertEquals(Set.of(home + "/a", home + "/b", home + "/b/sub", home + "/v"), c.listFolders(home).keySet());
		assertTrue(c.listFolders().keySet().containsAll(Set.of("/Home", home, home + "/b/sub")));

		// Renaming by ID keeps the folder's ID, and the file in its subfolder moves with it to the
		// new path.
		assertTrue(c.renameFolder(String.valueOf(b), "c"), c.errorDescription());
		assertEquals(b, state.folderByPath(home + "/c").id);
		assertNotNull(state.fileByPath(home + "/c/sub/three.txt"));
		assertEquals(Set.of(home + "/a/one.txt", home + "/a/two.log", home + "/c/sub/three.txt"), c.findFiles(home).keySet());
		assertEquals(Set.of(home + "/a/one.txt", home + "/c/sub/three.txt"), c.findFilesInFolder(home, "*.txt").keySet());
		// After one.txt is downloaded, the findNew calls no longer return it but still return the
		// files never downloaded.
		assertNotNull(c.downloadFileToBuffer(home + "/a/one.txt"));
		assertEquals(Set.of(home + "/a/two.log", home + "/c/sub/three.txt"), c.findNewFiles(home).keySet());
		assertEquals(Set.of(home + "/c/sub/three.txt"), c.findNewFilesInFolder(home, "*.txt").keySet());

		// Deleting the folder also removes its subfolder and the file inside it.
		assertTrue(c.deleteFolder(home + "/c"), c.errorDescription());
		assertNull(state.folderByPath(home + "/c/sub"));
		assertNull(state.fileByPath(home + "/c/sub/three.txt"));
	}

	@Test
	void formatsOtherThan3And4AreRefusedBeforeAnyCopyOrMove() throws Exception
	{
		State.User u = newUser("cft-format");
		Client c = signedOn(u);
		seed(u, home(u), "f.txt", "format");
		State.Folder to = state.makePath(home(u) + "/to");
		// Format 5 for a copy and format 2 for a move are both refused with 2850. No filecopy or
		// filemove audit entry appears for this user and the target folder stays empty, so the
		// check comes before any copy or move.
		assertEquals("0", c.copyFileAndConvert(home(u) + "/f.txt", home(u) + "/to", 5));
		assertEquals(2850, c.errorCode());
		assertFalse(c.moveFileAndConvert(home(u) + "/f.txt", home(u) + "/to", 2));
		assertEquals(2850, c.errorCode());
		assertTrue(state.auditLog().stream().noneMatch(e -> e.user.equals(u.login)
				&& (e.action.equals("filecopy") || e.action.equals("filemove"))));
		assertTrue(state.files(to.id).isEmpty());
	}

	/** A partial file longer than the remote one: the stand-in refuses with 3820, the client drops it, the next try starts over. */
	@Test
	void resumeFromAStalePartialStartsOver() throws Exception
	{
		State.User u = newUser("cft-resume");
		Client c = signedOn(u);
		seed(u, home(u), "small.txt", "a short remote file");
		Path target = dir.resolve("small.txt");
		Path partial = dir.resolve("small.txt.tmp");
		// The client treats target + ".tmp" as a partial download. Its 5000 bytes are more than
		// the 19-byte remote file holds.
		Files.write(partial, new byte[5000]);
		// The failed attempt deletes the partial, and its audit detail starts with "3820 ".
		assertFalse(c.downloadFileAs(home(u) + "/small.txt", target.toString()));
		assertFalse(Files.exists(partial));
		assertTrue(audit(u, "download", "").get(0).startsWith("3820 "));
		// With the partial gone, the retry downloads from the start and gets the whole text.
		assertTrue(c.downloadFileAs(home(u) + "/small.txt", target.toString()), c.errorDescription());
		assertEquals("a short remote file", Files.readString(target));
	}

	/** A download lump with an unknown compression flag (2) is a read error, as the download's other bad data is. */
	@Test
	void aLumpThatDoesNotParseIsAnIOException()
	{
		// The HTTP head is passed to the stream along with the lump bytes, so the stream itself
		// consumes it. The head announces the Lumps format and a size of 3.
		byte[] head = "HTTP/1.1 200 OK\r\nX-siLock-ErrorCode: 0\r\nX-siLock-FileSize: 3\r\nX-siLock-XferFormat: Lumps\r\n\r\n"
				.getBytes(StandardCharsets.US_ASCII);
		byte[] lump = {0x28, (byte) 0xBE, 19, 0, 0, 0, 3, 0, 0, 0, 3, 0, 0, 0, 2, 3, 'a', 'b', 'c'};
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.writeBytes(head);
		body.writeBytes(lump);
		LumpedTransferInputStream in = new LumpedTransferInputStream(new ByteArrayInputStream(body.toByteArray()));
		// The bad lump must surface as an IOException from read, rather than as returned bytes or
		// an unchecked exception.
		assertThrows(IOException.class, () -> in.read(new byte[16]));
	}

	/** Unzipping into a relative folder that does not exist yet creates it and extracts every entry. */
	@Test
	void unzipIntoANewRelativeFolder() throws Exception
	{
		Path zip = dir.resolve("a.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("docs/a.txt"));
			out.write("alpha".getBytes(StandardCharsets.UTF_8));
		}
		// The path is relative, so it resolves against the working directory, not the @TempDir.
		// That is why the finally block removes what was extracted.
		Path rel = Path.of("unzip-" + System.nanoTime());
		try
		{
			// unzipArchive returns the number of entries extracted, here the single docs/a.txt,
			// and it creates the missing folders on the way.
			assertEquals(1, Utils.unzipArchive(zip.toString(), rel.toString()));
			assertEquals("alpha", Files.readString(rel.resolve("docs/a.txt")));
		}
		finally
		{
			// The deletions run deepest first, since deleteIfExists fails on a directory that is
			// not empty.
			Files.deleteIfExists(rel.resolve("docs/a.txt"));
			Files.deleteIfExists(rel.resolve("docs"));
			Files.deleteIfExists(rel);
		}
	}
}
