import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.lorratix.moveit.api.Client;

import standin.StandInServer;
import standin.State;

/** The library's reports and SAML sign-on (jobs L12, L13) against the stand-in. */
class ClientReportsTest
{
	/**
	 * Namespace of every element assertion() builds; each createElementNS call pairs it with the
	 * "saml" prefix.
	 */
	private static final String SAML = "urn:oasis:names:tc:SAML:2.0:assertion";
	/**
	 * Supplies the admin login and password and the identity-provider entity ID the server is
	 * expected to report.
	 */
	private static Properties settings;
	/**
	 * The shared server's live state: tests add users and groups here and read stored files back
	 * from it.
	 */
	private static State state;

	/**
	 * A fresh folder per test for the report files the client writes.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		// The same settings file Harness builds the server from, so these credentials match the
		// running server.
		settings = StandInServer.loadSettings(Paths.get("stubs", "standin.properties"));
		state = Harness.server().state();
	}

	@Test
	void reportsListTheAuditLogFiltered() throws Exception
	{
		// nanoTime in base 36 keeps logins unique, because the server and its state outlive each
		// test within the JVM.
		String tag = Long.toString(System.nanoTime(), 36);
		State.User member = state.addUser("rep1" + tag, "Pw_" + tag, "Report One");
		State.User other = state.addUser("rep2" + tag, "Pw_" + tag, "Report Two");
		State.Group group = state.addGroup("reporters" + tag);
		group.members.add(member.id);
		// The window runs from now to now plus 86,400,000 ms, one day, so it covers the uploads
		// made below.
		String since = State.stamp(new Date());
		String tomorrow = State.stamp(new Date(System.currentTimeMillis() + 86400000L));
		Client c = Harness.client();
		// Each user signs on, uploads its own login as r.txt into its home folder and signs off,
		// leaving an upload entry per user; the check treats "0" as no file id.
		for (State.User u : List.of(member, other))
		{
			assertTrue(c.signon(u.login, u.password));
			assertNotEquals("0", c.uploadFileFromBuffer(u.login.getBytes(), c.homeFolder() + "/r.txt"));
			assertTrue(c.signoff());
		}
		assertTrue(c.signon(settings.getProperty("admin.login"), settings.getProperty("admin.password")));
		File out = dir.resolve("report.txt").toFile();

		assertTrue(c.runReport("AuditLog", out.getPath()));
		String all = Harness.read(out);
		assertTrue(all.startsWith("Time,User,Action,Target,Detail\n"), all);
		assertTrue(all.contains("\"" + other.login + "\",\"upload\",\"/Home/" + other.login + "/r.txt\""), all);

		// The arguments "1" and "3" are passed as they stand; with the group filter, every data
		// row after the header row must name the member and never the other user.
		assertTrue(c.runCustomReport("1", "3", since, tomorrow, group.name, "", "", out.getPath()));
		String[] rows = Harness.read(out).split("\n");
		// More than two rows means the header plus at least two data rows.
		assertTrue(rows.length > 2 && Harness.read(out).contains("\"upload\""));
		for (int i = 1; i < rows.length; i++)
			assertTrue(rows[i].contains(",\"" + member.login + "\","), rows[i]);

		// This call writes XML; filtered by the other user's login, exactly one Entry is left, the
		// upload.
		assertTrue(c.runCustomReport("Transfers", "4", "", "", "", other.login, "", out.getPath()));
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out);
		NodeList entries = xml.getElementsByTagName("Entry");
		assertEquals(1, entries.getLength());
		assertEquals("upload", text((Element) entries.item(0), "Action"));
		assertEquals(other.login, text((Element) entries.item(0), "User"));

		assertFalse(c.runReport("NoSuchReport", out.getPath()));
		assertEquals(2850, c.errorCode());
	}

	@Test
	void samlAssertionSignsOnTheNamedUser() throws Exception
	{
		String idp = settings.getProperty("saml.idp");
		State.User u = state.addUser("saml" + Long.toString(System.nanoTime(), 36), "Pw_saml", "Saml User");
		Client c = Harness.client();
		// The no-argument call leaves its answer in payload(), which is read as an Element; an
		// organisation the server doesn't know gives null.
		assertNotNull(c.getOrgSAMLInfo());
		assertEquals(idp, text((Element) c.payload(), "EntityID"));
		assertNull(c.getOrgSAMLInfo("no such organisation"));

		// An assertion from a different issuer is refused with code 2850; the configured issuer
		// signs on the NameID user, whose session then owns the uploaded file.
		assertFalse(c.signonWithSAMLAssertion(assertion("https://other-idp.test/saml", u.login)));
		assertEquals(2850, c.errorCode());
		assertTrue(c.signonWithSAMLAssertion(assertion(idp, u.login)));
		assertEquals(u.login, c.username());
		assertNotNull(c.sessionID());
		assertNotEquals("0", c.uploadFileFromBuffer("by cookie".getBytes(), "/Home/" + u.login + "/saml.txt"));
		assertEquals(u.id, state.fileByPath("/Home/" + u.login + "/saml.txt").ownerId);
	}

	/** A SAML 2.0 assertion with this Issuer and subject NameID (unsigned). */
	private static Document assertion(String issuer, String nameId) throws Exception
	{
		// Builds Assertion holding Issuer and Subject/NameID, all in the SAML namespace, with no
		// signature.
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element a = (Element) doc.appendChild(doc.createElementNS(SAML, "saml:Assertion"));
		a.appendChild(doc.createElementNS(SAML, "saml:Issuer")).setTextContent(issuer);
		Element subject = (Element) a.appendChild(doc.createElementNS(SAML, "saml:Subject"));
		subject.appendChild(doc.createElementNS(SAML, "saml:NameID")).setTextContent(nameId);
		return doc;
	}

	private static String text(Element e, String name)
	{
		// Reads the first descendant with that tag; if there is none, item(0) is null and
		// getTextContent throws NullPointerException.
		return e.getElementsByTagName(name).item(0).getTextContent();
	}
}
