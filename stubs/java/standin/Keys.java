// Stand-in for the file transfer server: key pairs made with the JDK's keytool, and the HTTPS listener socket.
package standin;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The HTTPS listener asks for a client certificate but takes any at the handshake: whether it
 * signs a user on is decided at signon, by equality with a certificate imported for that user.
 */
public final class Keys
{
	/** Password of the stand-in's own keystore. */
	public static final String PASSWORD = "standin";

	private Keys()
	{
	}

	/** Runs the JDK's keytool with these arguments; fails with its output unless it exits 0. */
	static void keytool(String... args) throws Exception
	{
		List<String> cmd = new ArrayList<String>();
		cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0)
			throw new IllegalStateException("keytool failed: " + out);
	}

	/** Makes a keystore (PKCS12 or JKS) holding one RSA key pair for CN=cn under the alias "key". */
	public static void makeKeyStore(Path file, String cn, String type, String password) throws Exception
	{
		Files.createDirectories(file.toAbsolutePath().getParent());
		keytool("-genkeypair", "-alias", "key", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=" + cn, "-storetype", type, "-keystore", file.toString(),
				"-storepass", password, "-keypass", password);
	}

	/** A TLS server socket on the loopback address with the key pair in this PKCS12 keystore. */
	public static ServerSocket serverSocket(Path keystore, int port) throws Exception
	{
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore))
		{
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), new TrustManager[] { new AnyClient() }, null);
		SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50,
				InetAddress.getLoopbackAddress());
		server.setWantClientAuth(true);
		return server;
	}

	/** Accepts every client certificate at the handshake. */
	private static final class AnyClient implements X509TrustManager
	{
		/**
		 * The empty body accepts every chain, unlike the JDK's default X509TrustManager, which
		 * throws CertificateException for a chain not leading to a trusted root; certificates are
		 * only matched at signon.
		 */
		public void checkClientTrusted(X509Certificate[] chain, String authType)
		{
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType)
		{
		}

		public X509Certificate[] getAcceptedIssuers()
		{
			return new X509Certificate[0];
		}
	}
}
