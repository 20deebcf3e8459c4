package com.lorratix.moveit.api;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.lorratix.moveit.Utils;

/**
 * Base of the info classes: reads one reply node into fields through processNode.
 */
public abstract class MOVEitObjectInfo
{
	private boolean cbInitialized = false;

	/**
	 * Reads the node; a null node leaves the object uninitialized.
	 */
	public void initializeData(Node xnData)
	{
		// processNode is skipped for a null node, so subclasses never receive null.
		cbInitialized = (xnData != null) && processNode(xnData);
	}

	public boolean dataInitialized() { return cbInitialized; }

	protected abstract boolean processNode(Node xnData);

	protected String getSubnodeValueAsString(Node node, String name)
	{
		// The node must be an Element; any other Node type throws ClassCastException.
		return Utils.get_subnode_value((Element)node, name);
	}

	protected int getSubnodeValueAsInt(Node node, String name)
	{
		// Any exception while reading or parsing yields -1, so a stored -1 and a missing value
		// look the same.
		int ret = -1;
		try
		{
			ret = Integer.parseInt(getSubnodeValueAsString(node, name));
		}
		catch(Exception e)
		{ }
		return ret;
	}

	protected long getSubnodeValueAsLong(Node node, String name)
	{
		long ret = -1;
		try
		{
			ret = Long.parseLong(getSubnodeValueAsString(node, name));
		}
		catch(Exception e)
		{ }
		return ret;
	}

	protected boolean subnodeExists(Node node, String name)
	{
		return Utils.get_subnode((Element)node, name) != null;
	}
}
