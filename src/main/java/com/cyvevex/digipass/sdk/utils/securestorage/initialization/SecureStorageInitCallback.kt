package com.cyvevex.digipass.sdk.utils.securestorage.initialization

import androidx.fragment.app.FragmentActivity

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorage
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * The callback that you implement! The [onInitSuccess] function will be called if this library was able to successfully
 * create the secure storage.
 *
 * The [onInitFailed] function will be called if something went wrong when creating the secure storage. You can
 * inspect the returned [SecureStorageSDKException] to figure out why.
 */
public interface SecureStorageInitCallback {

    /*
    This requires FragmentActivity, rather than mere Activity, because the androidx.biometric prompt
    is built on a FragmentActivity.
     */
    public val fragmentActivity: FragmentActivity

    /**
     * Receives the created storage on success.
     */
    public fun onInitSuccess(secureStorage: SecureStorage)

    /**
     * Called instead of onInitSuccess when the storage could not be created; the exception
     * explains why.
     */
    public fun onInitFailed(secureStorageException: SecureStorageSDKException)
}
