/*
 * Turns biometric prompt outcomes into calls on a DeviceBindingBiometricAuthenticationCallback. On
 * success, the Mac carried by the authenticated crypto object computes a digest over the challenge
 * string, and the digest is passed on as hex. Every error, failed attempt or exception becomes a
 * DeviceBindingSDKException whose code is picked by its cause. BiometricHelper.authenticate builds
 * one adapter per prompt, with the developer input as the challenge.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.security.keystore.UserNotAuthenticatedException
import androidx.biometric.BiometricPrompt
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException

/**
 * Adapter for biometric authentication callbacks.
 *
 * Bridges the biometric prompt callbacks to DeviceBindingBiometricAuthenticationCallback.
 */
class BiometricAuthenticationAdapter(
    private val challenge: String,
    private val callback: DeviceBindingBiometricAuthenticationCallback
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Only the prompt's cancel button counts as a cancellation, and that button exists only
        // when buildPromptInfo leaves device credentials out. Every other error code, such as
        // lockout or dismissal, reports INTERNAL_ERROR with the prompt's message as the cause.
        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            callback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    DeviceBindingSDKErrorCodes.AUTHENTICATION_CANCELLED,
                    Throwable(errString.toString(), Throwable())
                )
            )
        } else {
            callback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    DeviceBindingSDKErrorCodes.INTERNAL_ERROR,
                    Throwable(errString.toString(), Throwable())
                )
            )
        }
    }

    /**
     * Called for each unrecognized biometric while the prompt stays open, so one prompt can report
     * several failures before its final result.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        callback.onAuthenticationFailed(
            DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
        )
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        try {
            // The Mac's key needs user authentication, so doFinal is only valid after this
            // success. A missing crypto object or Mac yields null bytes.
            val cryptoBytes = result.cryptoObject?.mac
                ?.doFinal(challenge.toByteArray())
            val cryptoAsHex = HexCodec.toHex(cryptoBytes)
            callback.onAuthenticationSucceeded(cryptoAsHex)
        } catch (e: UserNotAuthenticatedException) {
            callback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    DeviceBindingSDKErrorCodes.USER_NOT_AUTHENTICATED,
                    Throwable(e)
                )
            )
        } catch (e: Exception) {
            callback.onAuthenticationFailed(
                DeviceBindingSDKException(
                    DeviceBindingSDKErrorCodes.INTERNAL_ERROR,
                    Throwable(e)
                )
            )
        }
    }
}
