/*
 * Turns one stored record into an init outcome, either directly or after a biometric signature
 * over the record's secret. onRecordReceived picks the path from one character of the identifier.
 * Both paths end in handleCryptoResult, which reports parsed maps, plain initialization or failure
 * to initCallback, so initCallback must be assigned before any record arrives.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import jsdk.ObfuscatedStrings

internal class BiometricStorageHandler(
    private val activity: FragmentActivity?
) : RecordCallback {
    public lateinit var initCallback: StorageInitListener
    fun handleCryptoResult(
        identifier: String,
        data: ByteArray,
        cipheredData: ByteArray,
        bool: Boolean
    ) {
        try {
            // With the skip flag set, nothing is parsed and the listener only hears onInitialized.
            if(!bool) {
                val storageMaps = SecureStorageCipher.parseContainer(identifier, data, cipheredData)
                initCallback.onHandleReady(storageMaps)
            } else {
                initCallback.onInitialized()
            }
        } catch (e: SecureStorageSDKException) {
            initCallback.onInitFailed(e)
        }
    }

    override fun onRecordReceived(
        version: Int,
        identifier: String,
        keyAlias: String,
        tag: String,
        skipRead: Boolean,
        data: ByteArray,
        secret: ByteArray
    ) {
        try {
            // Takes the fifth character, so "abcdefg" gives "e"; an identifier shorter than five
            // characters throws here and ends up as error -4300.
            val char: String = identifier.substring(4, 5)

            if (char == ObfuscatedStrings.get(9558)) {
                // On this path the stored secret itself is passed where the signed buffer goes on
                // the biometric path.
                handleCryptoResult(
                    identifier,
                    data = secret,
                    cipheredData = data,
                    bool = skipRead
                )
            }
            else {
                val fragmentActivity = activity ?: throw SecureStorageSDKException(-4333)
                val cb = BiometricDecryptCallback(
                    owner = this,
                    identifier = identifier,
                    data = data,
                    bool = skipRead,
                    sig = secret
                )

                BiometricCryptoHelper.signWithExistingKey(
                    alias = keyAlias,
                    activity = fragmentActivity,
                    fallbackToDeviceCredential = (char == ObfuscatedStrings.get(9559)),
                    data = secret,
                    callback = cb
                )
            }
        } catch (e: SecureStorageSDKException) {
            // SDK errors pass through with their codes intact; only other exceptions become -4300.
            throw e
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }
}
