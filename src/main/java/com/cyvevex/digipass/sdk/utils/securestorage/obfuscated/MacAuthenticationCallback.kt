package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import androidx.biometric.BiometricPrompt

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

import javax.crypto.Mac
import javax.crypto.SecretKey

/**
 * Convenience class that will take care of using the now authenticated key to initialize the
 * [Mac] object and then send the signed data through the callback.
 *
 * @param callback The callback that will receive the signed bytes.
 * @param key This is the key we are using to initialize the [Mac] object.
 * @param data The data that we will sign.
 */
internal class MacAuthenticationCallback(
    private val callback: StorageCallback,
    private val key: SecretKey,
    private val data: ByteArray
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Any prompt error, including the user cancelling, is reported as the same SDK error, and no
     * signature is produced.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        callback.onError(SecureStorageSDKException(-4332))
    }

    // Once authentication has succeeded, the SecretKey object is now authenticated.
    // This means it can now be used for cryptographic operations.
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The key only becomes usable for the MAC after this authentication, so the MAC is
        // computed here rather than before the prompt.
        super.onAuthenticationSucceeded(result)

        val mac = Mac.getInstance(jsdk.ObfuscatedStrings.get(10049))
        mac.init(key)
        val macText = mac.doFinal(data)
        // The MAC result is the only value delivered to the callback on success.
        callback.onData(macText)
    }
}
