package sdk.ca.internal.state

import sdk.ca.internal.di.ByteArrayHolder

/**
 * Holds what ServiceHelper.overrideInit hands on, for the service that it starts.
 */
object TruststoreOverride {
    @Volatile
    var value: ByteArrayHolder? = null
}
