/*
 * Decodes a QR code from a camera frame or a bitmap, and picks the decoder by input type.
 * RGBA_8888 frames are reduced to grayscale luma and passed to the native QR decoder. YUV_420_888
 * frames and bitmaps go to the zxing-cpp BarcodeReader. Either path ends in a QR result carrying
 * text, or an UNKNOWN result with null data when nothing is decoded.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import androidx.camera.core.ImageProxy
import com.dorsadex.digipass.sdk.utils.imagescanner.ImageScanner
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKJNIWrapper
import java.nio.charset.StandardCharsets
import zxingcpp.BarcodeReader

/**
 * An [ImageScanner] implementation for scanning QR codes. It leverages [QRCodeScannerSDKJNIWrapper]
 * to decode QR codes or ZXing native implementation.
 */
internal class QrImageScanner : ImageScanner {
    override fun scanImageProxy(image: ImageProxy): ImageScanner.ScanResult {
        return when (image.format) {
            PixelFormat.RGBA_8888 -> {
                val rawRGBA = PixelConverter.readFirstPlane(image)
                // The row stride is passed so that padding bytes at the end of each row are
                // skipped. The output holds width*height*3/2 bytes, but only the first
                // width*height are filled with luma. For example, 640x480 gives 460800 bytes, of
                // which the first 307200 are luma and the rest stay zero.
                val grayscale = PixelConverter.rgbaToGrayscale(rawRGBA, image.width, image.height, image.planes[0].rowStride)
                val result = QRCodeScannerSDKJNIWrapper.DecodeQRImage(
                    grayscale,
                    image.width,
                    image.height,
                )
                fromQrBytes(result)
            }

            ImageFormat.YUV_420_888 -> {
                val result = BarcodeReader().read(image)
                fromBarcodeResults(result)
            }

            else -> {
                 // This is the same code that FrameExtractor throws for an unsupported format.
                 throw QRCodeScannerSDKException(-4508)
            }
        }
    }
    override fun scanBitmap(bitmap: Bitmap): ImageScanner.ScanResult {
        val result = BarcodeReader().read(bitmap)
        return fromBarcodeResults(result)
    }

    private fun fromBarcodeResults(result: List<BarcodeReader.Result>): ImageScanner.ScanResult {
        // Only the first result is used, so any further codes found in the image are ignored.
        return if (result.isEmpty() || result[0].text == null) {
            ImageScanner.ScanResult(ImageScanner.CodeType.UNKNOWN, null)
        } else {
            ImageScanner.ScanResult(ImageScanner.CodeType.QR, result[0].text)
        }
    }

    private fun fromQrBytes(result: ByteArray?): ImageScanner.ScanResult {
        return if (result == null) {
            ImageScanner.ScanResult(ImageScanner.CodeType.UNKNOWN, null)
        } else {
            // Malformed UTF-8 sequences become replacement characters here rather than causing an
            // error.
            val str = String(result, StandardCharsets.UTF_8)
            ImageScanner.ScanResult(ImageScanner.CodeType.QR, str)
        }
    }
}
