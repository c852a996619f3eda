package com.cyvevex.message.client.obfuscated;

import jsdk.ObfuscatedStrings;

/**
 * Codec using {@link AlternateCodeTables} and its own charset, see {@link TextCodec}
 * 
 */
public class AlternateTextCodec extends TextCodec {
	public AlternateTextCodec() {
		// Same tables mechanism, but with its own charset for bytes no table covers.
		super(new AlternateCodeTables(), ObfuscatedStrings.getString(8589));
	}
}
