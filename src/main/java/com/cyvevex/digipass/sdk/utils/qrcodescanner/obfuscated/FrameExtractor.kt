package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated

import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException

/**
 * Utility to extract [ScanFrame] instances from [ImageProxy], regardless of frame data format.
 * It abstracts format-specific logic and provides a uniform interface for both RGBA and YUV images.
 *
 * CameraX `ImageProxy` returns different data formats depending on device and configuration:
 * - YUV_420_888: planar YUV frames
 * - RGBA_8888: raw RGBA byte frames
 */
internal object FrameExtractor {

    /**
     * Extracts an RGB frame for scanning based on the specified frame area.
     *
     * This function converts an [ImageProxy] into a format suitable for scanning, by applying
     * RGB cropping (on a rectangular region within the frame).
     * It supports YUV_420_888 and RGBA_8888 formats and handles their conversion to RGB.
     *
     * @param image The [ImageProxy] to extract the frame from.
     * @param rect The desired [Rect] within the frame.
     * @return A [ScanFrame] containing the cropped pixel data in a format suitable for scanning.
     * @throws QRCodeScannerSDKException If the [ImageProxy] format is not supported.
     */
    fun extractFrame(image: ImageProxy, rect: Rect): ScanFrame {
        // The two formats produce the same packed RGB ScanFrame, so scanners downstream do not
        // depend on the camera format.
        return when (image.format) {
            PixelFormat.RGBA_8888 -> {
                // Crop RGBA to desired frame area as RGB
                val croppedImage = PixelConverter.cropRgba(
                    rgba = PixelConverter.readFirstPlane(image),
                    imageWidth = image.planes[0].rowStride / 4,
                    rect = rect
                )
                // The frame size comes from the crop rectangle, not the image, because the cropped
                // data holds only that region.
                ScanFrame(
                    imageData = croppedImage,
                    width = rect.width(),
                    height = rect.height()
                )
            }

            ImageFormat.YUV_420_888 -> {
                // The YUV path uses the underlying media image instead of the plane bytes read for
                // RGBA.
                val rgbFrame = RgbFrame(image.image, rect)
                ScanFrame(
                    imageData = rgbFrame.data,
                    width = rgbFrame.width,
                    height = rgbFrame.height,
                )
            }

            else -> {
                // The unsupported-format code matches the one QrImageScanner throws.
                throw QRCodeScannerSDKException(-4508)
            }
        }
    }
}
