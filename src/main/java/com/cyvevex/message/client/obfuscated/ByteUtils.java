package com.cyvevex.message.client.obfuscated;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * String and byte helpers of the messaging client; the hex work is the SDK's ByteUtils.
 */
public abstract class ByteUtils {

    public static byte[] hexToBytes(String hex) {
        return com.cyvevex.digipass.sdk.obfuscated.ByteUtils.fromHex(hex);
    }

    public static String toHex(byte[] bytes) {
        return com.cyvevex.digipass.sdk.obfuscated.ByteUtils.toHex(bytes);
    }

    public static boolean isHex(String str) {
        return com.cyvevex.digipass.sdk.obfuscated.ByteUtils.isHex(str);
    }

    public static boolean isEmpty(String str) {
        return com.cyvevex.digipass.sdk.obfuscated.ByteUtils.isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * The text that a hex string holds.
     */
    public static String decode(String hex) {
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) throws UnsupportedEncodingException {
        return new String(bytes, "UTF-8");
    }

    /**
     * The character that the UTF-8 bytes stand for.
     */
    public static String fromBytes(byte... bytes) throws UnsupportedEncodingException {
        return bytesToString(bytes);
    }

    /**
     * Splits on each occurrence of the separator, taken literally.
     */
    public static String[] split(String str, String separator) {
        return str.split(Pattern.quote(separator));
    }

    /**
     * True when every character is printable ASCII: messages carry no control or non-ASCII
     * characters, which travel escaped.
     */
    public static boolean isValidFormat(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) < 0x20 || str.charAt(i) > 0x7e) {
                return false;
            }
        }
        return true;
    }
}
