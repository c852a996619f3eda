package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import jsdk.ObfuscatedStrings;

/**
 * Interface used to define global constants.
 */
public interface QRCodeScannerSDKConstants {
    /**
     * The values shown are placeholders. The actual values exist only after initialize() has run.
     */
    int CRONTO_CODE = 0;
    String EXTRA_CODE_TYPE = null;
    String EXTRA_SCANNER_OVERLAY = null;
    String EXTRA_SCANNER_OVERLAY_COLOR = null;
    String EXTRA_VIBRATE = null;
    String OUTPUT_CODE_TYPE = null;
    String OUTPUT_EXCEPTION = null;
    String OUTPUT_RESULT = null;
    int QR_CODE = 0;
    int RESULT_ERROR = 0;
    String VERSION = null;
    // The values above are filled in at class initialization
    boolean initialized = initialize();

    static boolean initialize() {
        ObfuscatedStrings.initConstants(QRCodeScannerSDKConstants.class, 102);
        return true;
    }
}
