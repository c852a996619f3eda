package com.cyvevex.digipass.sdk.obfuscated;

import java.util.Arrays;

public abstract class ByteUtils {
    public static boolean isNumeric(String str) {
        byte[] bArr;
        if (str != null) {
            bArr = str.getBytes();
        } else {
            bArr = null;
        }
        boolean numeric = isNumeric(bArr);
        wipe(bArr);
        return numeric;
    }

    public static byte[] copy(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        byte[] bArr2 = new byte[bArr.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        return bArr2;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNumeric(byte[] bArr) {
        if (isBlank(bArr)) {
            return true;
        }
        for (byte b : bArr) {
            char c = (char) b;
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(byte[] bArr) {
        if (bArr != null && bArr.length != 0) {
            for (byte b : bArr) {
                if (b != (byte) 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void wipe(byte[] bArr) {
        if (bArr != null) {
            Arrays.fill(bArr, (byte) 0);
        }
    }

    public static byte[] subArray(byte[] bArr, int offset, int length) {
        if (bArr == null || offset < 0 || offset >= bArr.length || length < 0 || offset + length > bArr.length) {
            throw new IllegalArgumentException(errorMessage());
        }
        byte[] bArr2 = new byte[length];
        System.arraycopy(bArr, offset, bArr2, 0, length);
        return bArr2;
    }

    public static boolean isTrivialSequence(byte[] bArr) {
        if (isBlank(bArr)) {
            return true;
        }
        // All digits are '0' except the one at exactly one end
        if (((bArr[0] == 48) ^ (bArr[bArr.length - 1] == 48)) && countZeroDigits(bArr) == bArr.length - 1) {
            return true;
        }
        // Otherwise the sequence is trivial when every step between neighbours is the same
        int length = bArr.length;
        int[] steps = new int[length - 1];
        for (int i = 0; i < length - 1; i++) {
            steps[i] = bArr[i] - bArr[i + 1];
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
            char charAt = str.charAt(i);
            if ((charAt < '0' || charAt > '9') && (charAt < 'A' || charAt > 'F') && (charAt < 'a' || charAt > 'f')) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWeakValue(byte[] bArr, int minLength) {
        if (!isBlank(bArr) && minLength >= 4 && !isShorterThan(bArr, minLength)) {
            return isTrivialSequence(bArr);
        }
        return true;
    }

    private static int countZeroDigits(byte[] bArr) {
        int count = 0;
        for (byte b : bArr) {
            if (b == 48) {
                count++;
            }
        }
        return count;
    }

    public static String toHex(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bArr) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString().toUpperCase();
    }

    public static int fromHex(String str, byte[] bArr, int startIndex) {
        int length = str.length() / 2;
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            bArr[i + startIndex] = (byte) ((hexValue(str.charAt(i2)) << 4) + (hexValue(str.charAt(i2 + 1)) & 255));
        }
        return length;
    }

    public static byte[] fromHex(String str) {
        if (str == null) {
            return null;
        }
        byte[] bArr = new byte[(str.length() / 2)];
        fromHex(str, bArr, 0);
        return bArr;
    }

    private static boolean isShorterThan(byte[] bArr, int minLength) {
        return !isBlank(bArr) && minLength > bArr.length;
    }

    static String errorMessage() {
        byte[] bArr = new byte[18];
        int[] encoded = {74, 107, 163, 242, 67, 35, 242, 200, 67, 194, 67, 178, 11, 194, 51, 178, 19, 19};
        for (int i = 0; i < 18; i++) {
            int value = encoded[i];
            bArr[i] = (byte) ((((value & 0xff) >> 3 | value << 5) & 0xff) + i);
        }
        return new String(bArr);
    }

    private static byte hexValue(char c) {
        return (byte) (c >= 'a' ? c - 87 : c >= 'A' ? c - 55 : c - 48);
    }

    public static boolean hasFlags(long value, long flags) {
        return (value & flags) == flags;
    }
}
