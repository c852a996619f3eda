package com.cyvevex.message.client.obfuscated;

/**
 * Codec using {@link AlternateCodeTables}, see {@link TextCodec}. The code does not tell its own tables, so it
 * takes these.
 */
public class OneCodec extends TextCodec {
	public OneCodec() {
		super(new AlternateCodeTables());
	}
}
