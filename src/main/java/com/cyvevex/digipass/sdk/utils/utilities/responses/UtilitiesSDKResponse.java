package com.cyvevex.digipass.sdk.utils.utilities.responses;

/**
 * The <code>UtilitiesSDKResponse</code> class is the parent class for extension
 * classes dedicated to the methods of the Utilities SDK.
 */
public class UtilitiesSDKResponse {
    /**
     * The return code of the operation.
     */
    private final int returnCode;

    /**
     * Optional. The original {@link Throwable} that caused the failure of the operation, if any.
     */
    private Throwable cause;

    /**
     * Getter for {@link #cause}.
     *
     * @return The original {@link Throwable} if any, or <code>null</code>.
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * Getter for {@link #returnCode}.
     *
     * @return The return code of the operation.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Constructor to build a {@link UtilitiesSDKResponse} object from a return code only.
     * The {@link #cause} will be <code>null</code>.
     *
     * @param returnCode The return code of the operation.
     */
    public UtilitiesSDKResponse(int returnCode) {
        // The cause stays null here; only the two-argument constructor sets it, so callers must
        // handle a null getCause() on failures too.
        this.returnCode = returnCode;
    }

    /**
     * Constructor to build a {@link UtilitiesSDKResponse} object when an exception or error was
     * thrown by the Utilities SDK. It will include the return code of the operation and the
     * original {@link Throwable} object.
     *
     * @param returnCode The return code of the operation.
     * @param cause      The original {@link Throwable} object.
     */
    public UtilitiesSDKResponse(int returnCode, Throwable cause) {
        this.returnCode = returnCode;
        // The cause is stored as given, so a null argument gives the same state as the
        // one-argument constructor.
        this.cause = cause;
    }
}
