package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

/**
 * Derives the key of a Secure Channel session.
 */
public abstract class ChannelCipher {

    public static String getSessionSeed(SecureChannelSession session) {
        return session.storage.seed;
    }

    /**
     * HMAC-SHA-256 of the seed and the secret, keyed by the key material: a 32-byte AES key.
     */
    public static byte[] deriveKey(byte[] seed, SecureChannelSession session, String secret, String keyMaterial) {
        byte[] secretBytes = secret.getBytes();
        byte[] data = new byte[seed.length + secretBytes.length];
        System.arraycopy(seed, 0, data, 0, seed.length);
        System.arraycopy(secretBytes, 0, data, seed.length, secretBytes.length);
        byte[] key = ByteUtils.fromHex(keyMaterial);
        byte[] derived = UtilitiesSDK.hmac((byte) 3, data, key).getOutputData();
        ByteUtils.wipe(data);
        ByteUtils.wipe(key);
        return derived;
    }
}
