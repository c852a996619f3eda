package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.dorsadex.digipass.sdk.utils.imagescanner.ImageScanner

/**
 * An [ImageScanner] implementation that combines the capabilities of [CrontoImageScanner] and
 * [QrImageScanner], providing a comprehensive solution for scanning both Cronto images and QR
 * codes. Tries to scan with both scanners, testing first with CrontoImageScanner, if no result
 * with the QrImageScanner.
 */
internal class CompositeImageScanner : ImageScanner {

    /**
     * A Cronto result with null data falls through to the QR scanner, so a frame holding neither
     * code returns the QR scanner's UNKNOWN result.
     */
    override fun scanImageProxy(image: ImageProxy): ImageScanner.ScanResult {
        return CrontoImageScanner().scanImageProxy(image).takeIf { it.data != null }
            ?: QrImageScanner().scanImageProxy(image)
    }

    /**
     * Same order as for camera frames: Cronto first, QR only when the Cronto data is null.
     */
    override fun scanBitmap(bitmap: Bitmap): ImageScanner.ScanResult {
        return CrontoImageScanner().scanBitmap(bitmap).takeIf { it.data != null }
            ?: QrImageScanner().scanBitmap(bitmap)
    }
}
