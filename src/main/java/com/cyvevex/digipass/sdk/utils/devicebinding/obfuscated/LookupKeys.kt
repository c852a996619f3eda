package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

/** Holds obfuscated lookup keys used for Settings.Secure and fingerprinting. */
object LookupKeys {
    /** Returns the Settings.Secure key of the device identifier. */
    fun getSettingsKey(): String {
        // Each value is shifted down by 158, its nibbles are swapped, then 172 is subtracted. Only
        // the low byte is kept.
        val key = intArrayOf(110, 63, 159, 127, 79, 239, 159, 78, 239, 159)
        return String(key.map { value ->
            val shifted = value - 158
            (((((shifted and 0xFF) shr 4) or (shifted shl 4)) and 0xFF) - 172).toByte()
        }.toByteArray())
    }
    /** Returns the pepper appended to the fingerprint input. */
    fun getPepper(): String {
        val x = intArrayOf(0x27, 0x35, 0x22, 0x29, 0x27, 0x22, 0x34, 0x27, 0x2A, 0x38, 0x23, 0x23, 0x37, 0x34, 0x28, 0x22, 0x38, 0x35, 0x36, 0x2B, 0x24, 0x25, 0x2B, 0x25, 0x38, 0x35, 0x36, 0x36, 0x24, 0x25, 0x35, 0x23, 0x25, 0x23, 0x36, 0x2A, 0x34, 0x25, 0x28, 0x34, 0x33, 0x26, 0x28, 0x28, 0x25, 0x23, 0x2A, 0x36, 0x28, 0x2A, 0x34, 0x23, 0x33, 0x25, 0x26, 0x38, 0x33, 0x35, 0x28, 0x34, 0x34, 0x26, 0x26, 0x33)
        val sb = StringBuilder(x.size)
        // Each value is offset by 14 and masked to one byte. Changing any entry changes every
        // fingerprint.
        for (i in 0 until x.size) sb.append(((x[i] + 14) and 0xFF).toChar())
        return sb.toString()
    }
}
