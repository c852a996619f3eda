/*
 * Decodes a Cronto image from a camera frame or a bitmap by turning either one into packed RGB
 * bytes, three per pixel, and passing them with the frame size to the native decoder. A null
 * result from the decoder becomes an UNKNOWN result with null data; any other result becomes a
 * CRONTO result.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.dorsadex.digipass.sdk.utils.imagescanner.ImageScanner
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKJNIWrapper

/**
 * An [ImageScanner] implementation for scanning Cronto images. It leverages
 * [QRCodeScannerSDKJNIWrapper.DecodeCrontoImage] to decode the Cronto image.
 */
internal class CrontoImageScanner : ImageScanner {

    override fun scanImageProxy(image: ImageProxy): ImageScanner.ScanResult {
        // extractFrame throws QRCodeScannerSDKException for any frame format other than RGBA_8888
        // or YUV_420_888.
        val frame = FrameExtractor.extractFrame(
            image,
            Rect(0, 0, image.width, image.height) // Cronto detection runs on the full frame.
        )
        return decodeCronto(frame.imageData, frame.width, frame.height)
    }

    override fun scanBitmap(bitmap: Bitmap): ImageScanner.ScanResult {
        // bitmapToRgb fails its require check for any bitmap config other than ARGB_8888.
        val rgbBitmap = PixelConverter.bitmapToRgb(bitmap)
        return decodeCronto(rgbBitmap, bitmap.width, bitmap.height)
    }

    private fun decodeCronto(imageRGBData: ByteArray, width: Int, height: Int): ImageScanner.ScanResult {
        val cronto = QRCodeScannerSDKJNIWrapper.DecodeCrontoImage(
            imageRGBData,
            width,
            height,
        )
        return if (cronto == null) {
            ImageScanner.ScanResult(ImageScanner.CodeType.UNKNOWN, null)
        } else {
            ImageScanner.ScanResult(ImageScanner.CodeType.CRONTO, cronto)
        }
    }
}
