/*
 * Checked exception that carries an int error code, -4299 in the shown callers, and may wrap the
 * underlying cause.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

public class UtilitiesSDKException extends Exception {

    private final int errorCode;

    public int getReturnErrorCode() {
        return this.errorCode;
    }

    public UtilitiesSDKException(int errorCode) {
        this.errorCode = errorCode;
    }

    public UtilitiesSDKException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
