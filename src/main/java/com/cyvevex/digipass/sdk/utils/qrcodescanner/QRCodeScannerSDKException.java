package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * Exception thrown by {@link QRCodeScannerSDK} API if any error occurs during the process. It also contains an error
 * code for more details.
 *
 */
public class QRCodeScannerSDKException extends Exception {
    /**
     * Set once at construction; callers compare it with the codes thrown by the SDK.
     */
    private final int errorCode;

    public QRCodeScannerSDKException(int errorCode) {
        // A null cause means getCause() returns null.
        this(errorCode, null);
    }

    public QRCodeScannerSDKException(int errorCode, Throwable e) {
        super(e);

        this.errorCode = errorCode;
    }

    /**
     * Obtain error code of Exception.
     *
     * @return {@link QRCodeScannerSDKErrorCodes} Error code of Exception thrown.
     */
    public int getErrorCode() {
        return this.errorCode;
    }
}
