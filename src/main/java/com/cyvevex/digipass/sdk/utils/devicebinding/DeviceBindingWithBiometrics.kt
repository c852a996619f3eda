package com.cyvevex.digipass.sdk.utils.devicebinding

import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.BiometricDeviceBinding

/**
 * This interface allows for the generation of fingerprints while unlocking a key using the native BiometricPrompt API.
 */
interface DeviceBindingWithBiometrics {

    companion object {


        fun createDeviceBindingWithBiometrics(activity: FragmentActivity)
        : DeviceBindingWithBiometrics {

            // The activity is needed because the prompt is shown from a FragmentActivity.
            return BiometricDeviceBinding(activity)
        }

    }


    /**
     * This method allows for the generation of fingerprints while unlocking a key using the native BiometricPrompt API.
     *   This callback method happens asynchronously and either [DeviceBindingBiometricAuthenticationCallback.onAuthenticationSucceeded]
     *       or [DeviceBindingBiometricAuthenticationCallback.onAuthenticationFailed] is called.
     *   @param salt The salt used to generate fingerprint, which shall be at least 16 bytes long.
     *   @param deviceBindingBiometricAuthenticationCallback An abstract Interface defining the necessary callbacks to handle async operations.
     *   @param  invalidateByBiometricEnrollment This parameter specifies whether the key is invalidated
     *       when a new biometric is enrolled.
     *   @param  fallbackOnDeviceCredential This parameter specifies whether to fall back to using device credentials.
     *       The device credentials can be the user's PIN, pattern, or password.
     *       Set this field to `true`
     *       if you require the user to authenticate with biometrics or device credentials.
     *       Set this field to `false` if you require users to authenticate with biometrics only.
     *   @param usesStrongBox This parameter helps specify if the SDK should favor the use of the strongbox
     */
    @Throws(DeviceBindingSDKException::class)
    fun fingerprint(
            salt : String,
            deviceBindingBiometricAuthenticationCallback : DeviceBindingBiometricAuthenticationCallback,
            invalidateByBiometricEnrollment : Boolean,
            fallbackOnDeviceCredential : Boolean,
            usesStrongBox : Boolean = true)

}
