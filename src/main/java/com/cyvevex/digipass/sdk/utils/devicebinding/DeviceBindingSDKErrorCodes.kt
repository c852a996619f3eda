package com.cyvevex.digipass.sdk.utils.devicebinding

object DeviceBindingSDKErrorCodes {
    /**
     * Codes are negative, and most fall within the -4400 to -4406 band for parameter and
     * environment errors.
     */
    const val PARAMETERS_NULL = -4406
    const val CONTEXT_NULL = -4401
    const val PERMISSION_DENIED = -4402
    const val INTERNAL_ERROR = -4400
    const val SALT_TOO_SHORT = -4404
    const val UNIQUE_DATA_UNDEFINED = -4405
    const val SALT_NULL = -4403
    const val AUTHENTICATION_CANCELLED = -4406
    const val LEGACY_DECRYPTION_ERROR = -24431
    const val LEGACY_ENCRYPTION_ERROR = -24432
    /**
     * The -449xx codes cover key generation, biometric and StrongBox failures.
     */
    const val HMAC_KEYGEN_ERROR = -44910
    const val BIOMETRIC_UNSPECIFIED_ERROR = -44911
    const val BIOMETRIC_KEY_INVALIDATED = -44912
    const val BIOMETRIC_AUTH_NOT_ENROLLED_ERROR = -44913
    const val BIOMETRIC_NO_HARDWARE_ERROR = -44914
    const val USER_NOT_AUTHENTICATED = -44915
    const val STRONGBOX_UNAVAILABLE = -44916

}
