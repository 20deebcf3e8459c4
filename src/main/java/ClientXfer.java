/*
 * Extends Client so the agent name it reports is a fixed string, prefixed with
 * AGENT_NAME_CLIENTLICENSED and a semicolon after SignonFailedDueToLicensing(true).
 */
import com.lorratix.moveit.api.Client;

// subclass with ability to set "Client licensed" agent name
class ClientXfer extends Client
{
	private boolean bSignonFailedDueToLicensing = false;

	protected void SignonFailedDueToLicensing(boolean val)
	{
		bSignonFailedDueToLicensing = val;
	}

	public ClientXfer(String name) {super(name);}

	@Override
	protected String make_agent_name()
	{
		String ret =  "MOVEit Xfer Java";

		if (bSignonFailedDueToLicensing)
			ret = AGENT_NAME_CLIENTLICENSED + ";" + ret;

		return ret;
	}
}
