/*
 * Sends a JSON string by POST over the connection that Settings.connect opens, and reports success
 * as a boolean. Missing settings, a non-2xx status, an I/O failure or a truststore failure all
 * give false; the last two are logged as errors first.
 */
package sdk.ca.internal.core

import java.io.IOException

/**
 * Posts a JSON body to the endpoint.
 */
class Sender(val settings: Settings?, private val logger: Logger) {

    /**
     * True when the endpoint answers with a 2xx status.
     */
    fun send(json: String): Boolean {
        val settings = settings ?: return false
        return try {
            val connection = settings.connect()
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
                // Integer division keeps the status class: 204 gives 2 and passes, 302 gives 3 and
                // fails.
                connection.responseCode / 100 == 2
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            logger.error(TAG, "Sending to the endpoint failed", e)
            false
        } catch (e: java.security.GeneralSecurityException) {
            logger.error(TAG, "The truststore could not be used", e)
            false
        }
    }

    private companion object {
        const val TAG = "Sender"
    }
}
