/*
 * Checks whether strong biometrics or a device credential can be used, turns an unusable state
 * into a DeviceBindingSDKException, and shows a biometric prompt bound to a crypto object.
 * BiometricDeviceBinding calls canAuthenticate first, then throwForErrorCode on any status other
 * than BIOMETRIC_SUCCESS, and only then authenticate with a CryptoObject wrapping an initialized
 * Mac. The outcome never comes back from authenticate. It reaches the caller's callback later, on
 * the main thread, through a BiometricAuthenticationAdapter.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.R
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException

/**
 * Helper for biometric authentication.
 *
 * Handles biometric availability checks and authentication prompts.
 */
object BiometricHelper {
    /**
     * Either authenticator is enough to pass. A device with only a screen lock therefore returns
     * BIOMETRIC_SUCCESS here, even when buildPromptInfo later allows strong biometrics alone.
     */
    fun canAuthenticate(activity: FragmentActivity): Int {
        val biometricManager = BiometricManager.from(activity)
        return biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
            BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
    }
    
    /**
     * Always throws. No enrollment and no hardware get their own codes, and any other status, such
     * as hardware unavailable, falls to BIOMETRIC_UNSPECIFIED_ERROR, with a localized message from
     * resources as the cause.
     */
    fun throwForErrorCode(context: Context, errorCode: Int) {
        val msg: String
        val error: Int
        
        when (errorCode) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                error = DeviceBindingSDKErrorCodes.BIOMETRIC_AUTH_NOT_ENROLLED_ERROR
                msg = context.getString(R.string.biometric_none_enrolled_error_msg)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                error = DeviceBindingSDKErrorCodes.BIOMETRIC_NO_HARDWARE_ERROR
                msg = context.getString(R.string.biometric_hardware_error_msg)
            }
            else -> {
                error = DeviceBindingSDKErrorCodes.BIOMETRIC_UNSPECIFIED_ERROR
                msg = context.getString(R.string.biometric_unspecified_error_msg)
            }
        }
        
        throw DeviceBindingSDKException(error, Throwable(msg))
    }

    fun buildPromptInfo(context: Context, useDeviceCredential: Boolean): BiometricPrompt.PromptInfo {
        val title = context.getString(R.string.biometric_prompt_title_text)
        val subtitle = context.getString(R.string.biometric_prompt_subtitle_text)
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)

        // With device credentials allowed, no negative button text is set, as the prompt library
        // rejects both together; without them, it requires one. Below API 30 the library takes no
        // device credential with a crypto object, so the prompt is biometric only there.
        if (useDeviceCredential && SdkLevelHelper.instance.sdkVersion >= 30) {
            promptInfoBuilder.setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        } else {
            promptInfoBuilder
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(context.getString(R.string.biometric_prompt_cancel))
        }

        return promptInfoBuilder.build()
    }
    
    fun authenticate(
        input: String,
        activity: FragmentActivity,
        callback: DeviceBindingBiometricAuthenticationCallback,
        cryptoObject: BiometricPrompt.CryptoObject,
        useDeviceCredential: Boolean
    ) {
        val promptInfo = buildPromptInfo(activity, useDeviceCredential)
        // Runs the adapter's callbacks on the main thread.
        val executor = ContextCompat.getMainExecutor(activity)
        
        // The input string becomes the challenge that the Mac is computed over after success.
        val authCallback = BiometricAuthenticationAdapter(input, callback)
        val biometricPrompt = BiometricPrompt(activity, executor, authCallback)
        
        // Returns at once. The Mac inside cryptoObject becomes usable only once the user
        // authenticates, which is when the adapter's success callback runs.
        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }
}
