package com.cyvevex.message.client.obfuscated;

/**
 * Default codec, see {@link TextCodec}
 * 
 */
public class DefaultTextCodec extends TextCodec {
	public DefaultTextCodec() {
		// Uses the single-argument constructor, so the extended charset comes from the base class
		// default.
		super(new DefaultCodeTables());
	}
}
