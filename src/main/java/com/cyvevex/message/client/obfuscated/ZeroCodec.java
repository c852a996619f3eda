package com.cyvevex.message.client.obfuscated;

/**
 * Codec using {@link DefaultCodeTables}, see {@link TextCodec}. The code does not tell its own tables, so it
 * takes these.
 */
public class ZeroCodec extends TextCodec {
	public ZeroCodec() {
		super(new DefaultCodeTables());
	}
}
