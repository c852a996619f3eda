/*
 * Byte-array and string helpers for digit and hex checks, hex conversion, copying, slicing and
 * zeroing. A byte array that is null, empty or made only of zero bytes counts as blank, and blank
 * input passes isNumeric, isTrivialSequence and isWeakValue. isWeakValue chains the blank test, a
 * length test and isTrivialSequence, which in turn uses countZeroDigits.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import java.util.Arrays;

public abstract class ByteUtils {
    /**
     * Converts with the platform default charset, then zeroes the temporary byte array once the
     * check is done.
     */
    public static boolean isNumeric(String str) {
        byte[] bytes;
        if (str != null) {
            bytes = str.getBytes();
        } else {
            bytes = null;
        }
        boolean numeric = isNumeric(bytes);
        wipe(bytes);
        return numeric;
    }

    public static byte[] copy(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] result = new byte[bytes.length];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        return result;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A negative byte widened to char lands far above '9', so it fails the digit test.
     */
    public static boolean isNumeric(byte[] bytes) {
        if (isBlank(bytes)) {
            return true;
        }
        for (byte b : bytes) {
            char c = (char) b;
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            for (byte b : bytes) {
                if (b != (byte) 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    /**
     * The offset must lie strictly inside the array, so an empty array is always rejected, even
     * when length is 0.
     */
    public static byte[] subArray(byte[] bytes, int offset, int length) {
        if (bytes == null || offset < 0 || offset >= bytes.length || length < 0 || offset + length > bytes.length) {
            throw new IllegalArgumentException(errorMessage());
        }
        byte[] result = new byte[length];
        System.arraycopy(bytes, offset, result, 0, length);
        return result;
    }

    /**
     * "0001" and "1000" match the zero rule: only one end differs from '0' and three of four bytes
     * are '0'. "1357" gives steps -2,-2,-2 and is trivial, while "1243" gives -1,-2 and is not.
     * One- and two-byte arrays are always trivial.
     */
    public static boolean isTrivialSequence(byte[] bytes) {
        if (isBlank(bytes)) {
            return true;
        }
        // All digits are '0' except the one at exactly one end
        if (((bytes[0] == '0') ^ (bytes[bytes.length - 1] == '0')) && countZeroDigits(bytes) == bytes.length - 1) {
            return true;
        }
        // Otherwise the sequence is trivial when every step between neighbours is the same
        int length = bytes.length;
        int[] steps = new int[length - 1];
        for (int i = 0; i < length - 1; i++) {
            steps[i] = bytes[i] - bytes[i + 1];
        }
        for (int i = 0; i < length - 2; i++) {
            if (steps[i] != steps[i + 1]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHex(String str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char character = str.charAt(i);
            if ((character < '0' || character > '9') && (character < 'A' || character > 'F') && (character < 'a' || character > 'f')) {
                return false;
            }
        }
        return true;
    }

    /**
     * A value is weak when it is blank, when minLength is under 4, when it is shorter than
     * minLength, or when it is a trivial sequence. For example, "123456" with minLength 6 is weak
     * by the sequence test, and "2580" with minLength 6 is weak by the length test.
     */
    public static boolean isWeakValue(byte[] bytes, int minLength) {
        if (!isBlank(bytes) && minLength >= 4 && !isShorterThan(bytes, minLength)) {
            return isTrivialSequence(bytes);
        }
        return true;
    }

    private static int countZeroDigits(byte[] bytes) {
        int count = 0;
        for (byte b : bytes) {
            if (b == '0') {
                count++;
            }
        }
        return count;
    }

    /**
     * Masking with 255 keeps negative bytes in 0..255, and single digits get a leading zero, so -1
     * becomes "FF" and 10 becomes "0A".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Writes str.length()/2 bytes starting at startIndex and returns that count. An odd trailing
     * character is ignored and characters are not checked. For "3F", 3 shifted left 4 is 48, plus
     * 15 gives 63.
     */
    public static int fromHex(String str, byte[] bytes, int startIndex) {
        int length = str.length() / 2;
        for (int i = 0; i < length; i++) {
            int hexIndex = i * 2;
            bytes[i + startIndex] = (byte) ((hexValue(str.charAt(hexIndex)) << 4) + (hexValue(str.charAt(hexIndex + 1)) & 255));
        }
        return length;
    }

    public static byte[] fromHex(String str) {
        if (str == null) {
            return null;
        }
        byte[] bytes = new byte[(str.length() / 2)];
        fromHex(str, bytes, 0);
        return bytes;
    }

    private static boolean isShorterThan(byte[] bytes, int minLength) {
        return !isBlank(bytes) && minLength > bytes.length;
    }

    /**
     * Builds the subArray exception text at call time: each table entry is rotated right three
     * bits within a byte, then its index is added.
     */
    static String errorMessage() {
        byte[] bytes = new byte[18];
        int[] encoded = {74, 107, 163, 242, 67, 35, 242, 200, 67, 194, 67, 178, 11, 194, 51, 178, 19, 19};
        for (int i = 0; i < 18; i++) {
            int value = encoded[i];
            bytes[i] = (byte) ((((value & 0xff) >> 3 | value << 5) & 0xff) + i);
        }
        return new String(bytes);
    }

    /**
     * Checks ranges from the top down, since 'a' > 'A' > '0': 'f'-87=15, 'F'-55=15, '7'-48=7.
     */
    private static byte hexValue(char c) {
        return (byte) (c >= 'a' ? c - 87 : c >= 'A' ? c - 55 : c - 48);
    }

    /**
     * A flags value of 0 always passes. Value 0b1011 passes flags 0b0011 but not 0b0110.
     */
    public static boolean hasFlags(long value, long flags) {
        return (value & flags) == flags;
    }
}
