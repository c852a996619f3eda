package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.dorsadex.digipass.sdk.utils.imagescanner.ImageScanner;

/**
 * Main class of the QR Code Scanner SDK. This class provides static methods to decode QR Code or CRONTO Image contained in a Bitmap or ImageProxy object.
 */
public class QRCodeScannerSDK {

    /**
     * The QRCodeScannerSDKDecodingResultData class encapsulates the result of a decoding operation. It contains the resulting data and the data format.
     */
    public static class QRCodeScannerSDKDecodingResultData {
        private final String data;
        private final int format;

        private QRCodeScannerSDKDecodingResultData(String data, int format) {
            this.data = data;
            this.format = format;
        }

        /**
         * Getter for data
         *
         * @return the data of a scanned QR Code or CRONTO image
         */
        public String getScannedImageData() {
            return data;
        }

        /**
         * Getter for format
         *
         * @return the format of the decoded image [CRONTO_CODE or QR_CODE].
         */
        public int getScannedImageFormat() {
            return format;
        }
    }

    protected QRCodeScannerSDK() {
    }

    // 1 = QR code, 2 = CRONTO, -1 = unknown
    private static int codeTypeToFormat(ImageScanner.CodeType codeType) {
        switch (codeType) {
            case CRONTO:
                return 2;
            case QR:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Method to decode a CRONTO or a QR Code present in an ImageProxy object.
     *
     * @param imageProxy  The ImageProxy to decode which normally comes from your preview view callback.
     * @param formatsMask What type of code you want to be read: CRONTO and/or QR Code
     * @return a QRCodeScannerSDKDecodingResultData object containing the decoded data and its format.
     * @throws QRCodeScannerSDKException if something went wrong
     */
    public static QRCodeScannerSDKDecodingResultData decodeImage(ImageProxy imageProxy, int formatsMask) throws QRCodeScannerSDKException, LinkageError {
        // Mask 3 means both formats are wanted. CRONTO is tried first, and QR is tried only when
        // CRONTO found nothing. Values outside 1..3 are rejected before the image is checked.
        try {
            // formatsMask: bit 1 = QR code, bit 2 = CRONTO
            if (formatsMask < 1 || formatsMask > 3) {
                throw new QRCodeScannerSDKException(-4507);
            }
            if (imageProxy == null) {
                throw new QRCodeScannerSDKException(-4505);
            }
            ImageScanner.ScanResult result = new ImageScanner.ScanResult(ImageScanner.CodeType.UNKNOWN, null);
            if ((formatsMask & 2) == 2) {
                result = ImageScanner.scanner(ImageScanner.CodeType.CRONTO).scanImageProxy(imageProxy);
            }
            // A null data field means the previous scanner found no code. A CRONTO hit is kept,
            // and the QR scan is skipped.
            if (result.getData() == null && (formatsMask & 1) == 1) {
                result = ImageScanner.scanner(ImageScanner.CodeType.QR).scanImageProxy(imageProxy);
            }

            // When nothing decodes, the result still comes back, with null data and format -1,
            // because UNKNOWN maps to -1. No exception is thrown.
            return new QRCodeScannerSDKDecodingResultData(result.getData(), codeTypeToFormat(result.getCodeType()));
        } catch (QRCodeScannerSDKException e) {
            throw e;
        } catch (UnsatisfiedLinkError | Exception e) {
            throw new QRCodeScannerSDKException(-4505, e);
        }
    }

    /**
     * Method to decode a CRONTO or a QR Code present in a Bitmap object.
     *
     * @param bitmap      The Bitmap to decode.
     * @param formatsMask What type of code you want to be read: CRONTO and/or QR Code
     * @return a QRCodeScannerSDKDecodingResultData object containing the decoded data and its format.
     * @throws QRCodeScannerSDKException if something went wrong
     */
    public static QRCodeScannerSDKDecodingResultData decodeBitmap(Bitmap bitmap, int formatsMask) throws QRCodeScannerSDKException, LinkageError {
        // Same rules as decodeImage: the mask is checked first, then the null bitmap, then CRONTO
        // before QR.
        try {
            // formatsMask: bit 1 = QR code, bit 2 = CRONTO
            if (formatsMask < 1 || formatsMask > 3) {
                throw new QRCodeScannerSDKException(-4507);
            }
            if (bitmap == null) {
                throw new QRCodeScannerSDKException(-4505);
            }
            ImageScanner.ScanResult result = new ImageScanner.ScanResult(ImageScanner.CodeType.UNKNOWN, null);
            if ((formatsMask & 2) == 2) {
                result = ImageScanner.scanner(ImageScanner.CodeType.CRONTO).scanBitmap(bitmap);
            }
            // QR runs only if CRONTO returned no data and bit 1 is set in the mask.
            if (result.getData() == null && (formatsMask & 1) == 1) {
                result = ImageScanner.scanner(ImageScanner.CodeType.QR).scanBitmap(bitmap);
            }

            return new QRCodeScannerSDKDecodingResultData(result.getData(), codeTypeToFormat(result.getCodeType()));
        } catch (QRCodeScannerSDKException e) {
            throw e;
        } catch (UnsatisfiedLinkError | Exception e) {
            throw new QRCodeScannerSDKException(-4505, e);
        }
    }
}
