/*
 * Converts a short text of at most eight characters into a string of segment codes by looking up
 * each character in a static table keyed by its character code. Null or empty text gets fixed
 * clear and encoded values with no lookup. A longer text, or any character missing from the table,
 * throws an error. A text shorter than eight characters is left-padded, the result is upper-cased,
 * and toString returns it unchanged.
 */
package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.util.HashMap;
import java.util.Map;

import jsdk.ObfuscatedStrings;

public class SevenSegmentText implements KeyValue.KeyValueText {

    /** Segment codes keyed by character code. */
    private static final Map segmentMap = new HashMap(56);
    static {
        // Keys are boxed Integer character codes. Lowercase letters have their own entries, which
        // usually share the uppercase code, but 'c', 'o' and 'u' map to codes that differ from
        // their capitals. K, Q, W, X and Z have no entry in either case, so encode rejects them.
        segmentMap.put(48, ObfuscatedStrings.get(10125));
        segmentMap.put(49, ObfuscatedStrings.get(10126));
        segmentMap.put(50, ObfuscatedStrings.get(10127));
        segmentMap.put(51, ObfuscatedStrings.get(10128));
        segmentMap.put(52, ObfuscatedStrings.get(10129));
        segmentMap.put(53, ObfuscatedStrings.get(10130));
        segmentMap.put(54, ObfuscatedStrings.get(10131));
        segmentMap.put(55, ObfuscatedStrings.get(10132));
        segmentMap.put(56, ObfuscatedStrings.get(10133));
        segmentMap.put(57, ObfuscatedStrings.get(10134));
        segmentMap.put(65, ObfuscatedStrings.get(10135));
        segmentMap.put(97, ObfuscatedStrings.get(10135)); // Same as 'A'.
        segmentMap.put(66, ObfuscatedStrings.get(10136));
        segmentMap.put(98, ObfuscatedStrings.get(10136)); // Same as 'B'.
        segmentMap.put(67, ObfuscatedStrings.get(10137));
        segmentMap.put(99, ObfuscatedStrings.get(10138));
        segmentMap.put(68, ObfuscatedStrings.get(10139));
        segmentMap.put(100, ObfuscatedStrings.get(10139)); // Same as 'D'.
        segmentMap.put(69, ObfuscatedStrings.get(10140));
        segmentMap.put(101, ObfuscatedStrings.get(10140)); // Same as 'E'.
        segmentMap.put(70, ObfuscatedStrings.get(10141));
        segmentMap.put(102, ObfuscatedStrings.get(10141)); // Same as 'F'.
        segmentMap.put(71, ObfuscatedStrings.get(10142));
        segmentMap.put(103, ObfuscatedStrings.get(10142)); // Same as 'G'.
        segmentMap.put(72, ObfuscatedStrings.get(10143));
        segmentMap.put(104, ObfuscatedStrings.get(10143)); // Same as 'H'.
        segmentMap.put(73, ObfuscatedStrings.get(10144));
        segmentMap.put(105, ObfuscatedStrings.get(10144)); // Same as 'I'.
        segmentMap.put(74, ObfuscatedStrings.get(10145));
        segmentMap.put(106, ObfuscatedStrings.get(10145)); // Same as 'J'.
        segmentMap.put(76, ObfuscatedStrings.get(10146));
        segmentMap.put(108, ObfuscatedStrings.get(10146)); // Same as 'L'.
        segmentMap.put(78, ObfuscatedStrings.get(10147));
        segmentMap.put(110, ObfuscatedStrings.get(10147)); // Same as 'N'.
        segmentMap.put(77, ObfuscatedStrings.get(10148));
        segmentMap.put(109, ObfuscatedStrings.get(10147)); // Same as 'N'.
        segmentMap.put(79, ObfuscatedStrings.get(10125)); // Same as '0'.
        segmentMap.put(111, ObfuscatedStrings.get(10149));
        segmentMap.put(80, ObfuscatedStrings.get(10150));
        segmentMap.put(112, ObfuscatedStrings.get(10150)); // Same as 'P'.
        segmentMap.put(82, ObfuscatedStrings.get(10151));
        segmentMap.put(114, ObfuscatedStrings.get(10151)); // Same as 'R'.
        segmentMap.put(83, ObfuscatedStrings.get(10130));
        segmentMap.put(115, ObfuscatedStrings.get(10130)); // Same as 'S'.
        segmentMap.put(84, ObfuscatedStrings.get(10152));
        segmentMap.put(116, ObfuscatedStrings.get(10152)); // Same as 'T'.
        segmentMap.put(85, ObfuscatedStrings.get(10153));
        segmentMap.put(117, ObfuscatedStrings.get(10154));
        segmentMap.put(86, ObfuscatedStrings.get(10154)); // Same as 'v'.
        segmentMap.put(118, ObfuscatedStrings.get(10154));
        segmentMap.put(89, ObfuscatedStrings.get(10155));
        segmentMap.put(121, ObfuscatedStrings.get(10155)); // Same as 'Y'.
        segmentMap.put(61, ObfuscatedStrings.get(10156));
        segmentMap.put(45, ObfuscatedStrings.get(10157));
        segmentMap.put(95, ObfuscatedStrings.get(10158));
        segmentMap.put(32, ObfuscatedStrings.get(10159));
    }

    /**
     * Both fields are set once in the constructor. The encoding is computed right away, so an
     * unmappable character makes construction fail instead of a later read.
     */
    private final String clearText;
    private final String encodedText;

    public SevenSegmentText(String clearText)
            throws SecureMessagingSDKException {
        // Null and empty input skip both the length limit and the table and take fixed clear and
        // encoded strings.
        if (ByteUtils.isNullOrEmpty(clearText)) {
            this.clearText = ObfuscatedStrings.get(10160);
            this.encodedText = ObfuscatedStrings.get(10161);
            return;
        }

        // The limit counts UTF-16 chars: "12345678" passes, while "123456789" throws -4848 before
        // any lookup.
        if (clearText.length() > 8) {
            throw new SecureMessagingSDKException(-4848);
        }

        this.clearText = clearText;
        this.encodedText = encode(clearText);
    }

    @Override
    public String getClearText() {
        return clearText;
    }

    @Override
    public String getEncodedText() {
        return encodedText;
    }

    private String encode(String clearText)
            throws SecureMessagingSDKException {
        StringBuilder encodedText = new StringBuilder();
        for (int i = 0; i < clearText.length(); i++) {
            char c = clearText.charAt(i);
            // The key must be an Integer, not a Character, to equal the int-literal keys that were
            // boxed when the table was filled; a Character key would never be found.
            Integer key = Integer.valueOf(c);
            String seg = (String) segmentMap.get(key);
            // Character could not be mapped.
            if (seg == null) {
                throw new SecureMessagingSDKException(-4847);
            }
            encodedText.append(seg);
        }
        // Left pad to a width of eight characters.
        for (int i = 0; i < 8 - clearText.length(); i++) {
            // Each insert puts one pad string at the front, once per missing character. For "12"
            // the loop runs six times, after the codes of both digits are already in place.
            encodedText.insert(0, ObfuscatedStrings.get(10162));
        }

        // Upper-casing covers the whole result, pad included, so any lowercase letters in table
        // codes or in the pad string are raised.
        return encodedText.toString().toUpperCase();
    }

    @Override
    public String toString() {
        // Returns the encoded form, not the clear text, so string concatenation shows segment
        // codes.
        return encodedText;
    }
}
