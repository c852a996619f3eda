package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import jsdk.ObfuscatedStrings;

/**
 * This class defines the different error codes used by the QR Code scanner SDK.
 * @see QRCodeScannerSDKException
 */
public class QRCodeScannerSDKErrorCodes {
    /**
     * Error code returned when the user didn't allow the application to use the camera.
     */
    public static final int PERMISSION_DENIED = 0;
    /**
     * Error code returned when the camera is not available and therefore the SDK can't be used.
     */
    public static final int CAMERA_NOT_AVAILABLE = 0;
    /**
     * Error code returned when something went wrong during extraction of the image data
     */
    public static final int INTERNAL_ERROR = 0;
    /**
     * Error code returned when the native library is not loaded, so the function can't be called.
     */
    public static final int NATIVE_LIBRARY_NOT_LOADED = 0;
    /**
     * Error code returned when the format of the image is invalid.
     */
    public static final int INVALID_IMAGE_FORMAT = 0;
    /**
     * Error code returned when the image is null or corrupted
     */
    public static final int INVALID_IMAGE = 0;
    /**
     * Error code returned when the code type mask is invalid.
     */
    public static final int INVALID_CODE_TYPE = 0;

    // The values above are filled in at class initialization
    static {
        ObfuscatedStrings.initConstants(QRCodeScannerSDKErrorCodes.class, 200);
    }

    private QRCodeScannerSDKErrorCodes() {
    }
}
