package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.SecureStorageBiometricWriteCallback
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageFileRemover

/**
 * This interface contains fundamental methods to encrypt, decrypt and write into the secure storage.
 */
interface SecureStorage {

    /**
     * Get the key used for encrypting the secure storage.
     *
     * @return the key name
     */
    @get:Throws(SecureStorageSDKException::class)
    val keyName: String

    /**
     * Get all the encrypted entries from the storage.
     *
     * @return a map with a list of all encrypted data.
     */
    @get:Throws(SecureStorageSDKException::class)
    val all: Map<String, Any>

    /**
     * Get a map with all encrypted String entries.
     *
     * @return All secret data stored as String encrypted with the IV and with HMAC
     */
    val stringsMap: Map<String, IVEncryptedData>

    /**
     * Get a map with all encrypted bytes IV entries.
     *
     * @return All secret data stored as bytes encrypted with the IV and with HMAC
     */
    val bytesMap: Map<String, IVEncryptedData>

    /**
     * Whether the secure storage is protected by secure hardware.
     */
    val isSecureHardwareProtected: Boolean

    /**
     * Retrieve a decrypted value stored in the secure storage (value type: String).
     *
     * @param key - the key stored in the storage which contains the secret we want to read.
     * @return - a decrypted String that was stored under the given key.
     */
    @Throws(SecureStorageSDKException::class)
    fun getString(key: String): String?

    /**
     * Retrieve a decrypted value stored in the secure storage (value type: bytes)
     *
     * @param key - the key stored in the storage which contains the secret we want to read.
     * @return - a decrypted ByteArray that was stored under the given key.
     */
    @Throws(SecureStorageSDKException::class)
    fun getBytes(key: String): ByteArray?

    /**
     * Write encrypted value (value type: String) in the secure storage encrypted with the key we retrieved with the fingerprint.
     *
     * @param key     - the key under which the secret is going to be stored.
     * @param value - the String value to write in the storage.
     */
    @Throws(SecureStorageSDKException::class)
    fun putString(key: String, value: String)

    /**
     * Write encrypted value (value type: bytes) in the secure storage encrypted with the key we retrieved with the fingerprint.
     *
     * @param key     - the key under which the secret is going to be stored.
     * @param value - the ByteArray value to write in the storage.
     */
    @Throws(SecureStorageSDKException::class)
    fun putBytes(key: String, value: ByteArray)

    /**
     * Remove an entry from storage map and file.
     *
     * @param key     - the key of the entry to remove.
     */
    @Throws(SecureStorageSDKException::class)
    fun remove(key: String)

    /**
     * Check if the given key exists in the secure storage file.
     *
     * @param key     - the key of the entry to be checked if exists.
     */
    @Throws(SecureStorageSDKException::class)
    fun contains(key: String): Boolean

    /**
     * Clear the entire content of the secure storage map.
     */
    @Throws(SecureStorageSDKException::class)
    fun clear()

    /**
     * Get size of the in-memory storage map.
     *
     * @return the number of entries currently stored in the in-memory storage map.
     */
    fun size(): Int

    /**
     * Write the current content of secure storage's in-memory map to the file on disk.
     * Useful for operations like [putString], [putBytes], [remove] or [clear] operations, to
     * ensure that the changes stay available for further usage.
     *
     * @param fingerprint - identification specific to the device
     * @param iterationNumber - the number of iterative operations where cryptography is used
     * @param context - application context
     * @throws SecureStorageSDKException In case of errors
     */
    @Throws(SecureStorageSDKException::class)
    fun write(fingerprint: String, iterationNumber: Int, context: Context)

    /**
     * Delete the secure storage file from the file system.
     *
     * @param context application context
     */
    @Throws(SecureStorageSDKException::class)
    fun delete(context: Context)

    /**
     * Writes the secure storage file encrypted with the biometric protection key
     *
     * @param fingerprint - the device fingerprint
     * @param iterationNumber - the iteration number associated with the secure access key
     * @param biometricWriteProtectionSettings - settings for biometric authentication prompt, [BiometricWriteProtectionSettings]
     * @param biometricWriteCallback - callback to receive Success/Error updates
     */
    @Throws(SecureStorageSDKException::class)
    fun writeBiometryProtected(
        fingerprint: String,
        iterationNumber: Int,
        biometricWriteProtectionSettings: BiometricWriteProtectionSettings,
        biometricWriteCallback: SecureStorageBiometricWriteCallback,
    )

    /**
     * The constants below are declared as null or 0 in this code, so nothing shown here enforces a
     * length limit through them.
     */
    companion object {
        val VERSION: String? = null

        /**
         * The Max length accepted for the storage key.
         */
        const val STORAGE_KEY_MAX_LENGTH = 0

        /**
         * The Max length accepted for the filename.
         */
        const val FILENAME_MAX_LENGTH = 0

        /**
         * Creates and initializes a new SecureStorage object
         *
         * @param fileName - the name of the file for storage
         * @param fingerprint - the device fingerprint
         * @param iterationNumber - the number of iterative operations inside the Cryptography methods.
         * @param context - the context of the application
         * @param secureStorageInitCallback - callback used for returning the secure storage object to the caller
         */
        @JvmStatic
        fun createSecureStorage(
                fileName: String,
                fingerprint: String?,
                iterationNumber: Int,
                context: Context,
                secureStorageInitCallback: SecureStorageInitCallback,
        ) {
            // Creation is asynchronous through the callback, so the storage instance is never
            // returned directly from this function.
            val secureStorage = SecureStorageImpl()
            secureStorage.init(
                    fileName,
                    fingerprint,
                    iterationNumber,
                    context,
                    secureStorageInitCallback,
            )
        }

        /**
         * Deletes the file if it exists.
         *
         * @param fileName - the name of the file for storage
         * @param context  - the context of the application
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun delete(fileName: String, context: Context?) {
            // A null context is reported as CONTEXT_NULL instead of being passed on to the file
            // remover.
            if (context != null) {
                StorageFileRemover.deleteFile(fileName, context)
            } else {
                throw SecureStorageSDKException(SecureStorageSDKErrorCodes.CONTEXT_NULL)
            }
        }
    }
}
