package com.cyvevex.digipass.sdk.utils.securestorage.biometrics

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * The callback that you implement! The [onWriteSuccess] function will be called if the raw bytes were successfully
 * written, along with all that comes with it (ex. secure key generation, biometric prompt, etc...).
 *
 * The [onWriteFailed] function will be called if something went wrong with the write. You can inspect the returned
 * [SecureStorageSDKException] to figure out why you had a problem.
 */
public interface SecureStorageBiometricWriteCallback {

    /**
     * Called once the bytes are written, after any key generation and biometric prompt the write
     * needed.
     */
    public fun onWriteSuccess()

    /**
     * Receives the failure instead of success; the exception carries the reason.
     */
    public fun onWriteFailed(secureStorageSDKException: SecureStorageSDKException)
}
