/*
 * Secure-channel cryptography on top of the utilities SDK: it derives session keys, decrypts
 * stored session data, encrypts message bodies with a nonce-based IV, computes 8-byte HMAC tags
 * and rewrites attribute bytes in a TLV frame. Stored data flows decryptStoredData →
 * deriveSessionKey → crypt, after which the key is zeroed. verifyAuthenticationTag recomputes the
 * tag through computeAuthenticationTag. applyAttributes turns tag bytes into an AttributeSet,
 * checks the frame header and has rewriteTlvAttributes edit the frame in place.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import org.bouncycastle.crypto.paddings.PKCS7Padding;

import java.security.MessageDigest;

import com.cyvevex.digipass.sdk.models.SecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator;

import jsdk.ObfuscatedStrings;

public abstract class SecureChannelCrypto {
    // The four parts are joined into a 64-byte key material block.
    private static final byte[] KEY_PART_1 = new byte[16];
    private static final byte[] KEY_PART_2 = new byte[16];
    private static final byte[] KEY_PART_3 = new byte[16];
    private static final byte[] KEY_PART_4 = new byte[16];

    /**
     * Lays the four parts end to end at offsets 0, 16, 32 and 48. It passes them as a
     * 128-character uppercase hex string to ChannelCipher.deriveKey, together with the seed bytes,
     * the session and the secret. The caller owns the returned key.
     */
    public static byte[] deriveSessionKey(SecureChannelSession secureChannelSession, String secret) {
        byte[] seed = ChannelCipher.getSessionSeed(secureChannelSession).getBytes();
        byte[] keyMaterial = new byte[64];
        System.arraycopy(KEY_PART_1, 0, keyMaterial, 0, KEY_PART_1.length);
        System.arraycopy(KEY_PART_2, 0, keyMaterial, 16, KEY_PART_2.length);
        System.arraycopy(KEY_PART_3, 0, keyMaterial, 32, KEY_PART_3.length);
        System.arraycopy(KEY_PART_4, 0, keyMaterial, 48, KEY_PART_4.length);
        return ChannelCipher.deriveKey(seed, secureChannelSession, secret, ByteUtils.toHex(keyMaterial));
    }

    /**
     * Each field is copied by plain assignment, so both messages then refer to the same field
     * values.
     */
    public static UtilitiesSDKSecureChannelMessage toUtilitiesMessage(SecureChannelMessage secureChannelMessage) {
        UtilitiesSDKSecureChannelMessage utilitiesSDKSecureChannelMessage = new UtilitiesSDKSecureChannelMessage();
        utilitiesSDKSecureChannelMessage.authenticationTag = secureChannelMessage.authenticationTag;
        utilitiesSDKSecureChannelMessage.body = secureChannelMessage.body;
        utilitiesSDKSecureChannelMessage.encrypted = secureChannelMessage.encrypted;
        utilitiesSDKSecureChannelMessage.messageType = secureChannelMessage.messageType;
        utilitiesSDKSecureChannelMessage.nonce = secureChannelMessage.nonce;
        utilitiesSDKSecureChannelMessage.protectionType = secureChannelMessage.protectionType;
        utilitiesSDKSecureChannelMessage.protocolVersion = secureChannelMessage.protocolVersion;
        utilitiesSDKSecureChannelMessage.rawData = secureChannelMessage.rawData;
        utilitiesSDKSecureChannelMessage.serialNumber = secureChannelMessage.serialNumber;
        return utilitiesSDKSecureChannelMessage;
    }

    public static byte[] decryptData(SecureChannelSession secureChannelSession, String secret) throws Exception {
        return decryptStoredData(secureChannelSession, secret, false);
    }

    public static byte[] decryptAlternateData(SecureChannelSession secureChannelSession, String secret) throws Exception {
        return decryptStoredData(secureChannelSession, secret, true);
    }

    /**
     * alternate selects encryptedAlternateData instead of encryptedData; both are decrypted
     * through crypt with mode 2 and no IV.
     */
    public static byte[] decryptStoredData(SecureChannelSession secureChannelSession, String secret, boolean alternate) throws Exception {
        byte[] key = deriveSessionKey(secureChannelSession, secret);
        byte[] data = crypt(false, key, alternate ? secureChannelSession.storage.encryptedAlternateData : secureChannelSession.storage.encryptedData, (byte) 2);
        // The derived key is cleared once it is no longer needed
        ByteUtils.wipe(key);
        return data;
    }

    /**
     * With protectionType 0 no check is made. The expected tag is uppercase hex, so a lowercase
     * received tag never matches. A mismatch raises -4071.
     */
    public static void verifyAuthenticationTag(SecureChannelMessage secureChannelMessage, byte[] key) throws SecureChannelException {
        if (secureChannelMessage.protectionType == 0) {
            return;
        }
        String tag = computeAuthenticationTag(secureChannelMessage, key);
        if (!MessageDigest.isEqual(secureChannelMessage.authenticationTag.getBytes(), tag.getBytes())) {
            throw new SecureChannelException(-4071);
        }
    }

    /**
     * Byte 0 of attributeTags is not read, byte 1 fills the default attribute and each later byte
     * fills one numbered slot, so 5 tag bytes give slots 1 to 3. A non-blank array therefore needs
     * at least two bytes, while blank tags leave the frame untouched.
     */
    public static void applyAttributes(byte[] frame, byte[] attributeTags) throws SecureChannelException {
        if (!ByteUtils.isBlank(attributeTags)) {
            AttributeSet attributeSet = new AttributeSet();
            parseAttribute(attributeSet.defaultAttribute, attributeTags[1]);
            int count = attributeTags.length - 2;
            attributeSet.attributes = new Attribute[count];
            for (int i = 0; i < count; i++) {
                Attribute attribute = new Attribute();
                parseAttribute(attribute, attributeTags[i + 2]);
                attributeSet.attributes[i] = attribute;
            }
            FrameValidator.validate(frame);
            // Byte 1 must be 8, and for a 20-byte frame bytes 2 and 3 must be 0x00 0x10, the 16
            // bytes after the 4-byte header.
            if (frame[1] != 8) {
                throw new SecureChannelException(-4003);
            }
            // Bytes 2 and 3 hold the big-endian length of the remaining frame
            if (((frame[2] & 0xff) << 8) + (frame[3] & 0xff) != frame.length - 4) {
                throw new SecureChannelException(-4002);
            }
            rewriteTlvAttributes(frame, 4, -4003, attributeSet);
        }
    }

    /**
     * A non-zero generator return code becomes an Exception whose text ends with that code.
     */
    public static String generateMessage(SecureChannelMessage secureChannelMessage) throws Exception {
        UtilitiesSDKSecureChannelGenerateResponse response = UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(toUtilitiesMessage(secureChannelMessage));
        if (response.getReturnCode() != 0) {
            throw new Exception(ObfuscatedStrings.decode(17739) + response.getReturnCode());
        }
        return response.getMessage();
    }

    /**
     * PKCS7 fills the rest of the block with the pad count, so 10 data bytes gain six bytes of
     * value 6. Exactly 16 bytes gain none, and longer data fails at the copy. The block is
     * encrypted in mode 1 with no IV.
     */
    public static byte[] encryptBlock(byte[] key, byte[] data) {
        byte[] block = new byte[16];
        System.arraycopy(data, 0, block, 0, data.length);
        new PKCS7Padding().addPadding(block, data.length);
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.encrypt((byte) 3, (byte) 1, key, null, block);
        return response.getOutputData();
    }

    /**
     * Every encrypt and decrypt call in this class passes 3 as the first selector, while the mode
     * comes from the caller. A non-zero return code becomes an Exception ending with that code.
     */
    public static byte[] crypt(boolean encrypt, byte[] key, byte[] input, byte mode, byte[] iv) throws Exception {
        UtilitiesSDKCryptoResponse response;
        if (encrypt) {
            response = UtilitiesSDK.encrypt((byte) 3, mode, key, iv, input);
        } else {
            response = UtilitiesSDK.decrypt((byte) 3, mode, key, iv, input);
        }
        if (response.getReturnCode() != 0) {
            throw new Exception(ObfuscatedStrings.decode(17740) + response.getReturnCode());
        }
        return response.getOutputData();
    }

    public static byte[] crypt(boolean encrypt, byte[] key, byte[] input, byte mode) throws Exception {
        return crypt(encrypt, key, input, mode, null);
    }

    /**
     * The nonce bytes fill the front of a zeroed 16-byte IV, so a 12-byte nonce leaves the last
     * four bytes zero; a nonce over 16 bytes fails at the copy. The result is uppercase hex, and
     * the message's encrypted flag is left as it was.
     */
    public static String cryptBody(boolean encrypt, SecureChannelMessage secureChannelMessage, byte[] key) throws Exception {
        // The body is already in the requested state
        if ((encrypt && secureChannelMessage.encrypted) || (!encrypt && !secureChannelMessage.encrypted)) {
            return secureChannelMessage.body;
        }
        byte[] nonce = ByteUtils.fromHex(secureChannelMessage.nonce);
        byte[] iv = new byte[16];
        System.arraycopy(nonce, 0, iv, 0, nonce.length);
        return ByteUtils.toHex(crypt(encrypt, key, ByteUtils.fromHex(secureChannelMessage.body), (byte) 4, iv));
    }

    /**
     * The HMAC covers every raw byte except the trailing 8 and is cut to 8 bytes, giving a
     * 16-character uppercase hex tag. For 40 raw bytes, 32 are signed, and raw data under 8 bytes
     * fails with a negative array size.
     */
    public static String computeAuthenticationTag(SecureChannelMessage secureChannelMessage, byte[] key) {
        byte[] rawData = ByteUtils.fromHex(secureChannelMessage.rawData);
        // The last 8 bytes of the raw data carry the tag itself
        int length = rawData.length - 8;
        byte[] signedData = new byte[length];
        System.arraycopy(rawData, 0, signedData, 0, length);
        byte[] outputData = UtilitiesSDK.hmac((byte) 3, signedData, key).getOutputData();
        byte[] tag = new byte[8];
        System.arraycopy(outputData, 0, tag, 0, 8);
        return ByteUtils.toHex(tag);
    }

    /**
     * The high nibble plus one gives the level, and enabled holds only when the low nibble is
     * exactly 1: 0x21 gives level 3 enabled, and 0x30 gives level 4 disabled.
     */
    private static void parseAttribute(Attribute attribute, byte value) {
        attribute.level = (byte) (((value >> 4) & 15) + 1);
        attribute.enabled = (value & 15) == 1;
    }

    /**
     * Walks elements made of a one-byte tag, a one-byte length and a value, throwing errorCode if
     * the length byte or value start is missing or the value overruns. Tag 61 makes later 41/43
     * tags use the default attribute, tag 17 returns to slot lookup, and tag 20 sets the slot. For
     * 14 01 02 29 01 00, the slot becomes 2 and the final 00 is replaced by attributes[1].level.
     */
    private static void rewriteTlvAttributes(byte[] frame, int offset, int errorCode, AttributeSet attributeSet) throws SecureChannelException {
        if (!ByteUtils.isBlank(frame)) {
            // Until a tag 20 sets another slot, slot 9 applies, so with fewer than nine
            // attributes, earlier 41/43 tags are stepped into unchanged.
            byte slot = 9;
            boolean useDefault = false;
            while (offset < frame.length) {
                int lengthIndex = offset + 1;
                byte tag = frame[offset];
                if (lengthIndex >= frame.length) {
                    throw new SecureChannelException(errorCode);
                }
                int valueIndex = offset + 2;
                int length = frame[lengthIndex] & 255;
                if (valueIndex >= frame.length) {
                    throw new SecureChannelException(errorCode);
                }
                int end = length + valueIndex;
                if (end > frame.length) {
                    throw new SecureChannelException(errorCode);
                }
                if (tag == 61) {
                    useDefault = true;
                } else if (tag == 17) {
                    useDefault = false;
                } else {
                    if (tag == 20) {
                        // Tags 20, 41 and 43 are taken to hold one value byte, so the walk moves
                        // on 3 bytes whatever their length byte says.
                        offset += 3;
                        slot = frame[valueIndex];
                        continue;
                    }
                    // Any other tag is skipped whole, value included.
                    if (tag != 41 && tag != 43) {
                        offset = end;
                        continue;
                    }
                    Attribute attribute;
                    if (useDefault) {
                        attribute = attributeSet.defaultAttribute;
                    } else if (slot <= attributeSet.attributes.length) {
                        attribute = attributeSet.attributes[slot - 1];
                    } else {
                        attribute = null;
                    }
                    if (attribute != null) {
                        if (tag == 41) {
                            offset += 3;
                            frame[valueIndex] = attribute.level;
                            continue;
                        }
                        offset += 3;
                        frame[valueIndex] = (byte) (attribute.enabled ? 1 : 0);
                        continue;
                    }
                }
                // Step into the value of constructed or unmatched tags
                offset = valueIndex;
            }
        }
    }

    /**
     * Tag 41 receives level and tag 43 receives enabled as 1 or 0.
     */
    private static class Attribute {
        private byte level;
        private boolean enabled;
    }

    /**
     * attributes[n-1] serves slot n, and defaultAttribute serves 41/43 tags that follow a tag 61.
     */
    private static class AttributeSet {
        private Attribute[] attributes;
        private final Attribute defaultAttribute = new Attribute();
    }
}
