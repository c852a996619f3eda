package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageImpl
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback

internal class StorageInitCallbackRelay(
    private val callback: SecureStorageInitCallback,
    private val storage: SecureStorageImpl
) : StorageInitListener {
    /**
     * A null map still reports success, and the storage keeps whatever content it already had.
     */
    override fun onHandleReady(maps: StorageMaps?) {
        maps?.let { storage.setStorage(it) }
        callback.onInitSuccess(storage)
    }

    override fun onInitFailed(e: SecureStorageSDKException) {
        callback.onInitFailed(e)
    }

    /**
     * Reaching the initialized state without a readable content counts as a failure (-4325) for
     * the caller.
     */
    override fun onInitialized() {
        callback.onInitFailed(SecureStorageSDKException(-4325))
    }
}
