package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.nio.charset.Charset

/**
 * Composite device binding implementation.
 *
 * Combines a secure setting value, the binding ID and developer input.
 */
class CompositeDeviceBinding(private val context: Context) : DeviceBinding {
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
    override fun fingerprint(input: String) : String {
        try {
            with(StringBuilder()) {
                if (input.isEmpty()) {
                    throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
                }
                if (input.length < 64) {
                    throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT)
                }
                // The same upper-cased setting value as SettingsDeviceBinding is used, so both
                // bindings share that part of the input.
                val secureSettingValue = SettingsDeviceBinding(context).getUpperSecureSettingValue()
                append(secureSettingValue)
                // The binding ID goes between the setting value and the input; changing this order
                // changes every fingerprint.
                val bindingId = DeviceBindingImpl(context).getBindingId()
                append(bindingId)
                append(input)
                val pepper = LookupKeys.getPepper()
                append(pepper)
                val dataToHash = toString().toByteArray(
                    Charset.forName(ObfuscatedStrings.get(
                6063)))
                val result = UtilitiesSDK.hash(
                    3.toByte(),
                    dataToHash
                )
                // A non-zero return code from the hash is treated as a generic failure, -4400.
                if (result.returnCode != 0) {
                    throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
                }
                return HexCodec.toHex(result.outputData)
            }
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e)
        }
    }
}
