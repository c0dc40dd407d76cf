package com.brilavia.studentassistant;

/**
 * Base of every entry that the lists show. The adapters show each entry's toString().
 */
public abstract class AbsEvent
{
	public abstract String getDate();

	public abstract String getDesc();
}
