/*
 * Resumes one stored record after biometric signing: a signed buffer goes to the owner's result
 * handling, and a failure goes to the owner's init listener.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

internal class BiometricDecryptCallback(
    private val owner: BiometricStorageHandler,
    private val identifier: String,
    private val data: ByteArray,
    private val bool: Boolean,
    private val sig: ByteArray
) : StorageCallback {
    override fun onData(bufferString: ByteArray) {
        owner.handleCryptoResult(
            identifier,
            bufferString,
            data,
            bool
        )
        // Both buffers are wiped only after handleCryptoResult returns, because that call parses
        // the signed buffer.
        ArrayWiper.wipe(sig)
        ArrayWiper.wipe(bufferString)
    }

    override fun onError(e: SecureStorageSDKException) {
        ArrayWiper.wipe(sig)
        owner.initCallback.onInitFailed(e)
    }
}
