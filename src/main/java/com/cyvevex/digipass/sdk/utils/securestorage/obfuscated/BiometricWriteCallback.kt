/*
 * Finishes a biometric-protected write: once the signed buffer arrives, the data is ciphered and
 * written with user authentication required, and the caller then hears of success or failure.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageImpl
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.SecureStorageBiometricWriteCallback

internal class BiometricWriteCallback(
    private val storage: SecureStorageImpl,
    private val biometricSettings: BiometricWriteProtectionSettings,
    private val plainData: ByteArray,
    private val callback: SecureStorageBiometricWriteCallback
) : StorageCallback {
    override fun onData(bufferString: ByteArray) {
        // Device-credential fallback follows the caller's settings, while user authentication is
        // required on every write through this callback.
        storage.cipherAndWriteData(
            bufferString = bufferString,
            fragmentActivity = biometricSettings.fragmentActivity,
            requireUserAuth = true,
            useDeviceCredentialAllowed = biometricSettings.fallbackToDeviceCredential
        )
        ArrayWiper.wipe(plainData)
        ArrayWiper.wipe(bufferString)
        // Success is reported only after the write returns and both buffers are wiped.
        callback.onWriteSuccess()
    }

    override fun onError(e: SecureStorageSDKException) {
        ArrayWiper.wipe(plainData)
        callback.onWriteFailed(e)
    }
}
