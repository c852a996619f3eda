package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * The result of the native pre-decoding of a Cronto image: the still encrypted image data and the
 * number of code points, which tells how its length is prefixed.
 */
public class QRCodeScannerSDKJNIResult {
    private final byte[] processedCrontoImage;
    private final int codePoints;

    public QRCodeScannerSDKJNIResult(byte[] processedCrontoImage, int codePoints) {
        this.processedCrontoImage = processedCrontoImage;
        this.codePoints = codePoints;
    }

    public byte[] getProcessedCrontoImage() {
        return processedCrontoImage;
    }

    public int getCodePoints() {
        return codePoints;
    }
}
