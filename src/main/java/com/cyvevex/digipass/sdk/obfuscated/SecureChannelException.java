package com.cyvevex.digipass.sdk.obfuscated;

/**
 * A Secure Channel failure with its SDK error code.
 */
public class SecureChannelException extends Exception {
    private final int errorCode;

    public SecureChannelException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
