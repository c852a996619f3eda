package com.cyvevex.digipass.sdk.utils.securestorage

import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageErrors

/**
 * Exception raised when an error occurs when using the Secure Storage SDK.
 *
 * @property errorCode the error code of the exception
 */
class SecureStorageSDKException(
    val errorCode: Int,
    override val cause: Throwable? = null,
) : Exception() {
    /**
     * Errors are identified by errorCode, and the cause, when present, keeps the underlying
     * exception.
     */
    companion object {
        @JvmStatic
        fun throwStorageError(error: Int): Nothing {
            StorageErrors.throwStorageError(error)
            throw IllegalStateException()
        }
    }
}
