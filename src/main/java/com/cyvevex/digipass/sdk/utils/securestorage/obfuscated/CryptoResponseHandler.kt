/*
 * Turns a stored record into an init outcome by parsing it as a container. When parsing fails with
 * error -4305 and the handler was built for the package-alias format, the key is derived again
 * from the seed, the hashed key alias and the app's package name. The header is then decrypted and
 * the entries are parsed from its output.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal class CryptoResponseHandler(
    private val identifier: String,
    private val context: Context
) : RecordCallback {
    public lateinit var initCallback: StorageInitListener

    override fun onRecordReceived(
        version: Int,
        identifier: String,
        keyAlias: String,
        tag: String,
        skipRead: Boolean,
        data: ByteArray,
        secret: ByteArray
    ) {
        // Set from deriveAndVerifyKey during recovery; true sends the listener onInitialized even
        // though maps were parsed.
        var isBuffer: Boolean
        var storageMaps: StorageMaps?
        try {
            // Parses with the identifier parameter, while the recovery check below uses the
            // constructor's identifier.
            storageMaps = SecureStorageCipher.parseContainer(identifier, secret, data)
            isBuffer = false
        } catch (e: SecureStorageSDKException) {
            // Only missing key data of this storage format is recovered by deriving the key again
            if (e.errorCode != -4305 || this.identifier != StorageStrings.packageAliasVersion) {
                initCallback.onInitFailed(e)
                return
            }
            val seedBytes = SecureKeyUtils.getSeedBytes()

            val sha = SecureStorageCipher.hashName(keyAlias)
            val pckgName = context.packageName

            isBuffer = SecureKeyUtils.deriveAndVerifyKey(
                version,
                tag,
                sha,
                pckgName,
                verifyOnDevice = false,
                seedBytes,
                secret
            )

            val cryptoResult = SecureStorageCipher.decryptHeader(identifier, secret)
            // Errors thrown during recovery are not caught here and reach the caller of
            // onRecordReceived.
            if (cryptoResult.returnCode != 0) SecureStorageSDKException.throwStorageError(cryptoResult.returnCode)

            storageMaps = SecureStorageCipher.parseEntries(
                data = cryptoResult.outputData,
                auxKey = data
            )
        }
        if (!skipRead && !isBuffer) {
            initCallback.onHandleReady(storageMaps)
        } else {
            initCallback.onInitialized()
        }
    }
}
