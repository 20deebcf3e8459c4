import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.State;

/** xfer's remote commands (jobs X2-X11) against the stand-in, and the transfer rules they rest on. */
class XferRemoteTest
{
	private static String login;
	private static String password;
	private static String adminLogin;
	private static String adminPassword;
	/**
	 * The shared server state, used to seed remote files and to check what commands stored.
	 */
	private static State state;

	@TempDir
	Path dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		Properties p = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		login = p.getProperty("user.login");
		password = p.getProperty("user.password");
		adminLogin = p.getProperty("admin.login");
		adminPassword = p.getProperty("admin.password");
		state = Harness.server().state();
	}

	/** Runs a batch file as the plain user, signed on from the command line. */
	private Harness.Run batch(String commands) throws Exception
	{
		// Credentials go as -user: and -password:, and the host URL is the last argument.
		return Harness.batch(dir, commands, "-user:" + login, "-password:" + password, Harness.host());
	}

	private static String home()
	{
		// The server's home path for the plain user, without a trailing slash; xfer prints it with
		// one.
		return "/Home/" + login;
	}

	private static byte[] random(int size, long seed)
	{
		// A fixed seed gives the same bytes on every run, so a failing comparison repeats.
		byte[] b = new byte[size];
		new Random(seed).nextBytes(b);
		return b;
	}

	/** More than one lump of text that compresses well. */
	private static byte[] longText()
	{
		// Each line is 37 characters plus the digits of i, so the loop stops just past 120,000
		// bytes, after roughly 2,900 lines.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; sb.length() < 120000; i++)
			sb.append("line ").append(i).append(" of a text file that compresses\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Puts a file straight into the stand-in, as if uploaded earlier. */
	private static State.StoredFile seed(String folderPath, String name, byte[] bytes)
	{
		// The folder path and the stored file are made while holding the state's monitor, so other
		// code that locks state sees both or neither; the plain user owns the file, and makePath
		// creates any missing folders.
		synchronized (state)
		{
			return state.storeFile(state.makePath(folderPath).id, name, bytes, state.user(login));
		}
	}

	private static byte[] stored(String path)
	{
		// A missing file fails the test with the path in the message, rather than a
		// NullPointerException later.
		State.StoredFile f = state.fileByPath(path);
		assertNotNull(f, path + " is not on the stand-in");
		return f.bytes;
	}

	@Test
	void x2SignOnAndOff() throws Exception
	{
		// -u and -p with separate values work like the -user: and -password: forms.
		Harness.Run r = Harness.batch(dir, "pwd\nexit\n", "-u", login, "-p", password, Harness.host());
		assertTrue(r.out.contains("User " + login + " signed on"), r.toString());
		assertTrue(r.out.contains("Remote directory is: " + home() + "/"), r.toString());

		// The session count before the run; the equal count afterwards shows that quit signs off.
		int sessions = state.sessions.size();
		// Only -user is given, so xfer reads the password from the first line of standard input.
		r = Harness.xfer(dir, password + "\npwd\nquit\n", "-user:" + login, Harness.host());
		assertEquals(0, r.exit, r.toString());
		assertTrue(r.out.contains("User " + login + " signed on"), r.toString());
		assertTrue(r.out.contains("Remote directory is: " + home() + "/"), r.toString());
		assertEquals(sessions, state.sessions.size(), "quit signs off");

		// a wrong password at open; pass stores the right one and the next remote command signs on
		r = Harness.batch(dir, "open " + Harness.host() + "\n" + login + "\nwrong\npass " + password + "\nls\n"
				+ "close\nclose\nuser " + adminLogin + " " + adminPassword + "\npwd\nexit\n");
		// The mistyped password "wrong" is echoed as hidden with its length, 5 chars.
		assertTrue(r.out.contains("Password: --> (hidden; 5 chars)\nError signing on: 2850 Invalid username or password\n"
				+ "--> pass " + password + "\n"), r.toString());
		// ls signs on with the password stored by pass before it runs.
		assertTrue(r.out.contains("--> ls\nUser " + login + " signed on\n"), r.toString());
		// A second close with no connection prints "Not connected".
		assertTrue(r.out.contains("--> close\n--> close\nNot connected\n"), r.toString());
		assertTrue(r.out.contains("User " + adminLogin + " signed on\n--> pwd\nRemote directory is: /Home/" + adminLogin + "/"),
				r.toString());
	}

	@Test
	void x3BatchWithRemoteCommandsAndQuitOnError() throws Exception
	{
		Files.write(dir.resolve("x3.txt"), "batch\n".getBytes(StandardCharsets.UTF_8));
		// get with a second name saves under that local name, and the copy must match byte for
		// byte.
		Harness.Run r = batch("# a comment\nmkdir x3\ncd x3\nput x3.txt\nls\nget x3.txt x3-back.txt\n");
		assertEquals(0, r.exit, r.toString());
		assertTrue(r.out.contains("--> ls\nx3.txt\n"), r.toString());
		assertArrayEquals(Files.readAllBytes(dir.resolve("x3.txt")), Files.readAllBytes(dir.resolve("x3-back.txt")));

		// With -quiterror the failing get ends the run with exit 3, so the put after it never
		// stores x3-after.txt.
		r = Harness.batch(dir, "cd x3\nget x3-missing.txt\nput x3.txt x3-after.txt\n", "-quiterror",
				"-user:" + login, "-password:" + password, Harness.host());
		assertEquals(3, r.exit, r.toString());
		assertNull(state.fileByPath(home() + "/x3/x3-after.txt"));

		// With -q and a wrong password the run also exits 3.
		r = Harness.batch(dir, "dir\n", "-q", "-user:" + login, "-password:x", Harness.host());
		assertEquals(3, r.exit, r.toString());
	}

	@Test
	void x4DirAndLsShowWhatTheStandInHolds() throws Exception
	{
		// Reports is made as an empty folder; the two files are seeded beside it.
		state.makePath(home() + "/x4/Reports");
		seed(home() + "/x4", "notes.txt", "12345".getBytes(StandardCharsets.UTF_8));
		seed(home() + "/x4", "data.bin", random(1000, 4));
		Harness.Run r = batch("cd x4\ndir\nls\nls *.txt\ndir *.bin\n");
		String out = r.out;
		// dir shows folders as <DIR>; sizes are right-aligned, so 5 follows 23 spaces and 1000
		// follows 20, both ending in the same column.
		assertTrue(out.matches("(?s).*\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M {10}<DIR> {10}Reports\n.*"), out);
		assertTrue(out.matches("(?s).*\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M {23}5 notes\\.txt\n.*"), out);
		assertTrue(out.contains("--> ls\nReports\ndata.bin\nnotes.txt\n"), out);
		assertTrue(out.contains("--> ls *.txt\nnotes.txt\n--> dir *.bin\n"), out);
		// The $ makes the data.bin line the last output, so dir *.bin lists nothing else.
		assertTrue(out.matches("(?s).*--> dir \\*\\.bin\n[^\n]* {20}1000 data\\.bin\n$"), out);
	}

	@Test
	void x5CdAndPwd() throws Exception
	{
		state.makePath(home() + "/x5/a/b");
		// Covers an absolute cd, a relative a/b, then .., a bare cd back home, and an absolute
		// path with a trailing slash, after which ls shows only a.
		Harness.Run r = batch("cd " + home() + "/x5\npwd\ncd a/b\npwd\ncd ..\npwd\ncd\npwd\ncd /Home/" + login + "/x5/\nls\n");
		String out = r.out;
		assertTrue(out.contains("--> pwd\nRemote directory is: " + home() + "/x5/\n"), out);
		assertTrue(out.contains("--> pwd\nRemote directory is: " + home() + "/x5/a/b/\n"), out);
		assertTrue(out.contains("--> pwd\nRemote directory is: " + home() + "/x5/a/\n"), out);
		assertTrue(out.contains("--> pwd\nRemote directory is: " + home() + "/\n"), out);
		assertTrue(out.contains("--> ls\na\n"), out);
		assertFalse(out.contains("Error"), out);
	}

	@Test
	void x7PutAndMput() throws Exception
	{
		// About 120 KB of text, 204,800 random bytes and an empty file must each be stored byte
		// for byte.
		byte[] text = longText();
		byte[] binary = random(200 * 1024, 7);
		Files.write(dir.resolve("text.txt"), text);
		Files.write(dir.resolve("binary.bin"), binary);
		Files.write(dir.resolve("empty.dat"), new byte[0]);
		Files.write(Files.createDirectories(dir.resolve("loc/in")).resolve("p.txt"), text);
		// put with a second name stores under that name, including into the subfolder path sub/;
		// after lcd loc, the local path in/p.txt is built with the platform separator.
		Harness.Run r = batch("mkdir x7\ncd x7\nmkdir sub\nput text.txt\nput binary.bin other.bin\n"
				+ "put empty.dat sub/nothing.dat\nlcd loc\nput in" + dir.getFileSystem().getSeparator() + "p.txt\n");
		assertEquals(0, r.exit, r.toString());
		assertArrayEquals(text, stored(home() + "/x7/text.txt"));
		assertArrayEquals(binary, stored(home() + "/x7/other.bin"));
		assertArrayEquals(new byte[0], stored(home() + "/x7/sub/nothing.dat"));
		// a relative local path is taken from the local folder
		assertArrayEquals(text, stored(home() + "/x7/p.txt"));

		for (int i = 1; i <= 4; i++)
			Files.write(dir.resolve("m" + i + ".txt"), ("mput " + i).getBytes(StandardCharsets.UTF_8));
		// The answers on standard input are y for m1, n for m2, then a, which uploads the rest
		// without asking, as the stored m4 shows.
		r = Harness.xfer(dir, "cd x7\nmput m*.txt\ny\nn\na\nexit\n", "-user:" + login, "-password:" + password,
				Harness.host());
		assertTrue(r.out.contains("Upload m2.txt? "), r.toString());
		assertArrayEquals("mput 1".getBytes(StandardCharsets.UTF_8), stored(home() + "/x7/m1.txt"));
		assertNull(state.fileByPath(home() + "/x7/m2.txt"));
		assertArrayEquals("mput 4".getBytes(StandardCharsets.UTF_8), stored(home() + "/x7/m4.txt"));

		// prompt turns asking off, so mput stores all four into sub with no question.
		r = Harness.xfer(dir, "cd x7/sub\nprompt\nmput m*.txt\nexit\n", "-user:" + login, "-password:" + password,
				Harness.host());
		assertTrue(r.out.contains("Prompting disabled"), r.toString());
		assertFalse(r.out.contains("Upload m1.txt?"), r.toString());
		for (int i = 1; i <= 4; i++)
			assertArrayEquals(("mput " + i).getBytes(StandardCharsets.UTF_8), stored(home() + "/x7/sub/m" + i + ".txt"));
	}

	@Test
	void x8GetAndMget() throws Exception
	{
		byte[] text = longText();
		byte[] binary = random(200 * 1024, 8);
		seed(home() + "/x8", "text.txt", text);
		seed(home() + "/x8", "binary.bin", binary);
		seed(home() + "/x8", "empty.dat", new byte[0]);
		Files.createDirectory(dir.resolve("local"));
		// get with a second name writes into local/copy.bin; after lcd local, mget with two masks
		// fetches text.txt and the empty file but not binary.bin.
		Harness.Run r = batch("cd x8\nget text.txt\nget binary.bin local" + dir.getFileSystem().getSeparator()
				+ "copy.bin\nlcd local\nmget *.txt *.dat\n");
		assertEquals(0, r.exit, r.toString());
		assertArrayEquals(text, Files.readAllBytes(dir.resolve("text.txt")));
		assertArrayEquals(binary, Files.readAllBytes(dir.resolve("local/copy.bin")));
		assertArrayEquals(text, Files.readAllBytes(dir.resolve("local/text.txt")));
		assertArrayEquals(new byte[0], Files.readAllBytes(dir.resolve("local/empty.dat")));
		assertFalse(Files.exists(dir.resolve("local/binary.bin")));
	}

	@Test
	void x9DeleteAndMdelete() throws Exception
	{
		for (String name : new String[] { "a.txt", "b.txt", "c.log", "d.log", "[k].bin", "keep.bin" })
			seed(home() + "/x9", name, name.getBytes(StandardCharsets.UTF_8));
		// a mask's characters other than * and ? match literally
		Harness.Run r = batch("cd x9\ndelete a.txt\ndel b.txt\nmdelete c*\nmdel d.* [k].bin\ndel gone.txt\n");
		// delete and del remove single files, and mdelete and mdel take several masks; a missing
		// file reports code 2850.
		assertTrue(r.out.contains("Deleted file: a.txt"), r.toString());
		assertTrue(r.out.contains("Deleted file: d.log"), r.toString());
		assertTrue(r.out.contains("Error deleting file gone.txt: 2850"), r.toString());
		for (String name : new String[] { "a.txt", "b.txt", "c.log", "d.log", "[k].bin" })
			assertNull(state.fileByPath(home() + "/x9/" + name), name);
		assertNotNull(state.fileByPath(home() + "/x9/keep.bin"));
	}

	@Test
	void x10Rename() throws Exception
	{
		// After the rename the file at the new path has the same id, so the stored file is renamed
		// rather than copied.
		long id = seed(home() + "/x10", "before.txt", "rename me".getBytes(StandardCharsets.UTF_8)).id;
		Harness.Run r = batch("cd x10\nrename before.txt after.txt\nls\n");
		assertTrue(r.out.contains("--> ls\nafter.txt\n"), r.toString());
		assertNull(state.fileByPath(home() + "/x10/before.txt"));
		assertEquals(id, state.fileByPath(home() + "/x10/after.txt").id);
	}

	@Test
	void x11MkdirAndRmdir() throws Exception
	{
		// mkdir with two names makes both; the batch file that Harness wrote into dir is uploaded
		// into two; rmdir removes two together with its file, and rmdir of a missing folder
		// reports 2850.
		Harness.Run r = batch("mkdir x11\ncd x11\nmkdir one two\nput batch.txt two/inside.txt\nrmdir two\n"
				+ "rmdir missing\nls\n");
		assertTrue(r.out.contains("Removed directory: two"), r.toString());
		assertTrue(r.out.contains("Error removing directory missing: 2850"), r.toString());
		assertTrue(r.out.contains("--> ls\none\n"), r.toString());
		assertNotNull(state.folderByPath(home() + "/x11/one"));
		assertNull(state.folderByPath(home() + "/x11/two"));
		assertNull(state.fileByPath(home() + "/x11/two/inside.txt"));
	}

	/** The stand-in holds the first part of an interrupted upload; the client sends only the rest. */
	@Test
	void resumedUploadEndsWithTheWholeFile() throws Exception
	{
		// 150,000 random bytes locally, and the first 100,000 already on the server as a partial
		// file in the home folder.
		byte[] bytes = random(150000, 11);
		Path local = dir.resolve("resume-up.bin");
		Files.write(local, bytes);
		state.putPartial(state.user(login).homeFolderId, "resume-up.bin", Arrays.copyOf(bytes, 100000));
		var c = Harness.client();
		assertTrue(c.signon(login, password), c.errorDescription());
		// uploadFile returns the stored file's id as a string, compared here with the id the state
		// holds.
		String id = c.uploadFile(local.toString(), home() + "/");
		assertEquals(String.valueOf(state.fileByPath(home() + "/resume-up.bin").id), id, c.errorDescription());
		assertArrayEquals(bytes, stored(home() + "/resume-up.bin"));
		// A detail ending "resumed at 100000" shows the client sent only the last 50,000 bytes.
		assertTrue(state.auditLog().stream().anyMatch(e -> e.action.equals("upload")
				&& e.target.equals(home() + "/resume-up.bin") && e.detail.endsWith("resumed at 100000")));
	}

	/** A partial <target>.tmp makes the client ask for the rest; the stand-in sends only that. */
	@Test
	void resumedDownloadEndsWithTheWholeFile() throws Exception
	{
		// 170,000 bytes on the server and the first 70,000 in the local .tmp file, so the client
		// fetches the remaining 100,000.
		byte[] bytes = random(170000, 12);
		seed(home(), "resume-down.bin", bytes);
		Files.write(dir.resolve("resume-down.bin.tmp"), Arrays.copyOf(bytes, 70000));
		var c = Harness.client();
		assertTrue(c.signon(login, password), c.errorDescription());
		assertTrue(c.downloadFile(home() + "/resume-down.bin", dir.toString()), c.errorDescription());
		// The finished file carries the target name without .tmp and must equal the whole
		// original.
		assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("resume-down.bin")));
		assertTrue(state.auditLog().stream().anyMatch(e -> e.action.equals("download")
				&& e.target.equals(home() + "/resume-down.bin") && e.detail.endsWith("resumed at 70000")));
	}
}
