package com.lorratix.moveit.api;

import org.w3c.dom.Node;

/**
 * This class holds an organisation's SAML sign-on information (InstSAMLEntities node).
 */
public class MOVEitSAMLInfo extends MOVEitObjectInfo
{
	@Override
	protected boolean processNode(Node xnData)
	{
		// Reads no fields, so any non-null node initializes it.
		return true;
	}
}
