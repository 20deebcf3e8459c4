package com.lorratix.moveit.api;

/**
 * Provides settings for use when making connections through a proxy server.
 * <P>
 * This class just provides a place to store the settings and does not perform any other validation. It also does not
 * attempt to determine if the parameters configured here are any good. Default constructor starts out 
 * with an empty parameter set
 *
 */
public class SNIProxySettings implements Cloneable
{
	/**
	 * HTTP and HTTPS proxies are kept apart, each with its own host, port, user and password.
	 */
	boolean bUseProxy;
	String  sHttpProxyHost;
	int     iHttpProxyPort;
	String  sHttpProxyUser;
	String  sHttpProxyPassword;
	String  sHttpsProxyHost;
	int     iHttpsProxyPort;
	String  sHttpsProxyUser;
	String  sHttpsProxyPassword;
		
	/**
	 * Sets an empty proxy definition; use the setters to load in the non default settings.
	 * At minimum, useProxy(boolean) needs to be called prior to using this properly
	 */
	public SNIProxySettings()
	{
		// Proxy use starts off. Hosts and credentials start as empty strings, not null, and ports
		// start at 0, so the getters and DumpSettings never see null from a new instance.
		bUseProxy = false;
		sHttpsProxyHost = sHttpProxyHost = "";
		this.iHttpsProxyPort=this.iHttpProxyPort=0;
		sHttpsProxyUser = sHttpProxyUser = "";
		sHttpsProxyPassword = sHttpProxyPassword = "";
	}
	
	/**
	 * Provides a shallow copy of the settings.
	 */
	@Override
	public Object clone()
	{
		try
		{
			// All fields are primitives or Strings, so this shallow copy cannot share changeable
			// state with the source.
			return super.clone();
		}
		catch(Exception e)
		{
			// Callers get null instead of an exception if the copy fails, so they must check the
			// result.
			return null;
		}
	}
	
	public void useProxy(boolean bUseProxy) { this.bUseProxy = bUseProxy; }
	public boolean useProxy() { return this.bUseProxy; }
	public void httpProxyHost(String sProxyHost) { this.sHttpProxyHost = sProxyHost; }
	public String httpProxyHost() { return this.sHttpProxyHost; }
	public void httpProxyPort(int iProxyPort) { this.iHttpProxyPort = iProxyPort; }
	public int httpProxyPort() { return this.iHttpProxyPort; }
	public void httpProxyUser(String sProxyUser) { this.sHttpProxyUser = sProxyUser; }
	public String httpProxyUser() { return this.sHttpProxyUser; }
	public void httpProxyPassword(String sProxyPassword) { this.sHttpProxyPassword = sProxyPassword; }
	public String httpProxyPassword() { return this.sHttpProxyPassword; }

	public void httpsProxyHost(String sProxyHost) { this.sHttpsProxyHost = sProxyHost; }
	public String httpsProxyHost() { return this.sHttpsProxyHost; }
	public void httpsProxyPort(int iProxyPort) { this.iHttpsProxyPort = iProxyPort; }
	public int httpsProxyPort() { return this.iHttpsProxyPort; }
	public void httpsProxyUser(String sProxyUser) { this.sHttpsProxyUser = sProxyUser; }
	public String httpsProxyUser() { return this.sHttpsProxyUser; }
	public void httpsProxyPassword(String sProxyPassword) { this.sHttpsProxyPassword = sProxyPassword; }
	public String httpsProxyPassword() { return this.sHttpsProxyPassword; }

	/**
	 * Writes to standard output. Passwords are left out of the dump, and users are shown in quotes
	 * so an empty name stays visible.
	 */
	public void DumpSettings()
	{
		System.out.println("Dump of proxy settings.  useProxy=" + this.bUseProxy);
		System.out.println("Non-secure: " + sHttpProxyHost + ":" + iHttpProxyPort + " user='" + this.sHttpProxyUser + "'");
		System.out.println("Secure:     " + sHttpsProxyHost + ":" + iHttpsProxyPort + " user='" + this.sHttpsProxyUser + "'");
	}
}
