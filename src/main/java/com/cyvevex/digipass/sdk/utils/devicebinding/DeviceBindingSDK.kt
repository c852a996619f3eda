package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.DeviceIdentifierProvider
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.HexCodec
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.nio.charset.Charset

@Deprecated(message = "")
object DeviceBindingSDK {

    /**
     * The version string of this SDK
     */
    @JvmField
    val VERSION: String = BuildConfig.VERSION

    /**
     * Creates a device fingerprint to be used for client device binding.
     *
     * @param salt a constant salt used in the creation of the device fingerprint
     * @param context the application context
     * @return a string representing the device fingerprint
     */
    @JvmStatic
    @Deprecated(message = "This method is no longer acceptable for getting fingerprints.\n Use the [DeviceBinding.createDeviceBinding] to get an instance of the DeviceBinding and" +
            "then use [DeviceBinding.fingerprint] to fetch the fingerprint.")
    @Throws(DeviceBindingSDKException::class)
    fun getDeviceFingerprint(salt: String?, context: Context?): String {
        // Every failure leaves as DeviceBindingSDKException, so callers only need to handle one
        // exception type.
        try {
            if (context == null) {
                throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.CONTEXT_NULL)
            }
            val provider = DeviceIdentifierProvider()
            val androidId = provider.getSecureSettingValue(context)
            val deviceIdentifier = provider.getDeviceIdentifier(context)
            // A null device identifier and a null salt are each replaced by a fixed string rather
            // than rejected. So a null salt still yields a fingerprint, unlike getFingerprint,
            // which throws SALT_NULL.
            val fingerprintParams = "${androidId}${deviceIdentifier ?: ObfuscatedStrings.get(11043)}" +
                    (salt ?: ObfuscatedStrings.get(11044))
            // The string is encoded with a fixed charset, so the same inputs hash to the same
            // bytes on every device locale.
            val rawFingerprint = fingerprintParams.toByteArray(Charset.forName(ObfuscatedStrings.get(11047)))
            // hash algorithm identifier 3 of UtilitiesSDK
            val hashResponse = UtilitiesSDK.hash(3.toByte(), rawFingerprint)
            // Any non-zero return code from the hash counts as failure, and its output must not be
            // used.
            if (hashResponse.returnCode != 0) {
                throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
            }
            return HexCodec.toHex(hashResponse.outputData)
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: SecurityException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PERMISSION_DENIED)
        } catch (e: Exception) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e)
        }
    }

    /**
     * Creates a device fingerprint to be used for client device binding.
     *
     * @param params mandatory the [DeviceBindingSDKParams] object containing the necessary parameters to create a fingerprint
     * @return a string representing the device fingerprint
     */
    @JvmStatic
    @Deprecated(message = "This method is no longer acceptable for generating fingerprints.\n Use the [DeviceBinding.createDeviceBinding] to get an instance of the DeviceBinding and" +
            "then use [DeviceBinding.fingerprint] to fetch the fingerprint.")
    @Throws(DeviceBindingSDKException::class)
    fun getFingerprint(params: DeviceBindingSDKParams?): String {
        if (params == null) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PARAMETERS_NULL)
        }
        val context = params.context ?: throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.CONTEXT_NULL)
        val salt = params.salt ?: throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
        // Order matters. Serial plus Android ID wins first, then serial alone, then Android ID
        // alone. Hardware is used only when both of those are off.
        if( params.isAndroidIdUsed && params.isSerialUsed){
          return  DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.SERIAL_WITH_ANDROID_ID).fingerprint(salt)
        }else if(params.isSerialUsed){
          return  DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.SERIAL).fingerprint(salt)
        }else if(params.isAndroidIdUsed){
            return DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.ANDROID_ID).fingerprint(salt)
        }else if(params.isHardwareUsed){
            return DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.HARDWARE).fingerprint(salt)
        }else {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.UNIQUE_DATA_UNDEFINED)
        }

    }

}
