package com.cyvevex.message.client.obfuscated;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class holds the code tables to be used by a specific codec
 * 
 */
public abstract class CodeTables {

	private final Map utf8Map;
	private final Map specialMap;
	private final List reservedBytes;

	/**
	 * Called from the superclass constructor, so subclass fields are not yet initialised when the
	 * build methods run.
	 */
	protected CodeTables() {
		utf8Map = buildUtf8Map();
		specialMap = buildSpecialMap();
		reservedBytes = buildReservedBytes();

	}

	/**
	 * Builds the reserved byte list
	 * 
	 * @return the reserved byte list
	 */
	protected List buildReservedBytes() {
		// Default is an empty immutable list: nothing reserved.
		return Collections.emptyList();
	}

	/**
	 * Builds the Special map
	 * 
	 * @return the special map
	 */
	protected Map buildSpecialMap() {
		return new HashMap();
	}

	/**
	 * Accessor for reserved bytes
	 * 
	 * @return the reserved byte list
	 */
	public List getReservedBytes() {
		return reservedBytes;
	}

	/**
	 * Builds the UTF-8 map
	 * 
	 * @return the UTF-8 map
	 */
	protected abstract Map buildUtf8Map();

	/**
	 * Accessor for the UTF-8 map
	 * 
	 * @return the UTF-8 map
	 */
	public Map getUtf8Map() {
		return utf8Map;
	}

	/**
	 * Accessor for special characters map
	 * 
	 * @return the special characters map
	 */
	public Map getSpecialMap() {
		return specialMap;
	}
}
