package com.lorratix.moveit.api;

import org.w3c.dom.Node;

/**
 * This class holds information about a user's certificate or key (Cert nodes).
 */
public class MOVEitCertKeyInfo extends MOVEitObjectInfo
{
	private String csID="";

	@Override
	protected boolean processNode(Node xnData)
	{
		// Only ID is read; any other subnodes are ignored.
		csID = getSubnodeValueAsString(xnData, "ID");

		return true;
	}

	public String ID() { return csID; }
}
