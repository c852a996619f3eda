package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

/**
 * Represents a captured frame to be used by image scanners.
 *
 * @property imageData The raw image data in RGB format (3 bytes per pixel).
 * @property width The width of the frame in pixels.
 * @property height The height of the frame in pixels.
 */
internal data class ScanFrame(
    val imageData: ByteArray,
    val width: Int,
    val height: Int,
)
