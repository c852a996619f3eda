package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.security.keystore.UserNotAuthenticatedException

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.cyvevex.digipass.sdk.utils.securestorage.R
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings

import javax.crypto.Mac
import javax.crypto.SecretKey

import jsdk.ObfuscatedStrings

internal object BiometricCryptoHelper {

    /**
     * Convenience function that will try to see if the alias has a key to be used. If not, it will
     * generate a new one.
     *
     * - settings The settings that were passed on when the setter was called.
     *
     * @throws SecureStorageSDKException If an exception originated from within the Android keystore API.
     */
    @Throws(SecureStorageSDKException::class)
    fun signWithBiometricSettings(
        alias: String,
        data: ByteArray,
        settings: BiometricWriteProtectionSettings,
        callback: BiometricWriteCallback
    ) {
        // The keystore entry is looked up under a hashed id built from the seed, the default alias
        // and the caller's alias.
        val hashedId = SecureKeyUtils.buildHashedId(
            SecureKeyUtils.getSeedBytes(),
            SecureKeyUtils.defaultKeyAlias,
            alias
        )
        var secretKey = SecureKeyUtils.findSecretKey(hashedId)
        // An existing key is reused, so a changed timeout in the settings only affects newly
        // generated keys.
        secretKey = secretKey ?: SecureKeyUtils.generateAuthBoundKey(
            activity = settings.fragmentActivity,
            keyAlias = hashedId,
            timeout = settings.timeout
        )
        // The prompt appears only if the key needs a fresh authentication; otherwise signing
        // happens at once.
        signWithPrompt(
            fragmentActivity = settings.fragmentActivity,
            fallbackToDeviceCredential = settings.fallbackToDeviceCredential,
            data = data,
            key = secretKey,
            callback = callback
        )
    }

    @Throws(SecureStorageSDKException::class)
    fun signWithExistingKey(
        alias: String,
        activity: FragmentActivity,
        fallbackToDeviceCredential: Boolean,
        data: ByteArray,
        callback: BiometricDecryptCallback
    ) {
        val hashedId = SecureKeyUtils.buildHashedId(
            SecureKeyUtils.getSeedBytes(),
            SecureKeyUtils.defaultKeyAlias,
            alias
        )
        // Unlike the write path, no key is generated here; a missing key is an error.
        val secretKey = SecureKeyUtils.findSecretKey(hashedId)
            ?: throw SecureStorageSDKException(-4331)
        signWithPrompt(
            fragmentActivity = activity,
            fallbackToDeviceCredential = fallbackToDeviceCredential,
            data = data,
            key = secretKey,
            callback = callback
        )
    }

    /**
     * Prompts the user to sign stuff with the secret key.
     *
     * @param fragmentActivity The activity that will hold the biometric prompt.
     * @param fallbackToDeviceCredential Whether to fall back to device credential.
     * @param data The data to sign.
     * @param key The key used for the signing process.
     * @param callback The callback to get result from the Android keystore API.
     */
    @Throws(SecureStorageSDKException::class)
    fun signWithPrompt(
        fragmentActivity: FragmentActivity,
        fallbackToDeviceCredential: Boolean,
        data: ByteArray,
        key: SecretKey,
        callback: StorageCallback
    ) {
        // Signing is attempted first without a prompt, which succeeds while the key is still
        // within its authentication validity window.
        try {
            // Try to sign immediately; this works when the key does not need a fresh authentication.
            val mac = Mac.getInstance(ObfuscatedStrings.get(10054))
            mac.init(key)
            val signedText = mac.doFinal(data)
            callback.onData(signedText)
        } catch (e: UserNotAuthenticatedException) {
            // Authentication is needed.
            val macAuthenticationCallback =
                MacAuthenticationCallback(callback = callback, key = key, data = data)
            // The MAC is retried inside the authentication callback once the user has
            // authenticated.
            val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
                .setTitle(fragmentActivity.getString(R.string.biometric_prompt_title_text))
                .setSubtitle(fragmentActivity.getString(R.string.biometric_prompt_subtitle_text))


            // With device credential allowed, the prompt has no negative button, because the two
            // cannot be combined and the credential screen supplies its own cancel.
            if (fallbackToDeviceCredential) {
                promptInfoBuilder.setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                            or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
                // It's not possible to offer the PIN/password authentication option and the canceling
                // option at the same time. So when biometrics AND device credential is chosen, we will leave out the
                // Cancel button.
            } else {
                // Biometric-only prompts must set a negative button text, or building the prompt
                // info fails.
                promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    .setNegativeButtonText(
                        fragmentActivity.getString(R.string.biometric_prompt_cancel)
                    )
            }

            val promptInfo = promptInfoBuilder.build()

            // Results are delivered on the main thread of the given activity.
            val executor = ContextCompat.getMainExecutor(fragmentActivity)
            val biometricPrompt = BiometricPrompt(
                fragmentActivity,
                executor,
                macAuthenticationCallback
            )

            biometricPrompt.authenticate(promptInfo)
        }
    }
}
