package sdk.ca.internal.di

/**
 * Bytes handed to the service by ServiceHelper.overrideInit: a truststore that replaces the one
 * in the app's resources.
 */
class ByteArrayHolder(val bytes: ByteArray?)
