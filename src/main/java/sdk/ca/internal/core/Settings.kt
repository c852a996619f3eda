package sdk.ca.internal.core

import android.content.Context
import c.a.CAContext
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import sdk.ca.internal.state.TruststoreOverride

/**
 * What the CAContext gives the service: the endpoint, its truststore and the correlation data,
 * with the app's context for its private storage.
 */
class Settings(val context: Context, caContext: CAContext) {
    val endpoint: String = caContext.endpoint
    val correlationData: Map<String, String> = caContext.correlationData ?: emptyMap()
    private val truststoreResourceId = caContext.truststoreResourceId
    private val truststorePassword = caContext.truststorePassword

    /**
     * A connection to the endpoint; an https one trusts the certificates of the truststore (the
     * bytes given to overrideInit, else the app's raw resource).
     */
    fun connect(): HttpURLConnection {
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            truststore().use { keyStore.load(it, truststorePassword.toCharArray()) }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trust.init(keyStore)
            val ssl = SSLContext.getInstance("TLS")
            ssl.init(null, trust.trustManagers, null)
            connection.sslSocketFactory = ssl.socketFactory
        }
        return connection
    }

    private fun truststore(): InputStream =
        TruststoreOverride.value?.bytes?.let { ByteArrayInputStream(it) }
            ?: context.resources.openRawResource(truststoreResourceId)
}
