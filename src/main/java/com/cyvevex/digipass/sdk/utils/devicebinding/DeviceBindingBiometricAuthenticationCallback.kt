package com.cyvevex.digipass.sdk.utils.devicebinding

/**
 * An abstract Interface defining the necessary callbacks to handle async operations
 */
interface DeviceBindingBiometricAuthenticationCallback {


    /**
     * Exactly one of these is invoked per fingerprint request, and it may run after the request
     * call has returned.
     */
    fun onAuthenticationSucceeded(fingerprint : String)
    fun onAuthenticationFailed(exception : DeviceBindingSDKException)

}
