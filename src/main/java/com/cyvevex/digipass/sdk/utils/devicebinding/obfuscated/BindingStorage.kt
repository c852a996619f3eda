package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.SharedPreferences
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.HexCodec.fromHex
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.HexCodec.toHex
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings

/**
 * Persists the binding id and the generated UUID in shared preferences,
 * encrypted with a key derived from the seed.
 */

class BindingStorage(private val prefs: SharedPreferences, private val seed: String?) {

    private val bindingKey = ObfuscatedStrings.get(8355)
    private val uuidKey    = ObfuscatedStrings.get(8356)
    /**
     * 256 bits / 8 = 32 bytes, passed to deriveKey as the output length.
     */
    private val keyLength  = 256 / 8 // key length in bytes = 32

    /**
     * Persist the encrypted binding id value.
     */
    fun saveBindingId(bindingId: String?) {
        putEncrypted(bindingKey, bindingId)
    }

    fun saveUuid(uuid: String?) {
        putEncrypted(uuidKey, uuid)
    }

    /**
     * Load and decrypt the binding id from Secure Storage. Returns null if not found.
     */
    fun loadBindingId(): String? = getDecrypted(bindingKey)

    fun loadUuid(): String? = getDecrypted(uuidKey)

    /**
     * Helper that encrypts <value> and stores it under <key> if not already present.
     */
    private fun putEncrypted(key: String, value: String?) {
        try {
            // Write-once: an existing entry is never overwritten and null values are ignored. A
            // new value requires clearing the entry first.
            if (value != null && prefs.getString(key, null) == null) {
                val aesKey = deriveKey(seed)
                val response = UtilitiesSDK.encrypt(
                    3.toByte(),
                    4.toByte(),
                    aesKey,                                      // encryption key
                    EncryptionMetadata.salt,                     // salt
                    value.toByteArray(Charsets.UTF_8)            // plaintext bytes
                )
                // A nonzero library code is thrown here, but the catch below rewraps everything as
                // -4408, so only the cause keeps it.
                if (response.returnCode != 0) throw DeviceBindingSDKException(response.returnCode)

                val enc = response.outputData
                // Stored as hex via toHex, which getDecrypted reads back with fromHex.
                prefs.edit().putString(key, enc.toHex()).apply()
            }
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4408, e)
        }
    }

    /**
     * Helper that loads and decrypts the value stored under <key> in Secure Storage. Returns null if the key is not found.
     */
    private fun getDecrypted(key: String): String? {
        try {
            // A missing entry returns null rather than throwing. Only decode or decrypt failures
            // become -4407.
            val encHex = prefs.getString(key, null) ?: return null
            val response = UtilitiesSDK.decrypt(
                3.toByte(),
                4.toByte(),
                deriveKey(seed),                              // encryption key
                EncryptionMetadata.salt,                      // salt
                encHex.fromHex()                              // encrypted data bytes
            )
            // As with saving, the inner code ends up as the cause of the -4407 thrown below.
            if (response.returnCode != 0) throw DeviceBindingSDKException(response.returnCode)

            val keyBytes = response.outputData

            return keyBytes.toString(Charsets.UTF_8)
        } catch (e: Exception) {
            throw DeviceBindingSDKException(-4407, e)
        }
    }

    /**
     * Derives the storage key from the seed.
     */
    private fun deriveKey(seedValue: String?): ByteArray =
        UtilitiesSDK.deriveKey(
            3.toByte(),
            seedValue?.toByteArray(Charsets.UTF_8)
                ?: ObfuscatedStrings.get(8360).toByteArray(),  // password bytes
            EncryptionMetadata.salt,                     // salt
            EncryptionMetadata.iterations,               // iteration
            keyLength                                    // desired length in bytes
        ).let {
            // The key is derived again on every save and load, so each call pays the 1000
            // iterations.
            if(it.returnCode != 0) throw DeviceBindingSDKException(it.returnCode)
            it.outputData }


    /** Constants for key derivation and encryption. **/
    private object EncryptionMetadata {
        // 16 byte salt (placeholder value)
        val salt = byteArrayOf(
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        )

        // key derivation iterations
        const val iterations = 1000
    }

    /**
     * storageKeyName is computed once when the companion is initialised. It names the preferences
     * file that DeviceBindingImpl opens.
     */
    companion object {
        /**
         * Name of the shared preferences file used for storage
         */
        val storageKeyName: String = this::keyName.invoke()

        private fun keyName(): String {
            val obfuscatedKeyName = intArrayOf(
                164, 195, 186, 168, 197, 182, 195, 180, 153, 186, 203, 190, 184,
            186, 151, 190, 195, 185, 190, 195, 188)
            // Each value has 0x55 subtracted and is narrowed to a byte.
            return String(obfuscatedKeyName.map { value ->
                ((value - 0x55).toByte())
            }.toByteArray())
        }
    }
}
