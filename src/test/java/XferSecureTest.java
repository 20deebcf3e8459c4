/*
 * Runs the xfer client in batch mode against StandInServer over HTTPS, with an imported client
 * certificate, and through a local tinyproxy, and checks the output of each run for sign-on,
 * transfer and error messages. setUp reads the user and admin logins from the server's properties
 * file once, and gets the trust list from Harness.trustStandIn. Each test writes its files into
 * its own temporary directory and hands that directory to every Harness.batch call.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorratix.moveit.api.Client;

import standin.Keys;
import standin.StandInServer;

/** xfer over HTTPS (X13), with a client certificate (X14) and through tinyproxy (X15), against the stand-in. */
class XferSecureTest
{
	/**
	 * Static fields shared by all tests, filled once by setUp before any test runs.
	 */
	private static String login;
	private static String password;
	private static Properties settings;
	private static List<String> trust;

	/**
	 * JUnit supplies a new directory for each test and removes it afterwards.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		settings = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		login = settings.getProperty("user.login");
		password = settings.getProperty("user.password");
		trust = Harness.trustStandIn();
	}

	private static String https(String host) throws Exception
	{
		return "https://" + host + ":" + Harness.httpsPort() + "/";
	}

	/** A file with a unique name and content in dir. */
	private Path file() throws Exception
	{
		// nanoTime keeps names apart across tests and runs. The content is the name's bytes, so a
		// downloaded copy can be compared byte for byte.
		String name = "secure" + System.nanoTime() + ".txt";
		return Files.write(dir.resolve(name), name.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void httpsNeedsATrustedCertificateAndAMatchingNameUnlessZ() throws Exception
	{
		Path up = file();
		Harness.Run run = Harness.batch(trust, dir, "put " + up.getFileName() + "\nget " + up.getFileName() + " down.txt\n",
				"-user:" + login, "-password:" + password, https("localhost"));
		assertTrue(run.out.contains("User " + login + " signed on"), run.toString());
		assertArrayEquals(Files.readAllBytes(up), Files.readAllBytes(dir.resolve("down.txt")), run.toString());

		// This run gets no trust list, so the server certificate is not trusted and sign-on fails.
		run = Harness.batch(dir, "", "-user:" + login, "-password:" + password, https("localhost"));
		assertTrue(run.out.contains("Error signing on"), run.toString());
		run = Harness.batch(trust, dir, "", "-user:" + login, "-password:" + password, https("127.0.0.1"));
		assertTrue(run.out.contains("Certificate does not match hostname"), run.toString());
		// -z: neither an untrusted certificate nor a name that does not match stops it
		run = Harness.batch(dir, "", "-z", "-user:" + login, "-password:" + password, https("127.0.0.1"));
		assertTrue(run.out.contains("User " + login + " signed on"), run.toString());
	}

	@Test
	void anImportedClientCertificateSignsItsUserOnWithoutPassword() throws Exception
	{
		String user = "clientcert" + System.nanoTime();
		Harness.server().state().addUser(user, "Cc_user_1", "Client Cert");
		Path p12 = dir.resolve("user.p12");
		// other.p12 is made the same way for the same user, but its certificate is never imported,
		// so signing on with it must fail.
		Path other = dir.resolve("other.p12");
		Keys.makeKeyStore(p12, user, "PKCS12", "Cc_store_1");
		Keys.makeKeyStore(other, user, "PKCS12", "Cc_store_1");
		// The certificate's DER bytes are wrapped as PEM and imported by an admin.
		// CertTransactions keeps the Base64 DER, which the TLS client certificate is matched
		// against.
		Path pem = Files.write(dir.resolve("user.pem"), Harness.pem("CERTIFICATE", cert(p12, "PKCS12")).getBytes(StandardCharsets.US_ASCII));
		Client admin = Harness.client();
		assertTrue(admin.signon(settings.getProperty("admin.login"), settings.getProperty("admin.password")));
		assertTrue(admin.importUserCertFromFile(user, pem.toString()));

		Harness.Run run = Harness.batch(trust, dir, "", "-ccfile:user.p12", "-ccpass:Cc_store_1", "-user:" + user, https("localhost"));
		assertTrue(run.out.contains("User " + user + " signed on"), run.toString());
		run = Harness.batch(trust, dir, "", "-ccfile:other.p12", "-ccpass:Cc_store_1", "-user:" + user, https("localhost"));
		assertTrue(run.out.contains("Error signing on"), run.toString());
	}

	/**
	 * Opens a store with the fixed password used above and returns the DER form of the certificate
	 * under alias "key".
	 */
	private static byte[] cert(Path store, String type) throws Exception
	{
		KeyStore ks = KeyStore.getInstance(type);
		try (InputStream in = Files.newInputStream(store))
		{
			ks.load(in, "Cc_store_1".toCharArray());
		}
		return ks.getCertificate("key").getEncoded();
	}

	@Test
	void tinyproxyCarriesHttpAndHttpsWithItsCredentials() throws Exception
	{
		int port;
		// Port 0 gets a free port from the OS. The socket is closed right away so tinyproxy can
		// bind that port.
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		// Loopback only, with Basic authentication, so every run must send proxyuser and its
		// password.
		Path conf = Files.write(dir.resolve("tinyproxy.conf"), ("Port " + port + "\nListen 127.0.0.1\nAllow 127.0.0.1\n"
				+ "Timeout 60\nBasicAuth proxyuser Pr0xy_pw\n").getBytes(StandardCharsets.US_ASCII));
		Path log = dir.resolve("tinyproxy.log");
		// -d keeps tinyproxy in the foreground, so destroy() can stop it. Its output goes to the
		// log that later asserts read.
		Process proxy = new ProcessBuilder("tinyproxy", "-d", "-c", conf.toString()).redirectErrorStream(true)
				.redirectOutput(log.toFile()).start();
		try
		{
			waitForPort(port);
			String[] via = { "-proxyhost:127.0.0.1", "-proxyport:" + port, "-proxyuser:proxyuser" };
			Path up = file();
			Harness.Run run = Harness.batch(trust, dir, "put " + up.getFileName() + "\n", via[0], via[1], via[2],
					"-proxypass:Pr0xy_pw", "-user:" + login, "-password:" + password, Harness.host());
			assertTrue(run.out.contains("Upload complete"), run.toString());
			run = Harness.batch(trust, dir, "ls " + up.getFileName() + "\n", via[0], via[1], via[2],
					"-proxypass:Pr0xy_pw", "-user:" + login, "-password:" + password, https("localhost"));
			assertTrue(run.out.contains("\n" + up.getFileName() + "\n"), run.toString());
			String seen = new String(Files.readAllBytes(log), StandardCharsets.UTF_8);
			// A plain HTTP request goes through the proxy as a POST to the absolute URL, while
			// HTTPS goes through as a CONNECT tunnel.
			assertTrue(seen.contains("POST " + Harness.host() + "machine.aspx"), seen);
			assertTrue(seen.contains("CONNECT localhost:" + Harness.httpsPort()), seen);

			run = Harness.batch(trust, dir, "", via[0], via[1], via[2], "-proxypass:wrong",
					"-user:" + login, "-password:" + password, https("localhost"));
			// A wrong proxy password makes tinyproxy answer 401, which the client reports.
			assertTrue(run.out.contains("Error talking to secure proxy: 401 Unauthorized"), run.toString());
		}
		finally
		{
			// Waiting for exit stops the proxy before the temporary directory, which holds its
			// config and log, is removed.
			proxy.destroy();
			proxy.waitFor();
		}
	}

	private static void waitForPort(int port) throws Exception
	{
		// Tries up to 100 times, 100 ms apart (about 10 s). If the port never opens, it returns
		// anyway and the test goes on.
		for (int i = 0; i < 100; i++)
		{
			try (Socket s = new Socket("127.0.0.1", port))
			{
				return;
			}
			catch (java.io.IOException e)
			{
				Thread.sleep(100);
			}
		}
	}
}
