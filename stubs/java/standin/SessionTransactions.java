// Stand-in for the file transfer server: signon and signoff (users-groups-signon.md §3).
package standin;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Map;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

final class SessionTransactions
{
	private SessionTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("signon", SessionTransactions::signon);
		map.put("signoff", SessionTransactions::signoff);
	}

	/**
	 * Checks the envelope's username and password (login ignoring case; inactive users refused);
	 * without a password, the TLS client certificate must equal one imported for that user.
	 */
	static void signon(Call c) throws Fail
	{
		State.User u = c.field("password").isEmpty() ? certUser(c)
				: c.state.authenticate(c.field("username"), c.field("password"));
		if (u == null)
			throw Transactions.bad("Invalid username or password");
		c.startSession(u);
		signonPayload(c, u);
	}

	/** The active user named in the envelope whose imported certificates hold the TLS client certificate, else null. */
	private static State.User certUser(Call c) throws Fail
	{
		Certificate[] chain = c.request.peerCertificates();
		State.User u = c.state.user(c.field("username"));
		if (chain == null || u == null || !u.active())
			return null;
		try
		{
			String presented = CertTransactions.der(chain[0]);
			for (State.CertKey k : u.certs)
				if (k.content.equals(presented))
					return u;
		}
		catch (CertificateException e)
		{
			throw Transactions.bad("Unreadable client certificate: " + e.getMessage());
		}
		return null;
	}

	/** The &lt;user&gt; reply of a successful sign-on; also for other ways of signing on. */
	static void signonPayload(Call c, State.User u)
	{
		u.lastLogin = State.stamp(new Date());
		State.Folder home = c.state.folder(u.homeFolderId);
		StringBuilder p = c.payload;
		p.append("<user>");
		Transactions.element(p, "CsrfToken", c.state.token(32));
		Transactions.element(p, "InstID", c.state.org.id);
		Transactions.element(p, "OrgName", c.state.org.name);
		Transactions.element(p, "Username", u.id);
		Transactions.element(p, "UserLoginName", u.login);
		Transactions.element(p, "UserRealname", u.realName);
		Transactions.element(p, "HomeFolderPath", home.path);
		Transactions.element(p, "HomeFolderID", home.id);
		Transactions.element(p, "WelcomeMessage", c.state.org.welcome);
		for (String id : u.sendAs)
		{
			State.User from = c.state.users.get(id);
			if (from == null)
				continue;
			p.append("<FromUser>");
			Transactions.element(p, "Username", from.id);
			Transactions.element(p, "LoginName", from.login);
			Transactions.element(p, "RealName", from.realName);
			p.append("</FromUser>");
		}
		p.append("</user>");
	}

	/** Ends the session named by the cookie; succeeds also without one. */
	static void signoff(Call c)
	{
		c.state.endSession(c.sessionId());
	}
}
