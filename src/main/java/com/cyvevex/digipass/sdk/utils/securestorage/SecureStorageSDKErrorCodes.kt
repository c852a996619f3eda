/*
 * Holds the integer codes carried by SecureStorageSDKException.errorCode. Every code is negative
 * and lies from -4301 to -4336, and no two constants share a value. No constant is -4314 or -4334.
 * The values are compile-time constants, so callers can compare them directly or use them in when
 * branches.
 */
package com.cyvevex.digipass.sdk.utils.securestorage

/**
 * Secure Storage error codes.
 */
object SecureStorageSDKErrorCodes {
    const val UNREADABLE_STORAGE = -4301
    const val INITIALIZATION_FRAGMENTACTIVITY_NULL = -4302
    const val BIOMETRIC_AUTHENTICATION_ERROR = -4303
    const val BIOMETRIC_AUTHENTICATION_FAILED = -4304
    const val BIOMETRIC_KEY_NOT_FOUND = -4305
    /**
     * SecureStorage.delete throws this code when it is given a null context.
     */
    const val CONTEXT_NULL = -4306
    const val BIOMETRIC_NO_HARDWARE_ERROR = -4307
    const val BIOMETRIC_AUTH_NOT_ENROLLED_ERROR = -4308
    const val BIOMETRIC_UNSPECIFIED_ERROR = -4309
    const val INVALID_TIMEOUT_VALUE = -4310

    const val INTERNAL_ERROR = -4311
    const val UNSUPPORTED_VERSION = -4312
    const val INCORRECT_GETTER = -4313
    const val ERROR_IO_KEY_STORE = -4315
    const val ERROR_NO_SUCH_ALGORITHM_KEY_STORE = -4316
    const val ERROR_NO_SUCH_PROVIDER_KEYSTORE = -4317
    const val ERROR_INVALID_ALGORITHM_KEYSTORE = -4318
    const val ERROR_ANDROID_KEY_STORE = -4319
    const val STORAGE_NAME_NULL = -4320
    const val STORAGE_NAME_INCORRECT_LENGTH = -4321
    const val STORAGE_NAME_INCORRECT_FORMAT = -4322
    const val KEY_NULL = -4323
    const val KEY_INCORRECT_LENGTH = -4324
    const val KEY_INCORRECT_FORMAT = -4325
    const val VALUE_NULL = -4326
    const val VALUE_INCORRECT_FORMAT = -4327
    const val ITERATION_COUNT_INCORRECT = -4328
    const val UNKNOWN_STORAGE = -4329
    const val STORAGE_CORRUPTED_HMAC_INCONSISTENT = -4330
    const val STORAGE_CORRUPTED_KEY_CORRUPTED = -4331
    const val ERROR_LOADING_ANDROID_KEY_STORE = -4332
    const val UNKNOWN_KEY = -4333
    const val UNRECOVERABLE_KEY = -4335
    const val MIGRATION_ERROR = -4336
}
