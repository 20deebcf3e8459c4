/*
 * Exercises the Client calls that import, add, list and remove a user's certificates and keys,
 * while signed on as the admin named in the settings file. setUp adds one user, whose login gets a
 * nanoTime suffix so each run has a fresh login. Both tests share that user and the client.
 * Results are checked both through the Client and directly in the user's certs list in State.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorratix.moveit.api.Client;

import standin.Keys;
import standin.StandInServer;
import standin.State;

/** A user's certificates and keys through the library (job L11), and the rules they rest on. */
class ClientCertKeyTest
{
	private static Client client;
	private static State state;
	private static String user;

	@BeforeAll
	static void setUp() throws Exception
	{
		Properties p = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		state = Harness.server().state();
		user = "certkeys" + System.nanoTime();
		state.addUser(user, "Ck_pass_1", "Cert Keys");
		client = Harness.client();
		assertTrue(client.signon(p.getProperty("admin.login"), p.getProperty("admin.password")));
	}

	@Test
	void certificatesAndKeysAreImportedAddedListedAndRemoved(@TempDir Path dir) throws Exception
	{
		Path p12 = dir.resolve("user.p12");
		Keys.makeKeyStore(p12, user, "PKCS12", "Ck_store_1");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(p12))
		{
			ks.load(in, "Ck_store_1".toCharArray());
		}
		// The keystore entry is read back under the alias "key", so the test relies on
		// Keys.makeKeyStore storing its entry there. The DER certificate and the encoded private
		// key are then wrapped as PEM text and written to files.
		byte[] der = ks.getCertificate("key").getEncoded();
		String cert = Harness.pem("CERTIFICATE", der);
		String key = Harness.pem("PRIVATE KEY", ks.getKey("key", "Ck_store_1".toCharArray()).getEncoded());
		Path certFile = Files.write(dir.resolve("user.pem"), cert.getBytes(StandardCharsets.US_ASCII));
		Path keyFile = Files.write(dir.resolve("user.key"), key.getBytes(StandardCharsets.US_ASCII));

		assertTrue(client.importUserCertFromFile(user, certFile.toString()));
		assertTrue(client.importUserCertFromBuffer(user, cert));
		assertTrue(client.importUserKeyFromFile(user, keyFile.toString()));
		assertTrue(client.importUserKeyFromBuffer(user, key));
		assertTrue(client.addUserCertKey(user, 1, Base64.getEncoder().encodeToString(der)));
		// Index 0 holds a certificate as one-line Base64 DER even though PEM was imported, while
		// index 3 holds a key as its exact PEM text.
		List<State.CertKey> stored = state.user(user).certs;
		assertEquals(Base64.getEncoder().encodeToString(der), stored.get(0).content);
		assertEquals(key, stored.get(3).content);

		Map<?, ?> listed = client.listUserCertsKeys(user);
		// Four imports plus one add give five entries, and the listing is keyed by each entry's ID
		// as a string.
		assertEquals(5, listed.size());
		String first = String.valueOf(stored.get(0).id);
		assertTrue(listed.containsKey(first));
		// Removing by ID drops exactly that entry, taking the listing from five entries to four.
		assertTrue(client.removeUserCertKey(user, stored.get(0).id));
		listed = client.listUserCertsKeys(user);
		assertEquals(4, listed.size());
		assertFalse(listed.containsKey(first));
	}

	@Test
	void textThatIsNotACertificateAndAnAbsentIdAreRefused()
	{
		assertFalse(client.importUserCertFromBuffer(user, "not a certificate"));
		// A refused call leaves 2850 in errorCode. Removing Integer.MAX_VALUE, an ID no entry has,
		// is refused the same way.
		assertEquals(2850, client.errorCode());
		assertFalse(client.removeUserCertKey(user, Integer.MAX_VALUE));
		assertEquals(2850, client.errorCode());
	}
}
