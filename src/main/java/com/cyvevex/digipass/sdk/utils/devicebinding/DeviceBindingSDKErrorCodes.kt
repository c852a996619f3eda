/*
 * Negative error codes carried in DeviceBindingSDKException.errorCode; DeviceBindingSDK throws the
 * null, permission, internal and UNIQUE_DATA_UNDEFINED ones from its fingerprint methods.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding

object DeviceBindingSDKErrorCodes {
    const val PARAMETERS_NULL = -4406
    const val CONTEXT_NULL = -4401
    const val PERMISSION_DENIED = -4402
    const val INTERNAL_ERROR = -4400
    const val SALT_TOO_SHORT = -4404
    const val UNIQUE_DATA_UNDEFINED = -4405
    const val SALT_NULL = -4403
    /**
     * Codes are not declared in numeric order, so check the whole list for clashes before adding
     * one; the two legacy codes use a separate range.
     */
    const val AUTHENTICATION_CANCELLED = -4414
    const val LEGACY_DECRYPTION_ERROR = -24431
    const val LEGACY_ENCRYPTION_ERROR = -24432
    /**
     * The -4409 to -4416 codes cover key generation, biometric and StrongBox failures.
     */
    const val HMAC_KEYGEN_ERROR = -4409
    const val BIOMETRIC_UNSPECIFIED_ERROR = -4412
    const val BIOMETRIC_KEY_INVALIDATED = -4415
    const val BIOMETRIC_AUTH_NOT_ENROLLED_ERROR = -4410
    const val BIOMETRIC_NO_HARDWARE_ERROR = -4411
    const val USER_NOT_AUTHENTICATED = -4413
    const val STRONGBOX_UNAVAILABLE = -4416

}
