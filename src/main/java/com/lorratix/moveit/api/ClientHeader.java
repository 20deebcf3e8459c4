// Licence stand-in: the real licence component can't be had here, so this one always refuses.
package com.lorratix.moveit.api;

/**
 * Licence check used by ClientBase.RegistrationOK. This stand-in never returns the expected
 * code, so a plain new Client() stops at the licence check.
 */
class ClientHeader
{
	/**
	 * Returns the same value whatever code is passed.
	 */
	public String TestString(String code)
	{
		return "";
	}
}
