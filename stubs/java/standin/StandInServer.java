// Stand-in for the file transfer server: listeners, one HTTP request per connection, routing.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.Certificate;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * A small HTTP server: machine.aspx goes to the transactions, "*.dll?action=" to the file
 * endpoint. One request per connection; replies carry Content-Length and Connection: close,
 * are never chunked, and never use a 1xx or 5xx status (wire.md §0).
 */
public final class StandInServer
{
	private final State state;
	private final Transactions transactions;
	private final FileEndpoint fileEndpoint;

	public StandInServer(Properties settings)
	{
		state = new State(settings);
		transactions = new Transactions(state);
		fileEndpoint = new FileEndpoint(state);
	}

	public static Properties loadSettings(Path file)
	{
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8))
		{
			p.load(r);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read stand-in settings " + file, e);
		}
		return p;
	}

	public State state()
	{
		return state;
	}

	/** Opens a plain-HTTP listener on 127.0.0.1 (port 0 = any free port) and returns its port. */
	public int listen(int port) throws IOException
	{
		return listen(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
	}

	/**
	 * Serves an already bound server socket (plain, or an SSLServerSocket) in a daemon
	 * thread and returns its port.
	 */
	public int listen(ServerSocket server)
	{
		Thread t = new Thread(() -> acceptLoop(server), "stand-in listener " + server.getLocalPort());
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	private void acceptLoop(ServerSocket server)
	{
		while (!server.isClosed())
		{
			try
			{
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "stand-in connection");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				// one failed accept: go on while the socket is open
			}
		}
	}

	/** Handles one connection: read the request, reply, then close cleanly (wire.md §0). */
	public void serve(Socket socket)
	{
		try
		{
			Request request = Request.read(socket);
			Reply reply = route(request);
			OutputStream out = socket.getOutputStream();
			reply.write(out);
			out.flush();
			try
			{
				socket.shutdownOutput();
			}
			catch (Exception e)
			{
				// TLS sockets can't half-close; the drain below still runs
			}
			socket.setSoTimeout(2000);
			InputStream in = request.in;
			byte[] buf = new byte[4096];
			while (in.read(buf) >= 0)
			{
			}
		}
		catch (IOException e)
		{
			// the client went away or stayed silent; nothing more to do
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	private Reply route(Request r)
	{
		String path = r.path.toLowerCase(Locale.ROOT);
		if (path.endsWith("machine.aspx"))
			return transactions.handle(r);
		if (path.endsWith(".dll") && r.query("action") != null)
			return fileEndpoint.handle(r);
		return new Reply("404 Not Found");
	}

	/**
	 * args: httpPort [httpsPort] [settingsFile]. With an HTTPS port, the key pair for CN=localhost
	 * comes from target/standin-keystore.p12, which keytool makes when it is missing.
	 */
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path settings = Paths.get(args.length > 2 ? args[2] : "stubs/standin.properties");
		StandInServer server = new StandInServer(loadSettings(settings));
		int bound = server.listen(port);
		System.out.println("Stand-in server listening on http://127.0.0.1:" + bound + "/ (settings " + settings + ")");
		if (args.length > 1)
		{
			Path keystore = Paths.get("target", "standin-keystore.p12");
			if (!Files.exists(keystore))
				Keys.makeKeyStore(keystore, "localhost", "PKCS12", Keys.PASSWORD);
			bound = server.listen(Keys.serverSocket(keystore, Integer.parseInt(args[1])));
			System.out.println("and on https://localhost:" + bound + "/ (keystore " + keystore + ", password "
					+ Keys.PASSWORD + ")");
		}
		Thread.currentThread().join();
	}

	/** One HTTP request, with its body already read (and de-chunked). */
	public static final class Request
	{
		public final Socket socket;
		public String method;
		/** The path part of the request target, also for absolute-URI request lines (proxies). */
		public String path;
		public String queryString = "";
		/** Header names ignoring case; values as ISO-8859-1 text. */
		public final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		public byte[] body = new byte[0];
		/** False when the body ended early (the client went away mid-upload). */
		public boolean complete = true;
		final InputStream in;

		private Request(Socket socket, InputStream in)
		{
			this.socket = socket;
			this.in = in;
		}

		static Request read(Socket socket) throws IOException
		{
			InputStream in = new BufferedInputStream(socket.getInputStream());
			Request r = new Request(socket, in);
			String line = readLine(in);
			if (line == null)
				throw new IOException("no request");
			String[] parts = line.split(" ");
			r.method = parts[0];
			String target = parts.length > 1 ? parts[1] : "/";
			if (target.startsWith("http://") || target.startsWith("https://"))
			{
				int slash = target.indexOf('/', target.indexOf("//") + 2);
				target = slash < 0 ? "/" : target.substring(slash);
			}
			int q = target.indexOf('?');
			r.path = q < 0 ? target : target.substring(0, q);
			if (q >= 0)
				r.queryString = target.substring(q + 1);
			while ((line = readLine(in)) != null && !line.isEmpty())
			{
				int colon = line.indexOf(':');
				if (colon > 0)
					r.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
			}
			if ("chunked".equalsIgnoreCase(r.header("Transfer-Encoding")))
			{
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				r.complete = Lumps.dechunk(in, body);
				r.body = body.toByteArray();
			}
			else if (!r.header("Content-Length").isEmpty())
			{
				int length = Integer.parseInt(r.header("Content-Length"));
				r.body = in.readNBytes(length);
				r.complete = r.body.length == length;
			}
			return r;
		}

		/** A line up to CRLF (or LF) as ISO-8859-1; null at end of stream. */
		static String readLine(InputStream in) throws IOException
		{
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = in.read()) >= 0 && c != '\n')
				if (c != '\r')
					sb.append((char) c);
			return c < 0 && sb.length() == 0 ? null : sb.toString();
		}

		/** A header value, "" if absent. */
		public String header(String name)
		{
			String v = headers.get(name);
			return v == null ? "" : v;
		}

		/** A query parameter, null if absent. */
		public String query(String name)
		{
			for (String pair : queryString.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name))
					return pair.substring(eq + 1);
			}
			return null;
		}

		/** A cookie from the Cookie header, null if absent. */
		public String cookie(String name)
		{
			for (String part : header("Cookie").split(";"))
			{
				int eq = part.indexOf('=');
				if (eq > 0 && part.substring(0, eq).trim().equals(name))
					return part.substring(eq + 1).trim();
			}
			return null;
		}

		/** The TLS peer's certificate chain, or null on plain HTTP or without a client certificate. */
		public Certificate[] peerCertificates()
		{
			if (!(socket instanceof SSLSocket))
				return null;
			try
			{
				return ((SSLSocket) socket).getSession().getPeerCertificates();
			}
			catch (SSLPeerUnverifiedException e)
			{
				return null;
			}
		}
	}

	/** A reply: status 200 unless set, headers in order, a body; Content-Length and Connection: close added on write. */
	public static final class Reply
	{
		final String status;
		private final StringBuilder headers = new StringBuilder();
		public byte[] body = new byte[0];

		public Reply()
		{
			this("200 OK");
		}

		public Reply(String status)
		{
			this.status = status;
		}

		/** Adds a header; the value must not be empty (the client's header regex would read the next line). */
		public Reply header(String name, Object value)
		{
			headers.append(name).append(": ").append(value).append("\r\n");
			return this;
		}

		void write(OutputStream out) throws IOException
		{
			String head = "HTTP/1.1 " + status + "\r\n" + headers + "Content-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.UTF_8));
			out.write(body);
		}
	}
}
