/*
 * Declares the scanning interface for camera bitmaps and ImageProxy frames, together with its
 * value type ScanResult and the CodeType enum. The scanner factory loads a native library and then
 * returns the implementation chosen by the requested code type. ScanResult pairs a code type with
 * nullable decoded text and compares by both.
 */
package com.dorsadex.digipass.sdk.utils.imagescanner

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.CompositeImageScanner
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.CrontoImageScanner
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QrImageScanner
import jsdk.ObfuscatedStrings

interface ImageScanner {

    /**
     * Holds the detected format and decoded text, exposing them read-only through data and
     * codeType.
     */
    class ScanResult(
        private val scannedImageFormat: CodeType,
        private val scannedImageData: String?
    ) {
        val data: String? get() = scannedImageData

        val codeType: CodeType get() = scannedImageFormat

        /**
         * Two results are equal only if both the format and the text match, with two null texts
         * counting as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScanResult) return false
            if (scannedImageFormat != other.scannedImageFormat) return false
            if (scannedImageData != other.scannedImageData) return false
            return true
        }

        override fun hashCode(): Int {
            // A null text contributes 0, so a QR result with no data hashes to QR.hashCode() * 31,
            // which keeps hashCode consistent with equals.
            return scannedImageFormat.hashCode() * 31 + (scannedImageData?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return ObfuscatedStrings.get(15310) + scannedImageFormat +
                    ObfuscatedStrings.get(15311) + scannedImageData +
                    ObfuscatedStrings.get(15312)
        }
    }

    enum class CodeType { QR, CRONTO, UNKNOWN }

    companion object {
        @JvmStatic
        fun scanner(codeType: CodeType): ImageScanner {
            // The native library is loaded before any scanner is constructed, on every call to
            // this factory.
            System.loadLibrary(ObfuscatedStrings.get(15308))
            return when (codeType) {
                CodeType.QR -> QrImageScanner()
                CodeType.CRONTO -> CrontoImageScanner()
                // UNKNOWN maps to the composite scanner, and because the when covers every enum
                // value, it needs no else branch.
                CodeType.UNKNOWN -> CompositeImageScanner()
            }
        }
    }

    fun scanBitmap(bitmap: Bitmap): ScanResult
    fun scanImageProxy(image: ImageProxy): ScanResult
}
