package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import jsdk.ObfuscatedStrings
import kotlin.ranges.coerceIn

/**
 * Utility object responsible for low-level image manipulation tasks such as:
 * - Extracting pixel data from [ImageProxy]
 * - Cropping rectangular regions from image buffers
 * - Converting image formats (RGBA, Bitmap) to RGB
 */
internal object PixelConverter {

    /**
     * Extracts the first image plane from an [ImageProxy].
     * This is typically the luma plane (Y) or RGBA plane depending on the format.
     *
     * @param image The [ImageProxy] to read from.
     * @return A [ByteArray] containing the raw pixel data of the first plane.
     */
    fun readFirstPlane(image: ImageProxy): ByteArray {
        // The buffer is rewound so that a buffer already read still yields the full plane from its
        // start.
        val buffer = image.planes[0].buffer.apply { rewind() }
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }

    /**
     * Converts a frame in RGBA format to an underlying RGB frame area through cropping the frame.
     *
     * This function extracts the RGB color channels from an RGBA pixel array, discarding
     * the alpha channel. It processes the data row by row, converting each 4-byte RGBA
     * pixel into a 3-byte RGB pixel, and does this only on the desired frame area.
     *
     * @param rgba The input frame to crop in RGBA format.
     * @param imageWidth The length of the input image's rows in pixels, row padding included.
     * @param rect The rectangle in original image which should be cropped.
     * @return A [ByteArray] containing the image data in RGB format.
     */
    fun cropRgba(rgba: ByteArray, imageWidth: Int, rect: Rect): ByteArray {
        val startX = rect.left
        val startY = rect.top
        val endX = rect.right
        val endY = rect.bottom

        // Output size is the rect area times 3; for a 4x2 rect that is 24 bytes.
        val rgbData = ByteArray((endX - startX) * (endY - startY) * 3)
        var rgbPos = 0
        for (y in startY until endY) {
            for (x in startX until endX) {
                // Rows are imageWidth * 4 bytes apart. For example, the pixel at x=2, y=1 in a
                // 10-wide image is at (1*10+2)*4 = 48.
                val rgbaPos = (y * imageWidth + x) * 4
                rgbData[rgbPos++] = rgba[rgbaPos]     // R
                rgbData[rgbPos++] = rgba[rgbaPos + 1] // G
                rgbData[rgbPos++] = rgba[rgbaPos + 2] // B
            }
        }
        return rgbData
    }

    /**
     * Converts RGBA data into YUV420 Y-only (grayscale) format.
     * YUV420 allocates 3/2 of the image area: Y (full res) + U + V (1/4 res each)
     * Rows start rowStride bytes apart in the input.
     */
    fun rgbaToGrayscale(rgba: ByteArray, width: Int, height: Int, rowStride: Int): ByteArray {
        // The array is sized for Y plus U and V, but only the first width * height bytes are
        // written; the rest stays zero.
        val y = ByteArray(width * height * 3 / 2)
        var pos = 0
        for (row in 0 until height) {
            var rgbaPos = row * rowStride
            for (col in 0 until width) {
                val r = rgba[rgbaPos++].toInt() and 0xFF
                val g = rgba[rgbaPos++].toInt() and 0xFF
                val b = rgba[rgbaPos++].toInt() and 0xFF
                rgbaPos++ // skip alpha

                val luma = (0.299 * r + 0.587 * g + 0.114 * b).toInt().coerceIn(0, 255)
                y[pos++] = luma.toByte()
            }
        }
        return y
    }

    /**
     * Converts an ARGB_8888 [Bitmap] into packed RGB bytes (3 bytes per pixel), dropping alpha.
     */
    fun bitmapToRgb(bitmap: Bitmap): ByteArray {
        // Other configs are rejected, because the conversion below assumes 8-bit ARGB channel
        // packing.
        require(bitmap.config == Bitmap.Config.ARGB_8888) { ObfuscatedStrings.get(11061) }
        val pixelCount = bitmap.width * bitmap.height
        val argbPixels = IntArray(pixelCount)
        val rgbPixels = ByteArray(pixelCount * 3)
        bitmap.getPixels(argbPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var rgbIndex = 0
        for (pixel in argbPixels) {
            // Bits 16..23 hold red, 8..15 green and 0..7 blue; the alpha bits 24..31 are dropped.
            rgbPixels[rgbIndex++] = (pixel shr 16 and 0xFF).toByte()
            rgbPixels[rgbIndex++] = (pixel shr 8 and 0xFF).toByte()
            rgbPixels[rgbIndex++] = (pixel and 0xFF).toByte()
        }
        return rgbPixels
    }
}
