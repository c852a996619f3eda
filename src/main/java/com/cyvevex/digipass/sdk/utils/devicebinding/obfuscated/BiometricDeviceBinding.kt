package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingBiometricAuthenticationCallback
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingWithBiometrics
import jsdk.ObfuscatedStrings
import javax.crypto.Mac

/**
 * Biometric-based device binding implementation.
 *
 * Requires biometric authentication to generate a MAC digest.
 * Supports StrongBox and invalidation options.
 */
class BiometricDeviceBinding(
    private val activity: FragmentActivity
) : DeviceBindingWithBiometrics {
    private val keyAlias: String = ObfuscatedStrings.get(6022)
    
    /**
     * Generates a biometric-authenticated device fingerprint.
     * 
     * Uses a keystore-backed key and requires biometric authentication
     * before the MAC over the developer input is computed.
     * 
     * @param input Developer-provided input (e.g., "Company/App IDENTIFIER"). Must be at least 64 characters.
     * @param callback Callback for handling authentication success or failure.
     * @param invalidatedByBiometricEnrollment If true, key will be invalidated on biometric enrollment changes.
     * @param useDeviceCredential If true, device credentials are allowed besides biometrics.
     * @param strongBox If true, use StrongBox hardware-backed keystore if available.
     * @throws DeviceBindingSDKException if input is invalid or biometric authentication fails.
     */
    override fun fingerprint(
        input: String,
        callback: DeviceBindingBiometricAuthenticationCallback,
        invalidatedByBiometricEnrollment: Boolean,
        useDeviceCredential: Boolean,
        strongBox: Boolean
    ) {
        // These checks and the availability check throw synchronously; only the later prompt
        // outcome arrives through the callback.
        if (input.isNullOrEmpty()) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
        }
        if (input.length < 64) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT)
        }
        // Availability is checked before any key is created, so unsupported devices fail without
        // creating a key.
        val canAuth = BiometricHelper.canAuthenticate(activity)
        if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricHelper.throwForErrorCode(activity, canAuth)
        }
        try {
            // The alias is derived per input, so a different input uses a different, separately
            // invalidated key.
            val derivedAlias = KeyStoreHelper.hashWithPrefix(input, keyAlias)
            val secretKey = KeyStoreHelper.getOrCreateKey(
                context = activity,
                keyAlias = derivedAlias,
                invalidatedByBiometricEnrollment = invalidatedByBiometricEnrollment,
                isUserAuthenticationRequired = true,
                strongBox = strongBox
            )
            val mac = Mac.getInstance(ObfuscatedStrings.get(6025))
            // init must happen before the prompt: the MAC is wrapped in the CryptoObject and
            // unlocked by the successful authentication.
            mac.init(secretKey)
            val cryptoObject = BiometricPrompt.CryptoObject(mac)
            BiometricHelper.authenticate(
                input = input,
                activity = activity,
                callback = callback,
                cryptoObject = cryptoObject,
                useDeviceCredential = useDeviceCredential
            )
        } catch (e: DeviceBindingSDKException) {
            // Rethrown so codes from throwForErrorCode and validation are kept rather than
            // becoming -4400.
            throw e
        } catch (e: SecurityException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PERMISSION_DENIED)
        }
        catch (e: KeyPermanentlyInvalidatedException) {
            throw DeviceBindingSDKException(
                DeviceBindingSDKErrorCodes.BIOMETRIC_KEY_INVALIDATED, e
            )
        } catch (e: Exception) {
            throw DeviceBindingSDKException(
                DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e
            )
        }
    }
}
