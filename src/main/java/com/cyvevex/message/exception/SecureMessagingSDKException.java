package com.cyvevex.message.exception;

import jsdk.ObfuscatedStrings;

/**
 *
 * {@code SecureMessagingSDKException} contains error information in case of Secure Messaging SDK library error.
 */
public class SecureMessagingSDKException extends Exception {

    /**
     * This is mutable through setErrorCode, so callers can re-tag an exception before rethrowing
     * it.
     */
    private int errorCode;

    /**
     * Kept in this class rather than in Exception, so getCause and setCause read and write only
     * this field.
     */
    private Throwable cause;

    /**
     * Creates a new {@code SecureMessagingSDKException}.
     *
     * @param errorCode contains the actual error code.
     */
    public SecureMessagingSDKException(int errorCode) {
        // A null cause means getCause returns null unless setCause is called later.
        this(errorCode, null);
    }

    /**
     * Creates a new {@code SecureMessagingSDKException}.
     *
     * @param errorCode contains the actual error code.
     * @param cause the cause of the exception.
     */
    public SecureMessagingSDKException(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    /**
     * Returns the cause of the error.
     *
     * @return The cause of the error.
     */
    @Override
    public synchronized Throwable getCause() {
        // Returns only the field set here, never a cause given to the superclass.
        return cause;
    }

    /**
     * Returns the error code value corresponding to this exception.
     *
     * @return the error code of the exception.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the error message corresponding to the error code.
     *
     * @return the error message corresponding to the error code.
     */
    public String getErrorMessage(){
        // A basic message that only presents the error code.
        return new StringBuilder(ObfuscatedStrings.get(31)).append(errorCode).toString();
    }

    /**
     * Sets the cause of the error.
     *
     * @param cause the cause of the error.
     */
    public synchronized void setCause(Throwable cause) {
        // Unlike Throwable.initCause, this may be called any number of times and accepts null.
        this.cause = cause;
    }

    /**
     * Sets a new error code.
     *
     * @param errorCode the new error code.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
