// Stand-in for the file transfer server: user certificates and keys (messages-users-certs.md §3).
package standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Map;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

/**
 * Each user keeps a list of certificates and keys with IDs. An imported certificate is kept as
 * the Base64 text of its DER form, which a TLS client certificate is compared with at signon.
 */
final class CertTransactions
{
	private CertTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("usercertimport", CertTransactions::importCert);
		map.put("userkeyimport", CertTransactions::importKey);
		map.put("usercertkeyadd", CertTransactions::add);
		map.put("usercertkeylist", CertTransactions::list);
		map.put("usercertkeyremove", CertTransactions::remove);
	}

	/** The Base64 text of a certificate's DER form. */
	static String der(Certificate cert) throws CertificateEncodingException
	{
		return Base64.getEncoder().encodeToString(cert.getEncoded());
	}

	/** The user named by arg01 (login or ID), for a signed-on caller. */
	private static State.User owner(Call c) throws Fail
	{
		c.user();
		return UserTransactions.user(c, c.arg(1));
	}

	private static void store(Call c, State.User u, String type, String content)
	{
		State.CertKey k = new State.CertKey();
		k.id = c.state.newCertKeyId();
		k.type = type;
		k.content = content;
		u.certs.add(k);
	}

	/** arg02: a certificate as PEM (or DER) text; refused unless it reads as X.509. */
	static void importCert(Call c) throws Fail
	{
		State.User u = owner(c);
		try
		{
			byte[] text = c.arg(2).getBytes(StandardCharsets.ISO_8859_1);
			Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(text));
			store(c, u, "Certificate", der(cert));
		}
		catch (CertificateException e)
		{
			throw Transactions.bad("Not an X.509 certificate: " + e.getMessage());
		}
	}

	/** arg02: the key text, kept as sent. */
	static void importKey(Call c) throws Fail
	{
		State.User u = owner(c);
		if (c.arg(2).isEmpty())
			throw Transactions.bad("No key text");
		store(c, u, "Key", c.arg(2));
	}

	/** arg02: the content type (a number), arg03: the content in Base64. */
	static void add(Call c) throws Fail
	{
		State.User u = owner(c);
		try
		{
			Integer.parseInt(c.arg(2));
			store(c, u, c.arg(2), Base64.getEncoder().encodeToString(Base64.getDecoder().decode(c.arg(3))));
		}
		catch (IllegalArgumentException e)
		{
			throw Transactions.bad("Bad content type or Base64 content: " + e.getMessage());
		}
	}

	/** Every entry, keys included, as &lt;Cert&gt; (the client reads no other tag). */
	static void list(Call c) throws Fail
	{
		State.User u = owner(c);
		c.payload.append("<UserCerts>");
		for (State.CertKey k : u.certs)
		{
			c.payload.append("<Cert>");
			Transactions.element(c.payload, "ID", k.id);
			Transactions.element(c.payload, "Type", k.type);
			c.payload.append("</Cert>");
		}
		c.payload.append("</UserCerts>");
	}

	/** arg02: the ID of the entry to remove; refused when the user has none with that ID. */
	static void remove(Call c) throws Fail
	{
		State.User u = owner(c);
		if (!u.certs.removeIf(k -> String.valueOf(k.id).equals(c.arg(2))))
			throw Transactions.bad("No certificate or key with ID '" + c.arg(2) + "'");
	}
}
