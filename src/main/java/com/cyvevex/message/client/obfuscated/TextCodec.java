package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import jsdk.ObfuscatedStrings;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for text codecs. The code tables are provided by a
 * {@link CodeTables} implementation
 * 
 * @see com.cyvevex.message.client.obfuscated.CodecRegistry
 * 
 */
public abstract class TextCodec {

	/**
	 * Shared by every codec; static and built once when the class loads.
	 */
	private static final Map replacements = buildReplacements();
	private final CodeTables tables;
	private final String charsetName;

	/**
	 * Builds a codec using the provided code tables
	 * 
	 * @param tables
	 *            tables to use for encoding and decoding
	 */
	TextCodec(CodeTables tables) {
		// Defaults the extended charset used for bytes that no table covers.
		this(tables, ObfuscatedStrings.getString(8471));
	}

	private static Map buildReplacements() {
		Map result = new HashMap();
		result.put(ObfuscatedStrings.getString(8476), ObfuscatedStrings.getString(8477));
		result.put(ObfuscatedStrings.getString(8478), ObfuscatedStrings.getString(8479));
		return result;
	}

	/**
	 * The cast keeps only the low 8 bits of the char, so a char above 0xFF can match a reserved
	 * byte by its low byte.
	 */
	private void checkNotReserved(char c) throws SecureMessagingSDKException {
		if (tables.getReservedBytes().contains((byte) c)) {
			throw new SecureMessagingSDKException(-4861);
		}
	}

	/**
	 * Encodes a String to a new String
	 * 
	 * @see #isUnicodeAllowed()
	 * @param decoded
	 *            the source to encode
	 * @return the encoded version of the provided argument
	 * @throws SecureMessagingSDKException
	 *             if the source cannot be encoded
	 */
	public String encode(String decoded) {
		// Null is treated as the default string rather than failing.
		if (decoded == null) {
			decoded = ObfuscatedStrings.getString(8481);
		}
		StringBuilder encoded = new StringBuilder(decoded.length());
		try {
			for (int i = 0; i < decoded.length(); i++) {
				// Checked exceptions from encodeChar are turned into unchecked
				// SecureMessagingSDKException below, so callers never see
				// UnsupportedEncodingException.
				encoded.append(encodeChar(decoded.charAt(i)));
			}
		} catch (SecureMessagingSDKException e) {
			// rethrows it since there is nothing to do about it (this is not a parsing issue)
			throw sneakyThrow(e);
		} catch (Exception e) {
			// encapsulates the exception
			throw sneakyThrow(new SecureMessagingSDKException(-4800, e));
		}
		return encoded.toString();
	}

	/**
	 * Resolve {@link #replacements} reverse lookup
	 * 
	 * @param replacement
	 *            replacement value
	 * @return the corresponding <code>key</code> or <code>null</code> if nothing found
	 */
	private String reverseLookup(String replacement) {
		// iterates through the entry collection
		for (Iterator<Map.Entry> i = replacements.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = i.next();
			// Returns the first key with this value; if two keys shared a value, which one wins
			// depends on HashMap order.
			if (replacement.equals(entry.getValue())) {
				return (String) entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Order matters: plain characters, then replacements, then the UTF-8 map, then the special
	 * map, and only then a hex escape.
	 */
	private String encodeChar(char crtChar) throws SecureMessagingSDKException, UnsupportedEncodingException {
		String character = String.valueOf(crtChar);
		// Doesn't need encoding if non special unicode character
		if (ObfuscatedStrings.getString(8472).contains(character)) {
			return character;
		}
		// Use the replacement of the current character if it has one
		Map map = replacements;
		if (map.containsKey(character)) {
			return (String) map.get(character);
		}
		// Try to encode using the UTF-8 map
		// If not found try to encode using the special characters map
		String key;
		Map utf8Map = tables.getUtf8Map();
		// A character found in both maps is always encoded through the UTF-8 map.
		if ((key = lookupKey(utf8Map, character)) != null) {
			return key;
		}
		if ((key = lookupKey(tables.getSpecialMap(), character)) != null) {
			return key;
		}
		// Try to encode a character outside the basic character set
		// (extended character set represented on only one byte)
		checkUnicodeAllowed(crtChar);
		// Check that the current character is not a reserved one
		checkNotReserved(crtChar);

		// The first byte must not be a UTF-8 map key, otherwise decoding would
		// resolve it as a mapped character
		byte[] bytes = character.getBytes(charsetName);
		// Only the first byte is checked, and only it is guarded; a multi-byte result is still
		// emitted whole.
		checkNotUtf8Lead(bytes);

		// Escape using the hex value of the bytes
		return new StringBuilder(ObfuscatedStrings.getString(8473))
		.append(ByteUtils.toHex(bytes))
				.toString();
	}

	private void checkUnicodeAllowed(char crtChar) throws SecureMessagingSDKException {
		// isUnicodeAllowed() returning true makes this reject every char above 0xFF.
		if (isUnicodeAllowed() && crtChar > 0xff) {
			throw new SecureMessagingSDKException(-4861);
		}
	}

	private void checkNotUtf8Lead(byte[] bytes) throws SecureMessagingSDKException {
		// Assumes the charset produced at least one byte; an empty array would throw here.
		if (tables.getUtf8Map().containsKey(bytes[0])) {
			throw new SecureMessagingSDKException(-4861);
		}
	}

	/**
	 * Decodes a String to a new String
	 * 
	 * @param encoded
	 *            the encoded version
	 * @return the decoded source
	 */
	public String decode(String encoded) {
		// Throws on null input, which is wrapped as error -4800, unlike encode which accepts null.
		StringBuilder crtChar;
		String crtCharStr;
		try {
			crtChar = new StringBuilder(encoded.length());
			for (int i = 0; i < encoded.length(); i++) {
				crtCharStr = String.valueOf(encoded.charAt(i));
				// Handles escaping characters
				if (ObfuscatedStrings.getString(8480).equals(crtCharStr)) {
					crtChar.append(decodeEscape(encoded, i));
					// Skips the two hex digits consumed by decodeEscape, so "x41" style escapes
					// take exactly three characters.
					i += 2;
				} else if (replacements.containsValue(crtCharStr)) {
					// Escape handling comes first, so the escape character is never looked up as a
					// replacement.
					crtChar.append(reverseLookup(crtCharStr));
				} else {
					crtChar.append(crtCharStr);
				}
			}
		} catch (SecureMessagingSDKException e) {
			// rethrows it since there is nothing to do about it (this is not an encoding issue)
			throw sneakyThrow(e);
		} catch (Exception e) {
			throw sneakyThrow(new SecureMessagingSDKException(-4800, e));
		}

		return crtChar.toString();
	}

	private String decodeEscape(String encoded, int i) throws SecureMessagingSDKException, UnsupportedEncodingException {
		// An escape needs two characters after the marker; "ab" followed by the marker at the end
		// fails here.
		if ((i + 3) > encoded.length()) {
			throw new SecureMessagingSDKException(-4841);
		}
		String escaped = encoded.substring(i + 1, i + 3);
		if (!ByteUtils.isHex(escaped)) {
			throw new SecureMessagingSDKException(-4841);
		}
		// Parsing gives 0..255; the cast makes values from 0x80 negative, matching how the map
		// keys were built.
		byte escapedByte = (byte) Integer.parseInt(escaped, 16);
		// Check if is in reserved values
		if (tables.getReservedBytes().contains(escapedByte)) {
			throw new SecureMessagingSDKException(-4841);
		}
		// Find the pattern in the UTF-8 map
		Map map = tables.getUtf8Map();
		if (map.containsKey(escapedByte)) {
			return (String) map.get(escapedByte);
		}

		// Resolve using the specified charset
		return new String(new byte[] {
			escapedByte
		},
				charsetName);
	}

	/**
	 * Lookups for a key besides its value inside the map
	 * 
	 * @param charTable
	 *            the table to search in (map key should be a single byte, value
	 *            could be any string)
	 * @param pattern
	 *            the pattern to match
	 * @return the key upon success or <code>null</code> if not found
	 */
	private String lookupKey(Map charTable, String pattern) {
		// A null table means no match, so encoding falls through to the next step.
		if (charTable == null) {
			return null;
		}
		String result = null;
		// If the charTable contains the decoded value then find matching key
		if (charTable.containsValue(pattern)) {
			// Iterates through keys and find the first matching value
			for (Iterator it = charTable.keySet().iterator(); it.hasNext();) {
				Byte crtKey = (Byte) it.next();
				// Formats the key before knowing whether it matches; only the matching key's text
				// is kept.
				String temp = String.format(ObfuscatedStrings.getString(8474),
						new Object[] {
							crtKey
						});
				// Several keys may hold the same value; HashMap order picks which one is returned.
				if (pattern.equals(charTable.get(crtKey))) {
					result = new StringBuilder(ObfuscatedStrings.getString(8475))
					.append(temp)
							.toString();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Tells if the current codec can encode and decode unicode characters
	 * outside the basic character set
	 * 
	 * @return true if unicode is allowed (i.e. some can be encoded as one byte
	 *         encoded value, others not)
	 */
	boolean isUnicodeAllowed() {
		// Subclasses may override this; the base always returns true.
		return true;
	}

	/**
	 * Builds a codec using the provided code tables and a specific extended character set
	 * 
	 * @param tables
	 *            tables to use for encoding and decoding
	 * @param charsetName
	 *            extended character set (i.e. the one charset used to represent characters in the [0x80:0xFF] range - note that characters coded on one byte only have
	 *            the highest bit set)
	 */
	TextCodec(CodeTables tables, String charsetName) {
		this.tables = tables;
		this.charsetName = charsetName;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erases the checked type, letting encode and decode throw SecureMessagingSDKException
		// without declaring it.
		throw (T) thrown;
	}
}
