package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

public final class BigIntegerUtils {

    private BigIntegerUtils() {
    }

    /**
     * The magnitude of a value without the sign byte that BigInteger.toByteArray may add.
     */
    public static byte[] toUnsignedBytes(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(value);
    }
}
