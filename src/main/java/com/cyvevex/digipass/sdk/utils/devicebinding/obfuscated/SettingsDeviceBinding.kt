package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.provider.Settings
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.nio.charset.Charset
import java.util.Locale

/**
 * Settings-based device binding implementation.
 *
 * Uses a secure setting value combined with a developer-provided value and internal pepper.
 */
class SettingsDeviceBinding(private val context: Context) : DeviceBinding {
    /**
     * Upper-casing with Locale.US keeps the result the same regardless of the device locale, so
     * fingerprints stay stable.
     */
    fun getUpperSecureSettingValue(): String {
        val key = LookupKeys.getSettingsKey()
        // If the setting is absent, getString returns null and the call on it throws, which
        // fingerprint reports as -4400.
        return Settings.Secure.getString(context.contentResolver, key).uppercase(Locale.US)
    }

    /**
     * Generates a fingerprint from the device ID and developer input.
     * 
     * Combines the device ID with the provided input and hashes it to create
     * a unique device fingerprint.
     * 
     * @param input Developer-provided input (e.g., "Company/App IDENTIFIER"). Must be at least 64 characters.
     * @return A hexadecimal string representing the fingerprint.
     * @throws DeviceBindingSDKException if input is empty or too short.
     */
    override fun fingerprint(input: String): String {
        try {
            // The empty check runs first so empty input gives -4403 rather than the too-short code
            // -4404.
            if (input.isEmpty()) {
                throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
            }
            if (input.length < 64) {
                throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT)
            }
            // Order of the parts matters: any change in order or case yields a different hash and
            // breaks existing fingerprints.
            val concatenatedValues =
                getUpperSecureSettingValue() + input + LookupKeys.getPepper()
            val dataToHash = concatenatedValues.toByteArray(
                Charset.forName(ObfuscatedStrings.get(
            6081)))
            val result = UtilitiesSDK.hash(
                3.toByte(),
                dataToHash
            )
            if (result.returnCode != 0) {
                throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
            }
            return HexCodec.toHex(result.outputData)
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(
                DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e
            )
        }
    }
}
