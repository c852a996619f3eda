package com.dorsadex.digipass.sdk.utils.imagescanner

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.e
import jsdk.ObfuscatedStrings

interface ImageScanner {

    class b(
        private val scannedImageFormat: CodeType,
        private val scannedImageData: String?
    ) {
        fun a(): String? = scannedImageData

        fun b(): CodeType = scannedImageFormat

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is b) return false
            if (scannedImageFormat != other.scannedImageFormat) return false
            if (scannedImageData != other.scannedImageData) return false
            return true
        }

        override fun hashCode(): Int {
            return scannedImageFormat.hashCode() * 31 + (scannedImageData?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return ObfuscatedStrings.get(15310) + scannedImageFormat +
                    ObfuscatedStrings.get(15311) + scannedImageData +
                    ObfuscatedStrings.get(15312)
        }
    }

    enum class CodeType { QR, CRONTO, UNKNOWN }

    companion object a {
        @JvmStatic
        fun a(codeType: CodeType): ImageScanner {
            System.loadLibrary(ObfuscatedStrings.get(15308))
            return when (codeType) {
                CodeType.QR -> e()
                CodeType.CRONTO -> com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.b()
                CodeType.UNKNOWN -> com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.a()
            }
        }
    }

    fun a(bitmap: Bitmap): b
    fun a(image: ImageProxy): b
}
