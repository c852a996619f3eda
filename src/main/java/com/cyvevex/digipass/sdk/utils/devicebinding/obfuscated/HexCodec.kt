/*
 * Converts between byte arrays and uppercase hex strings, two digits per byte.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import jsdk.ObfuscatedStrings

/**
 * Minimal ByteArray ⇄ Hex conversions.
 */

object HexCodec {
    @JvmStatic
    fun ByteArray?.toHex(): String {
        if(this == null) return ObfuscatedStrings.get(8342)
        val sb: StringBuilder = StringBuilder()
        for (b in this) {
            // Masking with 255 maps a negative byte into 0..255, so -1 gives "ff" rather than
            // "ffffffff"; a single digit gets a leading zero, so 10 gives "0a", uppercased at the
            // end.
            val s: String = java.lang.Integer.toHexString(255 and b.toInt())
            if (s.length == 1) {
                sb.append('0')
            }
            sb.append(s)
        }
        return sb.toString().uppercase()
    }

    @JvmStatic
    @JvmName("toHexOf")
    fun toHex(bytes: ByteArray?): String = bytes.toHex()

    @JvmStatic
    fun String?.fromHex(): ByteArray? {
        if(this == null) return null
        // With an odd-length string the last character is dropped, since only length/2 bytes are
        // decoded.
        val out: ByteArray = ByteArray(this.length / 2)
        decodeHexInto(this, out, 0)
        return out
    }

    private fun decodeHexInto(input: String, output: ByteArray, offset: Int): Int {
        val byteLen: Int = input.length / 2
        var i: Int = 0
        while (i < byteLen) {
            output[i + offset] = ((hexDigitValue(input[i * 2]).toInt() shl 4) + (hexDigitValue(
                input[(i * 2) + 1]
            ).toInt() and 255)).toByte()
            i++
        }
        return byteLen
    }

    private fun hexDigitValue(c: Char): Byte {
        // Digits subtract '0'; uppercase letters subtract '7' and lowercase ones subtract 'W',
        // each mapping A or a to 10, so "1F" decodes to (1 shl 4) + 15 = 31.
        return (if (c < 'a') {
            if (c < 'A') {
                c - '0'
            } else {
                c - '7'
            }
        } else {
            c - 'W'
        }).toByte()
    }
}
