package com.cyvevex.digipass.sdk.obfuscated;

/**
 * Checks that a frame holds at least its 4-byte header (tag, type and 2-byte length).
 */
public abstract class FrameValidator {

    public static void validate(byte[] frame) throws SecureChannelException {
        if (frame == null || frame.length < 4) {
            throw new SecureChannelException(-4002);
        }
    }
}
