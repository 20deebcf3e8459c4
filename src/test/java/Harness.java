import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lorratix.moveit.api.Client;

import standin.Keys;
import standin.StandInServer;

/**
 * Test support: the stand-in server in this JVM on a loopback port, xfer as a child JVM,
 * and the program's own client object (built by xfer.Initialize behind the licence check).
 */
final class Harness
{
	/**
	 * One server per JVM, shared by every test class, so tests must pick names no other test uses.
	 */
	private static StandInServer server;
	private static int port;
	private static int httpsPort;
	private static Path serverKeys;

	static synchronized StandInServer server() throws IOException
	{
		if (server == null)
		{
			server = new StandInServer(StandInServer.loadSettings(Paths.get("stubs", "standin.properties")));
			// Port 0 lets the system choose a free loopback port.
			port = server.listen(0);
		}
		return server;
	}

	static int port() throws IOException
	{
		server();
		return port;
	}

	/** Starts the stand-in's HTTPS listener once, with a key pair for CN=localhost that keytool makes now. */
	static synchronized int httpsPort() throws Exception
	{
		// Zero means the listener has not been started. The method is synchronized so it starts
		// only once.
		if (httpsPort == 0)
		{
			serverKeys = Files.createTempDirectory("standin-tls").resolve("server.p12");
			Keys.makeKeyStore(serverKeys, "localhost", "PKCS12", Keys.PASSWORD);
			httpsPort = server().listen(Keys.serverSocket(serverKeys, 0));
		}
		return httpsPort;
	}

	/** JVM options that make a child JVM trust the stand-in's HTTPS certificate. */
	static List<String> trustStandIn() throws Exception
	{
		httpsPort();
		// The server's own PKCS12 key store holds its certificate, so it also serves the child as
		// trust store.
		return Arrays.asList("-Djavax.net.ssl.trustStore=" + serverKeys,
				"-Djavax.net.ssl.trustStorePassword=" + Keys.PASSWORD);
	}

	/** A certificate or key as PEM text, e.g. pem("CERTIFICATE", cert.getEncoded()). */
	static String pem(String label, byte[] der)
	{
		// The MIME encoder breaks the Base64 text into 64-character lines joined by "\n", as PEM
		// text uses.
		return "-----BEGIN " + label + "-----\n" + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(der)
				+ "\n-----END " + label + "-----\n";
	}

	/** The host argument xfer takes for the stand-in's plain HTTP listener. */
	static String host() throws IOException
	{
		return "http://localhost:" + port() + "/";
	}

	/** The outcome of one xfer run: its exit code and everything it printed. */
	static final class Run
	{
		final int exit;
		final String out;

		Run(int exit, String out)
		{
			this.exit = exit;
			this.out = out;
		}

		@Override
		public String toString()
		{
			return "exit " + exit + ":\n" + out;
		}
	}

	/** Runs xfer in dir with the given arguments, feeding stdin to it. */
	static Run xfer(Path dir, String stdin, String... args) throws Exception
	{
		return java(dir, stdin, "xfer", args);
	}

	/** Runs a main class of the build in a child JVM in dir, feeding stdin to it. */
	static Run java(Path dir, String stdin, String mainClass, String... args) throws Exception
	{
		return java(Collections.<String>emptyList(), dir, stdin, mainClass, args);
	}

	/** Runs a main class of the build in a child JVM started with these JVM options. */
	static Run java(List<String> jvmOptions, Path dir, String stdin, String mainClass, String... args)
			throws Exception
	{
		List<String> cmd = new ArrayList<String>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		cmd.addAll(jvmOptions);
		cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), mainClass));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true);
		// Standard input comes from a file, so the child reaches end of input right after the
		// given text.
		Path input = Files.createTempFile("stdin", ".txt");
		Files.write(input, stdin.getBytes(StandardCharsets.UTF_8));
		pb.redirectInput(input.toFile());
		Process p = pb.start();
		// All output is read before waiting, so the child never blocks on a full pipe. This call
		// returns only once the child closes its output.
		byte[] out = p.getInputStream().readAllBytes();
		if (!p.waitFor(120, TimeUnit.SECONDS))
			p.destroyForcibly();
		return new Run(p.exitValue(), new String(out, StandardCharsets.UTF_8));
	}

	/** Writes the commands to a batch file in dir and runs xfer on it with -s:. */
	static Run batch(Path dir, String commands, String... args) throws Exception
	{
		return batch(Collections.<String>emptyList(), dir, commands, args);
	}

	/** Runs a batch file as above in a child JVM started with these JVM options. */
	static Run batch(List<String> jvmOptions, Path dir, String commands, String... args) throws Exception
	{
		Path file = dir.resolve("batch.txt");
		Files.write(file, commands.getBytes(StandardCharsets.UTF_8));
		List<String> all = new ArrayList<String>(Arrays.asList(args));
		// The -s: option is placed ahead of the sign-on and host arguments.
		all.add(0, "-s:" + file);
		return java(jvmOptions, dir, "", "xfer", all.toArray(new String[0]));
	}

	/** The program's own client object, pointed at the stand-in's plain HTTP listener. */
	static Client client() throws Exception
	{
		// Initialize runs on every call. Reflection reaches the private method and the apiObj
		// field it fills.
		Method init = xfer.class.getDeclaredMethod("Initialize");
		init.setAccessible(true);
		init.invoke(null);
		Field f = xfer.class.getDeclaredField("apiObj");
		f.setAccessible(true);
		Client c = (Client) f.get(null);
		c.host("localhost");
		c.port(port());
		c.secure(false);
		return c;
	}

	static String read(File f) throws IOException
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
