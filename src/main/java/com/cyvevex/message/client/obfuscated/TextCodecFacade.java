/*
 * Looks up an active codec by ID in CodecRegistry and forwards a single encode or decode call to
 * it.
 */
package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

/**
 * Facade to {@link CodecRegistry} exposing simplified methods
 * 
 */
public abstract class TextCodecFacade {

	/**
	 * Fails with -4820 before decoding if the ID is not currently active.
	 */
	public static String decode(String encoded, int codecId) throws SecureMessagingSDKException {
		return CodecRegistry.getCodec(codecId).decode(encoded);
	}

	public static String encode(String source, int codecId) throws SecureMessagingSDKException {
		return CodecRegistry.getCodec(codecId).encode(source);
	}
}
