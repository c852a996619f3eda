package com.cyvevex.digipass.sdk.utils.securestorage.biometrics

import androidx.fragment.app.FragmentActivity

/**
 * Settings around the biometric write protection to be used. You can specify which activity to refer to for the
 * biometric prompt, the timeout, and whether to fallback to device credential (PIN/PWD/...) or not.
 *
 * @param fragmentActivity The activity that will be used to show the prompt.
 * @param timeout The amount of time after a successful authentication where the Android keystore can be accessed
 * again without having to re-authenticate via a biometric prompt.
 * @param fallbackToDeviceCredential option to whether we should fallback to device credential (such as PIN/password) or not.
 * If we choose to fall back to device credential, we can't add the CANCEL button to the prompt. The device credential
 * prompt intrinsically has a CANCEL button for the user.
 */
public data class BiometricWriteProtectionSettings(
    val fragmentActivity: FragmentActivity,
    val timeout: Int,
    val fallbackToDeviceCredential: Boolean
)
