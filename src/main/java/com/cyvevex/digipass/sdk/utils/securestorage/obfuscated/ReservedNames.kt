package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Names that the storage reserves for itself.
 */
internal object ReservedNames {
    /**
     * The keystore that holds the storage's keys, the one StorageConstants names.
     */
    fun keyStoreProvider(): String = StorageConstants.defaultValue
}
