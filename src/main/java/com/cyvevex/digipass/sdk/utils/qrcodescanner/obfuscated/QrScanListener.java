package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

/**
 * Callbacks for the result of one scan: a decoded value or a failure.
 */
public interface QrScanListener {
  /**
   * The image has been successfully scanned.
   * @param value  Value encoded in the barcode
   * @param imageId  The id of the image that has been scanned
   */
  void onScannedImage(String value, int imageId);
  /**
   * The scanner has thrown an exception while scanning
   * @param e  The exception that has been thrown
   */
  void onExceptionThrown(Throwable e);
}
