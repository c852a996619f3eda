package com.cyvevex.message.client.obfuscated;

import jsdk.ObfuscatedStrings;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default codec code tables used with {@link DefaultTextCodec}
 * 
 */
public class DefaultCodeTables extends CodeTables {

	/**
	 * Builds the reserved byte list
	 *
	 * Bytes 00, 0a, 0d and 7f match control characters (null, line feed, carriage return, delete)
	 * Bytes 3b, 60 and 7e match ;`~
	 *
	 */

	@Override
	protected List buildReservedBytes() {
		// The elements are boxed Byte values, so TextCodec's contains((byte) c) and
		// contains(escapedByte) compare by value. A character up to 0xFF that reaches the escape
		// step with one of these values fails encoding with -4861. An escape whose two hex digits
		// parse to one of them fails decoding with -4841, before the UTF-8 map is consulted.
		return Arrays.asList((byte) 0x00, (byte) 0x0A, (byte) 0x0D, (byte) 0x3B, (byte) 0x60, (byte) 0x7E,
				(byte) 0x7F);
	}

	/**
	 * Builds the UTF-8 map
	 * 
	 */

	@Override
	protected Map buildUtf8Map() {
		// Keys are boxed Byte values and values are whatever ByteUtils.fromBytes builds from the
		// listed bytes; TextCodec casts each value to String. No key here is one of the reserved
		// bytes.
		Map result = new HashMap();
		try {
			// Keys start at 0x01 and skip 0x0A and 0x0D, so the control bytes in the reserved list
			// never gain a mapping.
			result.put((byte) 0x01, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x80)); // Ā
			result.put((byte) 0x02, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x81)); // ā
			result.put((byte) 0x03, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x84)); // Ą
			result.put((byte) 0x04, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x85)); // ą
			result.put((byte) 0x05, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x86)); // Ć
			result.put((byte) 0x06, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x87)); // ć
			result.put((byte) 0x07, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x8C)); // Č
			result.put((byte) 0x08, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x8D)); // č
			result.put((byte) 0x09, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x8E)); // Ď
			result.put((byte) 0x0B, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x8F)); // ď
			result.put((byte) 0x0C, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x92)); // Ē
			result.put((byte) 0x0E, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x93)); // ē
			result.put((byte) 0x0F, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x96)); // Ė
			result.put((byte) 0x10, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x97)); // ė
			result.put((byte) 0x11, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x98)); // Ę
			result.put((byte) 0x12, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x99)); // ę
			result.put((byte) 0x13, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x9A)); // Ě
			result.put((byte) 0x14, ByteUtils.fromBytes((byte) 0xC4, (byte) 0x9B)); // ě
			result.put((byte) 0x15, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xA2)); // Ģ
			result.put((byte) 0x16, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xA3)); // ģ
			result.put((byte) 0x17, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xAA)); // Ī
			result.put((byte) 0x18, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xAB)); // ī
			result.put((byte) 0x19, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xAE)); // Į
			result.put((byte) 0x1A, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xAF)); // į
			result.put((byte) 0x1B, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xB6)); // Ķ
			result.put((byte) 0x1C, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xB7)); // ķ
			result.put((byte) 0x1D, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xB9)); // Ĺ
			result.put((byte) 0x1E, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xBA)); // ĺ
			result.put((byte) 0x1F, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xBB)); // Ļ
			// These keys lie in the printable ASCII range, so an escape of one of them decodes to
			// the mapped text rather than the plain ASCII character of that byte.
			result.put((byte) 0x22, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xA7)); // ç
			result.put((byte) 0x5B, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x90)); // Ő
			result.put((byte) 0x5C, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x91)); // ő
			result.put((byte) 0x5D, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB0)); // Ű
			result.put((byte) 0x5E, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB1)); // ű
			result.put((byte) 0x7C, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xAE)); // î
			// From here on, keys are negative once cast to byte: (byte) 0x80 is -128. decodeEscape
			// parses "80" to 128 and casts it to -128, so the lookup still matches. Values such as
			// this one are three-byte UTF-8 sequences rather than two.
			result.put((byte) 0x80, ByteUtils.fromBytes((byte) 0xE2, (byte) 0x96, (byte) 0xB6)); // ▶
			result.put((byte) 0x81, ByteUtils.fromBytes((byte) 0xE2, (byte) 0x96, (byte) 0xB2)); // ▲
			result.put((byte) 0x82, ByteUtils.fromBytes((byte) 0xE2, (byte) 0x97, (byte) 0x80)); // ◀
			result.put((byte) 0x83, ByteUtils.fromBytes((byte) 0xE2, (byte) 0x96, (byte) 0xBC)); // ▼
			result.put((byte) 0x84, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xBC)); // ļ
			result.put((byte) 0x85, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xBD)); // Ľ
			result.put((byte) 0x86, ByteUtils.fromBytes((byte) 0xC4, (byte) 0xBE)); // ľ
			// offset counts from 1 alongside the key. For example, the first pass maps 0x87 to C5
			// 81 and the last maps 0x8E to C5 88. The byte comparison works because both bounds
			// are negative: i runs from -121 to -114, and the loop stops at -113 (0x8F), which the
			// next put sets explicitly.
			byte offset = 1;
			for (byte i = (byte) 0x87; i <= (byte) 0x8E; i++, offset++) { // Ł ł Ń ń Ņ ņ Ň ň
				result.put(i, ByteUtils.fromBytes((byte) 0xC5, (byte) (0x80 + offset)));
			}
			result.put((byte) 0x8F, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x94)); // Ŕ
			result.put((byte) 0x90, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x95)); // ŕ
			result.put((byte) 0x91, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x98)); // Ř
			result.put((byte) 0x92, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x99)); // ř
			result.put((byte) 0x93, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x9A)); // Ś
			result.put((byte) 0x94, ByteUtils.fromBytes((byte) 0xC5, (byte) 0x9B)); // ś
			result.put((byte) 0x95, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xA4)); // Ť
			result.put((byte) 0x96, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xA5)); // ť
			result.put((byte) 0x97, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xAA)); // Ū
			result.put((byte) 0x98, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xAB)); // ū
			result.put((byte) 0x99, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xAE)); // Ů
			result.put((byte) 0x9A, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xAF)); // ů
			result.put((byte) 0x9B, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB2)); // Ų
			result.put((byte) 0x9C, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB3)); // ų
			result.put((byte) 0x9D, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB8)); // Ÿ
			result.put((byte) 0x9E, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xB9)); // Ź
			result.put((byte) 0x9F, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xBA)); // ź
			result.put((byte) 0xA0, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xBB)); // Ż
			result.put((byte) 0xA1, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xBC)); // ż
			result.put((byte) 0xA2, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x91)); // Б
			// Bytes with no entry, such as 0xA3 and 0xA5, are decoded by TextCodec through the
			// codec's charset instead of this map.
			result.put((byte) 0xA4, ByteUtils.fromBytes((byte) 0xE2, (byte) 0x82, (byte) 0xAC)); // €
			result.put((byte) 0xA6, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xA0)); // Š
			result.put((byte) 0xA7, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x93)); // Г
			result.put((byte) 0xA8, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xA1)); // š
			result.put((byte) 0xA9, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x94)); // Д
			result.put((byte) 0xAA, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x96)); // Ж
			result.put((byte) 0xAB, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x97)); // З
			result.put((byte) 0xAC, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x98)); // И
			result.put((byte) 0xAD, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x99)); // Й
			result.put((byte) 0xAE, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x9B)); // Л
			result.put((byte) 0xAF, ByteUtils.fromBytes((byte) 0xD0, (byte) 0x9F)); // П
			result.put((byte) 0xB0, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA3)); // У
			result.put((byte) 0xB1, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA4)); // Ф
			result.put((byte) 0xB2, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA6)); // Ц
			result.put((byte) 0xB3, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA7)); // Ч
			result.put((byte) 0xB4, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xBD)); // Ž
			result.put((byte) 0xB5, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA8)); // Ш
			result.put((byte) 0xB6, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xA9)); // Щ
			result.put((byte) 0xB7, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xAD)); // Э
			result.put((byte) 0xB8, ByteUtils.fromBytes((byte) 0xC5, (byte) 0xBE)); // ž
			result.put((byte) 0xB9, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xAE)); // Ю
			result.put((byte) 0xBA, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xAF)); // Я
			result.put((byte) 0xBB, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB1)); // б
			result.put((byte) 0xBC, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB2)); // в
			result.put((byte) 0xBD, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB3)); // г
			result.put((byte) 0xBE, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB4)); // д
			result.put((byte) 0xBF, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB6)); // ж
			result.put((byte) 0xC0, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB7)); // з
			result.put((byte) 0xC2, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB8)); // и
			result.put((byte) 0xC3, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xB9)); // й
			// 0xC6 is also a key in the special map. encodeChar tries this map first, and
			// decodeEscape reads only this map, so for this byte the special entry is not reached
			// in either direction.
			result.put((byte) 0xC5, ByteUtils.fromBytes((byte) 0xC3, (byte) 0x85)); // Å
			result.put((byte) 0xC6, ByteUtils.fromBytes((byte) 0xC3, (byte) 0x86)); // Æ
			result.put((byte) 0xC7, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xBA)); // к
			result.put((byte) 0xC8, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xBB)); // л
			result.put((byte) 0xCA, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xBC)); // м
			result.put((byte) 0xCC, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xBD)); // н
			result.put((byte) 0xCF, ByteUtils.fromBytes((byte) 0xD0, (byte) 0xBF)); // п
			result.put((byte) 0xD0, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x82)); // т
			result.put((byte) 0xD1, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x84)); // ф
			result.put((byte) 0xD2, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x86)); // ц
			result.put((byte) 0xD7, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x87)); // ч
			result.put((byte) 0xD8, ByteUtils.fromBytes((byte) 0xC3, (byte) 0x98)); // Ø
			result.put((byte) 0xD9, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x88)); // ш
			result.put((byte) 0xDE, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x89)); // щ
			result.put((byte) 0xE1, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xA1)); // á
			result.put((byte) 0xE5, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xA5)); // å
			result.put((byte) 0xE6, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xA6)); // æ
			result.put((byte) 0xE7, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8A)); // ъ
			result.put((byte) 0xEE, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8B)); // ы
			result.put((byte) 0xF0, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8C)); // ь
			result.put((byte) 0xF1, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8D)); // э
			result.put((byte) 0xF7, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8E)); // ю
			result.put((byte) 0xF8, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xB8)); // ø
			result.put((byte) 0xFA, ByteUtils.fromBytes((byte) 0xC3, (byte) 0xBA)); // ú
			result.put((byte) 0xFE, ByteUtils.fromBytes((byte) 0xD1, (byte) 0x8F)); // я
		} catch (UnsupportedEncodingException e) {
		}
		// No two keys share a byte sequence. lookupKey, which returns the first key whose value
		// matches while iterating an unordered HashMap, therefore has only one possible answer for
		// each value.
		return result;
	}

	/**
	 * Builds the Special map
	 * 
	 */

	@Override
	protected Map buildSpecialMap() {
		// TextCodec reads this map only in encodeChar, through lookupKey, after the UTF-8 map has
		// no match. The key it returns is formatted the same way as a UTF-8 map key. decodeEscape
		// never consults this map.
		Map result = new HashMap();
		result.put((byte) 0x41, ObfuscatedStrings.getString(8500));
		result.put((byte) 0x42, ObfuscatedStrings.getString(8501));
		result.put((byte) 0x43, ObfuscatedStrings.getString(8502));
		result.put((byte) 0x45, ObfuscatedStrings.getString(8503));
		result.put((byte) 0x48, ObfuscatedStrings.getString(8504));
		result.put((byte) 0x4B, ObfuscatedStrings.getString(8505));
		result.put((byte) 0x4D, ObfuscatedStrings.getString(8506));
		result.put((byte) 0x4F, ObfuscatedStrings.getString(8507));
		result.put((byte) 0x50, ObfuscatedStrings.getString(8508));
		result.put((byte) 0x53, ObfuscatedStrings.getString(8509));
		result.put((byte) 0x54, ObfuscatedStrings.getString(8510));
		result.put((byte) 0x58, ObfuscatedStrings.getString(8511));
		result.put((byte) 0x61, ObfuscatedStrings.getString(8512));
		result.put((byte) 0x63, ObfuscatedStrings.getString(8513));
		result.put((byte) 0x65, ObfuscatedStrings.getString(8514));
		result.put((byte) 0x69, ObfuscatedStrings.getString(8515));
		result.put((byte) 0x6F, ObfuscatedStrings.getString(8516));
		result.put((byte) 0x70, ObfuscatedStrings.getString(8517));
		result.put((byte) 0x73, ObfuscatedStrings.getString(8518));
		result.put((byte) 0x78, ObfuscatedStrings.getString(8519));
		result.put((byte) 0x79, ObfuscatedStrings.getString(8520));
		// 0xC6 and 0xE6 are keys in the UTF-8 map as well, and that map is searched first when
		// encoding.
		result.put((byte) 0xC6, ObfuscatedStrings.getString(8521));
		result.put((byte) 0xCB, ObfuscatedStrings.getString(8522));
		result.put((byte) 0xE6, ObfuscatedStrings.getString(8523));
		result.put((byte) 0xE8, ObfuscatedStrings.getString(8524));
		result.put((byte) 0xEB, ObfuscatedStrings.getString(8525));
		// The map is built fresh for each DefaultCodeTables instance and held by CodeTables for
		// the codec's lifetime.
		return result;
	}
}
