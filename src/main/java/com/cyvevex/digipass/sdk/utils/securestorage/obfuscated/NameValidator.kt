/*
 * Checks names and file names and throws SecureStorageSDKException with a separate negative code
 * for each failed rule, returning normally otherwise. validateName and validateFileName share
 * NameCharsetChecker for the character test, while rejectReservedSubstrings matches two strings
 * loaded from StringTable when the object is first used.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal object NameValidator {

    private val reservedEntryDelimiter = StringTable.loadTag()
    private val reservedFieldSeparator = StringTable.loadSuffix()


    /**
     * Entry point for the validation of a generic name.
     * @param: name The provided name
     */
    @Throws(SecureStorageSDKException::class)
    fun validateName(name: String?) {
        if (name == null) {
            throw SecureStorageSDKException(-4308)
        } else if (name.length > 100 || name.isEmpty()) {
            throw SecureStorageSDKException(-4309)
        } else if (!NameCharsetChecker.isAllowed(name)) {
            throw SecureStorageSDKException(-4310)
        }
    }



    /**
     * Utility method for the validation of reserved substrings for name
     * @param: name The provided name
     */
    @Throws(SecureStorageSDKException::class)
    fun rejectReservedSubstrings(name: String?) {
        if (name == null) {
            throw SecureStorageSDKException(-4312)
        }
        if (name.contains(reservedEntryDelimiter) ||
            name.contains(reservedFieldSeparator)
        ) {
            throw SecureStorageSDKException(-4314)
        }
    }

    fun validateFileName(fileName: String?) {
        if (fileName == null) {
            throw SecureStorageSDKException(-4301)
        }

        val hyphen = '-'
        val underscore = '_'
        val period = '.'

        // Hyphen, underscore and period become 'x' only for the charset check, so "a-b.txt" is
        // tested as "axbxtxt" and these characters pass.
        val rawName = fileName
            .replace(hyphen, 'x')
            .replace(underscore, 'x')
            .replace(period, 'x')

        if (!NameCharsetChecker.isAllowed(rawName)) {
            throw SecureStorageSDKException(-4303)
        }

        // Length is tested after the charset, so a name that fails both reports -4303, not -4302.
        if (fileName.isEmpty() || fileName.length > 100) {
            throw SecureStorageSDKException(-4302)
        }
    }

}
