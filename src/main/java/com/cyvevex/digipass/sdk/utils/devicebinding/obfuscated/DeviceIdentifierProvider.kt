package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import jsdk.ObfuscatedStrings

/**
 * Provides access to device identifiers.
 *
 * Handles retrieval of a secure setting value, IMEI/MEID and device ID, with a stored fallback.
 */
class DeviceIdentifierProvider {
    /**
     * Retrieves the IMEI or MEID, based on the phone type detected.
     *
     * @param telephonyManager The telephony manager.
     */
    private fun readImeiOrMeid(telephonyManager: TelephonyManager): String? {
        // Only GSM and CDMA phones yield an identifier; other phone types, including none, give
        // null.
        return when (telephonyManager.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> telephonyManager.getImei(0)
            TelephonyManager.PHONE_TYPE_CDMA -> telephonyManager.getMeid(0)
            else -> null
        }
    }
    
    /**
     * Retrieves the device ID, or null if it cannot be read.
     *
     * @param context Context to access system services.
     */
    private fun readDeviceId(context: Context): String? {
        try {
            val telephonyManager = context.getSystemService(ObfuscatedStrings.get(8645)) as TelephonyManager
            // API 26 and later use the slot-indexed IMEI or MEID calls; older levels fall back to
            // the deprecated getDeviceId.
            return if (SdkLevelHelper.instance.sdkVersion >= 26) {
                readImeiOrMeid(telephonyManager)
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.getDeviceId(0)
            }
        } catch (e: SecurityException) {
            requireDeviceIdPermission(context)
            return null
        }
    }

    fun getSecureSettingValue(context: Context): String? {
        val key = LookupKeys.getSettingsKey()
        return Settings.Secure.getString(context.contentResolver, key)
    }

    fun getDeviceIdentifier(context: Context): String? {
        val secureSettingValue = getSecureSettingValue(context)
        val prefs = context.getSharedPreferences(BindingStorage.storageKeyName, Context.MODE_PRIVATE)
        val storage = BindingStorage(prefs, secureSettingValue)
        // Above API 28 no hardware identifier is read; only an ID saved earlier is returned, which
        // may be null.
        if (SdkLevelHelper.instance.sdkVersion > 28) {
            return storage.loadBindingId()
        }
        // A freshly read ID is saved first, so later calls above API 28 can still load it; if none
        // is read, the stored value is used.
        return readDeviceId(context)?.also(storage::saveBindingId)
            ?: storage.loadBindingId()
    }

    /**
     * Ensures the app holds the permission needed to read the device ID
     * and throws a DeviceBindingSDKException otherwise.
     *
     * @param context the Context to verify permission.
     */
    private fun requireDeviceIdPermission(context: Context) {
        val res = ContextCompat.checkSelfPermission(context, ObfuscatedStrings.get(8644))
        if (res != PackageManager.PERMISSION_GRANTED) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PERMISSION_DENIED)
        }
    }
}
