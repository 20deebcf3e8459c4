// Stand-in for the file transfer server: the machine.aspx envelope, authentication and the transaction registry.
package standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the request XML (wire.md §1.1), finds the caller by username/password or by the
 * ASP.NET_SessionId cookie, runs the handler registered for the transaction and writes the
 * reply envelope. A handler appends its reply to call.payload; a Fail becomes a non-zero
 * ErrorCode. Every transaction is appended to the audit log.
 */
final class Transactions
{
	/** Not found and bad arguments (the client's ERR_INVALID_PARAMETER). */
	static final int BAD = 2850;

	interface Handler
	{
		void handle(Call call) throws Fail;
	}

	static final class Fail extends Exception
	{
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String text)
		{
			super(text);
			this.code = code;
		}
	}

	/** A 2850 failure. */
	static Fail bad(String text)
	{
		return new Fail(BAD, text);
	}

	/** One transaction: its arguments, the caller, and the payload being built. */
	static final class Call
	{
		final State state;
		final String transaction;
		final StandInServer.Request request;
		final StringBuilder payload = new StringBuilder();
		private final Map<String, String> fields;
		private State.User user;
		private String cookie;

		Call(State state, StandInServer.Request request, Map<String, String> fields)
		{
			this.state = state;
			this.request = request;
			this.fields = fields;
			this.transaction = field("transaction");
		}

		/** Any element of the request by name (transaction, username, ipaddress, orgid...), "" if missing. */
		String field(String name)
		{
			String v = fields.get(name);
			return v == null ? "" : v;
		}

		/** argNN, "" if missing. */
		String arg(int n)
		{
			return field(String.format("arg%02d", n));
		}

		/** optNN, "" if missing. */
		String opt(int n)
		{
			return field(String.format("opt%02d", n));
		}

		/** The authenticated caller; fails if the request carried no valid credentials or session. */
		State.User user() throws Fail
		{
			if (user == null)
				throw bad("Not signed on (invalid username, password or session)");
			return user;
		}

		/** Signs u on: a new session, sent back as the reply's one Set-Cookie. */
		void startSession(State.User u)
		{
			user = u;
			cookie = state.newSession(u);
		}

		/** The session cookie the request carried, or null. */
		String sessionId()
		{
			return request.cookie("ASP.NET_SessionId");
		}
	}

	private final State state;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();

	Transactions(State state)
	{
		this.state = state;
		SessionTransactions.register(handlers);
		FolderTransactions.register(handlers);
		UserTransactions.register(handlers);
		CertTransactions.register(handlers);
		MessageTransactions.register(handlers);
		ReportTransactions.register(handlers);
	}

	StandInServer.Reply handle(StandInServer.Request request)
	{
		Map<String, String> fields = parse(request.body);
		boolean xmlRequest = fields != null;
		Call call = new Call(state, request, xmlRequest ? fields : new HashMap<String, String>());
		int code = 0;
		String description = "OK";
		synchronized (state)
		{
			call.user = caller(call);
			Handler h = handlers.get(call.transaction.toLowerCase());
			try
			{
				if (!xmlRequest)
					throw bad("The request is not XML");
				if (h == null)
					throw bad("Unknown transaction '" + call.transaction + "'");
				h.handle(call);
			}
			catch (Fail f)
			{
				code = f.code;
				description = f.getMessage();
			}
			catch (RuntimeException e)
			{
				code = BAD;
				description = "Stand-in error: " + e;
			}
			state.audit(call.user == null ? call.field("username") : call.user.login, call.transaction,
					call.arg(1), code == 0 ? "OK" : code + " " + description);
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response>");
		element(xml, "ErrorCode", code);
		element(xml, "ErrorDescription", description);
		xml.append("<Payload>").append(code == 0 ? call.payload : "").append("</Payload></response>");
		StandInServer.Reply reply = new StandInServer.Reply().header("Content-Type", "text/xml; charset=utf-8");
		if (call.cookie != null)
			reply.header("Set-Cookie", "ASP.NET_SessionId=" + call.cookie + "; path=/; HttpOnly");
		reply.body = xml.toString().getBytes(StandardCharsets.UTF_8);
		return reply;
	}

	/** By username and password when both are sent, else by the session cookie. */
	private State.User caller(Call call)
	{
		if (!call.field("username").isEmpty() && !call.field("password").isEmpty())
			return state.authenticate(call.field("username"), call.field("password"));
		return state.sessionUser(call.sessionId());
	}

	/** The text of each child element of the root, by name; null if the body is not XML. */
	private static Map<String, String> parse(byte[] body)
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			Map<String, String> fields = new HashMap<String, String>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if (n.getNodeType() == Node.ELEMENT_NODE)
					fields.put(n.getNodeName().toLowerCase(), n.getTextContent());
			return fields;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Escapes &amp;, &lt; and &gt; for XML text. */
	static String esc(Object value)
	{
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Appends &lt;name&gt;escaped value&lt;/name&gt;. */
	static void element(StringBuilder sb, String name, Object value)
	{
		sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
	}
}
