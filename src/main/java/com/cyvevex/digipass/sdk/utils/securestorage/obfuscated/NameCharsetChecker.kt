package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Storage and key names are made of ASCII letters and digits.
 */
internal object NameCharsetChecker {
    fun isAllowed(name: String): Boolean = name.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
}
