package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import jsdk.ObfuscatedStrings
import javax.crypto.Mac

/**
 * MAC-based device binding implementation.
 *
 * Uses a keystore-backed key and developer input to generate a MAC digest.
 */
class MacDeviceBinding(
    private val context: Context,
    private val strongBox: Boolean
) : DeviceBinding {

    private fun getKeySalt(): String {
        val bytes = ByteArray(25)
        val codes = intArrayOf(
            79, 111, 103, 80, 116, 100, 104, 88, 76, 108, 124, 98,
            111, 104, 76, 102, 126, 117, 123, 125, 115, 74, 69, 82, 71
        )
        for (i in codes.indices) {
            bytes[i] = (i xor codes[i]).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }
    
    /**
     * Generates a MAC-based device fingerprint.
     * 
     * Uses a keystore-backed key to compute a MAC over the developer input.
     * 
     * @param input Developer-provided input (e.g., "Company/App IDENTIFIER"). Must be at least 64 characters.
     * @return A hexadecimal string representing the MAC digest.
     * @throws DeviceBindingSDKException if input is invalid or MAC generation fails.
     */
    override fun fingerprint(input: String): String {
        // Validation runs outside the try block, so these codes never pass through the generic
        // handlers.
        if (input.isNullOrEmpty()) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
        }
        if (input.length < 64) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT)
        }
        try {
            val keySalt = getKeySalt()
            // The key alias is derived from the input, so each distinct input gets its own key and
            // the same input always reuses it.
            val keyAlias = KeyStoreHelper.hashWithPrefix(input, keySalt)
            val secretKey = KeyStoreHelper.getOrCreateKey(
                context = context,
                keyAlias = keyAlias,
                invalidatedByBiometricEnrollment = false,
                strongBox = strongBox
            )
            val mac = Mac.getInstance(ObfuscatedStrings.get(6043))
            mac.init(secretKey)
            // toByteArray uses UTF-8 by default, so the MAC is over the UTF-8 bytes of the input.
            val macBytes = mac.doFinal(input.toByteArray())
            return HexCodec.toHex(macBytes)
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: SecurityException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PERMISSION_DENIED)
        } catch (e: Exception) {
            throw DeviceBindingSDKException(
                DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e
            )
        }
    }
}
