package sdk.ca.internal.core

import org.json.JSONObject

/**
 * Reports the correlation data to the endpoint.
 */
class Reporter(private val sender: Sender) {
    fun report(): Boolean {
        val data = sender.settings?.correlationData ?: return false
        return sender.send(JSONObject(data).toString())
    }
}
