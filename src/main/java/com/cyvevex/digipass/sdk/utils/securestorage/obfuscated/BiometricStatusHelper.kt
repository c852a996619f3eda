package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity

import com.cyvevex.digipass.sdk.utils.securestorage.R
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException

/**
 * Contains a function checking whether biometric or device credential authentication is possible, as well as a
 * function throwing an SDK exception based on a biometric status code.
 */
internal object BiometricStatusHelper {
    /**
     * @return When the user can authenticate, [BiometricManager.BIOMETRIC_SUCCESS] is returned. Otherwise the
     * appropriate error in [BiometricManager] is returned.
     */
    fun getAuthenticationStatus(activity: FragmentActivity): Int {
        // Either strong biometrics or a device credential counts, so a device with only a PIN
        // still reports success.
        val acceptedAuthenticators =
            BiometricManager.Authenticators.DEVICE_CREDENTIAL or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
        return BiometricManager.from(activity).canAuthenticate(acceptedAuthenticators)
    }

    /**
     * This always throws; callers should invoke it only for a status other than success.
     */
    @Throws(SecureStorageSDKException::class)
    fun throwForBiometricError(activity: FragmentActivity, statusCode: Int) {
        when (statusCode) {
            // No enrolled biometrics maps to -4328, with a localized message attached as the
            // cause.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                val noBiometricsErrorMsg: String =
                    activity.getString(R.string.biometric_none_enrolled_error_msg)
                throw SecureStorageSDKException(
                    -4328,
                    Throwable(noBiometricsErrorMsg)
                )
            }
            // Missing biometric hardware maps to -4329.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                val biometricHardwareErrorMsg: String =
                    activity.getString(R.string.biometric_hardware_error_msg)
                throw SecureStorageSDKException(
                    -4329,
                    Throwable(biometricHardwareErrorMsg)
                )
            }
            else -> {
                val unspecifiedBiometricErrorMsg: String =
                    activity.getString(R.string.biometric_unspecified_error_msg)
                throw SecureStorageSDKException(
                    -4330,
                    Throwable(unspecifiedBiometricErrorMsg)
                )
            }
        }
    }
}
