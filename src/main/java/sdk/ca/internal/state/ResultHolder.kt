package sdk.ca.internal.state

import sdk.ca.internal.di.ByteArrayHolder

/**
 * Holds what ServiceHelper.overrideInit hands on, for the service that it starts.
 */
object ResultHolder {
    @Volatile
    var value: ByteArrayHolder? = null
}
