/*
 * Collects a salt, a context and three switches that DeviceBindingSDK.getFingerprint reads to
 * choose a fingerprint type. Both constructor values may be null; getFingerprint rejects a null
 * one only when called. Each switch starts false and changes only through its use method.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding

import android.content.Context

@Deprecated(message = "This class is deprecated and will be removed in a future release.")
class DeviceBindingSDKParams constructor(@Deprecated("This field is deprecated and should no longer be used") val salt: String?,
                                            @Deprecated("This field is deprecated and should no longer be used") val context: Context?) {

    @Deprecated("The serial number is no longer available starting with android Q. Devices already using this method before upgrading to Android Q will still be able to use\n" +
            "      the serial to generate the device Fingerprint. Otherwise a random ID will be used in its place.\n      ")
    var isSerialUsed = false
        private set
    @Deprecated("This field is deprecated and should no longer be used")
    var isAndroidIdUsed = false
        private set
    @Deprecated("This field is deprecated and should no longer be used")
    var isHardwareUsed = false
        private set

    /**
     * If serial and Android ID are both set, getFingerprint uses SERIAL_WITH_ANDROID_ID; hardware
     * applies only when neither is set, and all false throws UNIQUE_DATA_UNDEFINED.
     */
    fun useSerial( serialUsed: Boolean) {
        this.isSerialUsed = serialUsed
    }

    fun useAndroidId( androidIdUsed: Boolean) {
        this.isAndroidIdUsed = androidIdUsed
    }

    fun useHardware(hardwareUsed: Boolean) {
        this.isHardwareUsed = hardwareUsed
    }



}
