/*
 * Derives a device fingerprint. A per-install UUID is kept encrypted in private shared
 * preferences, seeded with the device identifier from Settings.Secure. It is joined with a
 * caller-supplied salt and a fixed pepper, hashed, and returned as uppercase hex. getBindingId
 * creates and persists the UUID on first use and reads it back afterwards. The fingerprint for a
 * given salt therefore stays the same while the stored value and the device identifier are
 * unchanged.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.HexCodec.toHex
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.util.Locale
import java.util.UUID

/**
 *  An implementation of the Device Binding
 *  A unique identifier will be generated on the device and stored on specific location in the device
 *
 * @property context
 */
class DeviceBindingImpl(private val context: Context) : DeviceBinding {

    override fun fingerprint(input: String): String {
        try {
            // Empty is checked first because an empty input is also shorter than 64 characters; a
            // 63-character salt gives SALT_TOO_SHORT.
            if (input.isEmpty()) throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_NULL)
            if (input.length < 64) throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT)

            val bindingId = getBindingId()
            val material = bindingId + input + LookupKeys.getPepper()
            val response = UtilitiesSDK.hash(3.toByte(), material.toByteArray(charset(ObfuscatedStrings.get(6198))))
            if (response.returnCode != 0) throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
            return response.outputData.toHex()
        } catch (e: DeviceBindingSDKException) {
            throw e
        } catch (e: Exception) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, e)
        }
    }

    /** Returns the stored UUID, or a newly generated one if none is stored. */
    private fun readOrCreateUuid(storage: BindingStorage): String =
        storage.loadUuid() ?: UUID.randomUUID().toString()



    fun getBindingId(): String {
        val deviceId  = this.readDeviceId()
        val prefs     = context.getSharedPreferences(
            BindingStorage.storageKeyName,Context.MODE_PRIVATE)
        val storage   = BindingStorage(prefs, deviceId)
        val id        = readOrCreateUuid(storage)
        // BindingStorage writes only when no value is stored yet, so this persists a fresh UUID
        // once and changes nothing when the UUID was loaded.
        storage.saveUuid(id)

        // Uppercasing with Locale.US keeps the id, and so the hashed material, independent of the
        // device's default locale.
        return id.uppercase(Locale.US)
    }

    private fun readDeviceId(): String {
        return Settings.Secure.getString(
            context.contentResolver, LookupKeys.getSettingsKey())
    }

    private fun readSerial(context: Context): String? = try {
        // Build.getSerial throws SecurityException without the needed permission; checkPermission
        // then throws PERMISSION_DENIED if it is not granted, otherwise null is returned.
        Build.getSerial()
    } catch (ex: SecurityException) {
        checkPermission(context)
        null
    }

    private fun checkPermission(context: Context) {
        if (ContextCompat.checkSelfPermission(context,ObfuscatedStrings.get(6193)
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.PERMISSION_DENIED)
        }

    }

}
