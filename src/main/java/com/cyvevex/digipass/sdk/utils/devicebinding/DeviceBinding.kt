package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.CompositeDeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.DeviceBindingImpl
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.MacDeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.SettingsDeviceBinding

/**
 * The `DeviceBinding` interface represents an SDK Fingerprint to be used in the inputs of the DIGIPASS SDK, such as _Activation parameters_, in order to implement Client Device binding.
 */
interface DeviceBinding {

    /**
     * VERSION mirrors the build configuration, so it always matches the library build.
     */
    companion object {
        val VERSION: String = BuildConfig.VERSION

        /**
         * Lower bound on salt length for the implementations. The biometric fingerprint documents
         * salts of at least 16 bytes.
         */
        const val MINIMUM_SALT_LENGTH = 16

        @JvmStatic
        fun createDeviceBinding(context: Context, type: FingerprintType): DeviceBinding {
            // Each value maps to exactly one implementation. HARDWARE falls into the else
            // branch and gets MacDeviceBinding with true, while HARDWARE_WITH_TEE passes
            // false. Adding a new enum value would silently land in the else branch too.
            return when (type) {
                FingerprintType.SERIAL -> DeviceBindingImpl(context)
                FingerprintType.ANDROID_ID -> SettingsDeviceBinding(context)
                FingerprintType.SERIAL_WITH_ANDROID_ID -> CompositeDeviceBinding(context)
                FingerprintType.HARDWARE_WITH_TEE -> MacDeviceBinding(context, false)
                else -> MacDeviceBinding(context, true)
            }
        }
    }

    /**
     * Implementations report failures as DeviceBindingSDKException carrying one of the
     * DeviceBindingSDKErrorCodes values.
     */
    @Throws(DeviceBindingSDKException::class)
    fun fingerprint(salt : String) : String

    enum class FingerprintType {

        SERIAL, ANDROID_ID, SERIAL_WITH_ANDROID_ID, HARDWARE_WITH_TEE, HARDWARE;


        companion object {
            /**
             * Shared strings for deprecation messages that point callers at HARDWARE.
             */
            const val replaceWithExpr = "FingerprintType.HARDWARE"
            const val deprecationMsg = "The HARDWARE option should be used instead."
        }


    }




}
