package com.cyvevex.digipass.sdk.utils.devicebinding

/**
 * errorCode is the only machine-readable outcome. The cause defaults to a new Throwable, so it is
 * never null.
 */
class DeviceBindingSDKException @JvmOverloads constructor(
        /**
         * Used to return the error code of one of the DigipassSDKExcept constants
         */
        val errorCode: Int,
        cause : Throwable = Throwable()
) : Exception(cause) {

    companion object
}
