/*
 * Runs the xfer program in child JVMs through Harness, with no server, and checks exit codes and
 * printed output for help, option errors, batch files, typed input, local folder commands and the
 * debug and prompt toggles. Each run starts in a fresh temp folder, so relative names such as
 * cmds.txt resolve there. In batch mode each command is echoed after "-->", which the assertions
 * use to tie output to commands, while typed input shows "~>". The last test runs this class's own
 * main in a child JVM to show that a Client built outside xfer fails its licence check.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorratix.moveit.api.Client;

/** The program's jobs that need no server: help, batch mode, local folders, toggles, the licence. */
class XferLocalTest
{
	/**
	 * A fresh folder per test, which is also the child JVM's working folder.
	 */
	@TempDir
	Path dir;

	@Test
	void helpOptionsAndCommands() throws Exception
	{
		// Both -? and -h print the usage line and exit 0.
		for (String option : new String[] {"-?", "-h"})
		{
			Harness.Run run = Harness.xfer(dir, "", option);
			assertEquals(0, run.exit, run.toString());
			assertTrue(run.out.contains("Usage: java xfer [args] [host[/path]]"), run.toString());
		}

		// An unknown option exits 1, and the output also mentions -quiterror.
		Harness.Run bad = Harness.xfer(dir, "", "-bogus");
		assertEquals(1, bad.exit, bad.toString());
		assertTrue(bad.out.contains("Unknown option -bogus"), bad.toString());
		assertTrue(bad.out.contains("-quiterror"), bad.toString());

		// help and ? print the same table; about prints the API version and the running JVM's
		// vendor.
		Harness.Run run = Harness.batch(dir, "help\n?\nabout\n");
		assertEquals(0, run.exit, run.toString());
		// the 26 commands in 6 rows of 5 columns, sorted down the columns, listed once per command
		String table = "about\t\texit\t\tls\t\tpass\t\trmdir\ncd\t\tget\t\tmdelete\t\tprompt\t\tuser\n"
				+ "close\t\thelp\t\tmget\t\tput\n";
		assertTrue(run.out.contains("--> help\n" + table), run.toString());
		assertTrue(run.out.contains("--> ?\n" + table), run.toString());
		assertTrue(run.out.contains("API Version: 10.0.0.0"), run.toString());
		assertTrue(run.out.contains("Java Version: " + System.getProperty("java.vendor")), run.toString());
	}

	@Test
	void batchFilesCommentsAndEnd() throws Exception
	{
		// The # line is skipped, so its lcd never runs and no "Unable to locate folder" appears;
		// -s:file and -f file behave alike.
		Files.write(dir.resolve("cmds.txt"), "# lcd nowhere\nprompt\n".getBytes());
		for (String[] args : new String[][] {{"-s:cmds.txt"}, {"-f", "cmds.txt"}})
		{
			Harness.Run run = Harness.xfer(dir, "", args);
			assertEquals(0, run.exit, run.toString());
			assertTrue(run.out.contains("--> prompt\nPrompting disabled"), run.toString());
			assertFalse(run.out.contains("Unable to locate folder"), run.toString());
		}

		// typed commands: the end of standard input acts as exit too
		Harness.Run typed = assertTimeoutPreemptively(Duration.ofSeconds(60), () -> Harness.xfer(dir, "prompt\n"));
		// With no exit command, the end of standard input still ends the run with exit 0.
		assertEquals(0, typed.exit, typed.toString());
		assertTrue(typed.out.contains("~> Prompting disabled"), typed.toString());

		// A missing batch file exits 2, and the message quotes the whole argument, -s: included.
		Harness.Run missing = Harness.xfer(dir, "", "-s:absent.txt");
		assertEquals(2, missing.exit, missing.toString());
		assertTrue(missing.out.contains("Could not locate batch file '-s:absent.txt'"), missing.toString());
	}

	@Test
	void localFolders() throws Exception
	{
		// The space in "sub dir" checks that lcd takes a quoted name.
		Path sub = Files.createDirectories(dir.resolve("sub dir"));
		Files.createDirectories(sub.resolve("inner"));
		Files.write(sub.resolve("a.txt"), "12345".getBytes());
		Files.write(sub.resolve("b.bin"), new byte[3]);
		// A file named only ".txt" checks the mask rule below.
		Files.write(sub.resolve(".txt"), new byte[1]);
		String home = System.getProperty("user.home");

		// lcd moves into "sub dir", then to inner by absolute path and back with ..; lcd to a
		// missing name or to a file fails and leaves the folder unchanged; a bare lcd goes to
		// user.home.
		Harness.Run run = Harness.batch(dir, "lcd \"sub dir\"\nlls\nldir *.txt\npwd\nlcd \"" + sub.resolve("inner")
				+ "\"\nlcd ..\nlls b.*\nlcd missing\nlcd b.bin\npwd\nlcd\npwd\n");
		// The program prints the real path, so the expected text uses toRealPath, with a trailing
		// slash added by the program.
		String canon = sub.toRealPath().toString();
		assertEquals(0, run.exit, run.toString());
		// The folder inner comes before ".txt", so lls does not list purely by name.
		assertTrue(run.out.contains("--> lls\ninner\n.txt\na.txt\nb.bin\n"), run.toString());
		// "*" stands for one or more characters, so ".txt" is not listed
		assertTrue(run.out.matches("(?s).*--> ldir \\*\\.txt\n\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M +5 a\\.txt\n--> pwd.*"), run.toString());
		assertTrue(run.out.contains("Local directory is: " + canon + "/\n"), run.toString());
		assertTrue(run.out.contains("--> lls b.*\nb.bin\n--> lcd missing\nUnable to locate folder " + canon + "/missing\n--> lcd b.bin\nUnable to locate folder " + canon + "/b.bin\n"), run.toString());
		assertTrue(run.out.endsWith("Local directory is: " + canon + "/\n--> lcd\n--> pwd\nLocal directory is: " + home + "/\n"), run.toString());
	}

	@Test
	void debugAndPromptToggles() throws Exception
	{
		// -d starts with debug on, so the first lcd prints its "-- Local folder now" line; each
		// debug and prompt flips its setting, so the second lcd is silent.
		Harness.Run run = Harness.batch(dir, "lcd .\ndebug\nlcd .\ndebug\nprompt\nprompt\n", "-d");
		String canon = dir.toRealPath().toString();
		assertEquals(0, run.exit, run.toString());
		// With -d the API version is printed without any about command.
		assertTrue(run.out.contains("API Version"), run.toString());
		assertTrue(run.out.contains("--> lcd .\n-- Local folder now " + canon + "/\n--> debug\nDebug disabled\n--> lcd .\n--> debug\nDebug enabled\n"), run.toString());
		assertTrue(run.out.contains("Prompting disabled\n--> prompt\nPrompting enabled"), run.toString());
	}

	@Test
	void plainClientStopsAtTheLicenceCheck() throws Exception
	{
		// The output is exactly the licence message with exit 1, so the println after the
		// constructor never runs.
		Harness.Run run = Harness.java(dir, "", "XferLocalTest");
		assertEquals(1, run.exit, run.toString());
		assertEquals("Could not construct ClientBase due to licensing issue!\n", run.out);
	}

	/** A caller's own client object, built outside the program. */
	public static void main(String[] args)
	{
		new Client();
		System.out.println("constructed");
	}
}
