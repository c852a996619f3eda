package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageFileRemover

/**
 * This class is deprecated. Use SecureStorage instead, to create the secure storage object
 *
 * @property keyName the key name used to encrypt the secure storage map
 * @property all a map with a list of all encrypted data.
 * @property stringsMap a map with all encrypted String entries.
 * @property bytesMap a map with all encrypted bytes entries.
 */
@Deprecated(
    message = "Instead of getting an instance from this class, call the recommended initialization function using the createSecureStorage call on the public SecureStorage interface.",
)
/**
 * This class inherits all of its storage behavior from SecureStorageImpl and only adds the older
 * static entry points.
 */
class SecureStorageSDK : SecureStorageImpl() {

    companion object {
        @JvmField
        val VERSION: String? = null
        /**
         * Init method to create or start with an existing file storage
         *
         * @param fileName the name of the file to be created / opened
         * @param fingerprint the fingerprint used to generate the encryption / decryption key.
         * @param iterationNumber the number of iterative operations inside the Cryptography methods.
         * @param context the context required in the initialization of the secure preferences class
         *
         * @return a new instance of secure storage preferences or an existing one based on whether it exists or not.
         */
        @Deprecated(
            level = DeprecationLevel.WARNING,
            message = "Instead of getting an instance from this class, call the recommended initialization function using the createSecureStorage call on the public SecureStorage interface.",
            replaceWith = ReplaceWith("SecureStorage.createSecureStorage(fileName: String, fingerprint: String, iterationNumber: Int, context: Context)"),
        )
        /**
         * Unlike createSecureStorage, this entry point initializes synchronously and returns the
         * instance, with errors thrown as SecureStorageSDKException.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun init(
            fileName: String,
            fingerprint: String?,
            iterationNumber: Int,
            context: Context,
        ): SecureStorageSDK {
            // A new instance is built on every call; nothing here reuses an existing object.
            val secureStorage = SecureStorageSDK()
            secureStorage.init(fileName, fingerprint, iterationNumber, context)

            return secureStorage
        }

        /**
         * Deletes the file if it exists.
         *
         * @param fileName - the name of the file for storage
         * @param context  - the context of the application
         */
        @Deprecated(
            message = "Get an instance properly, and then call remove using the public method: remove, or using SecureStorageImpl.delete({fileName}, {context}) remove the created instance.",
        )
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun delete(fileName: String, context: Context) {
            // Unlike SecureStorage.delete, this version takes a non-null context, so it has no
            // CONTEXT_NULL check.
            StorageFileRemover.deleteFile(fileName, context)
        }
    }

}
