package com.cyvevex.digipass.sdk.utils.utilities.internal;

import com.cyvevex.digipass.sdk.obfuscated.ByteUtils;

/**
 * Hex, decimal and byte array helpers of the utilities package, on top of the SDK's ByteUtils.
 */
public final class Util {

    private Util() {
    }

    public static String bytesToHexa(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }

    public static byte[] hexaToBytes(String hexa) {
        return ByteUtils.fromHex(hexa);
    }

    public static boolean isDecimal(String value) {
        return ByteUtils.isNumeric(value);
    }

    public static boolean isHexaDecimal(String value) {
        return ByteUtils.isHex(value);
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static void resetBytesArray(byte[] bytes) {
        ByteUtils.wipe(bytes);
    }
}
