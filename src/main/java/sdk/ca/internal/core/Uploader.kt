package sdk.ca.internal.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads stored records to the endpoint, as a JSON array of time and value.
 */
class Uploader(private val settings: Settings?, private val logger: Logger) {
    fun upload(records: List<RecordStore.Record>): Boolean {
        if (records.isEmpty()) {
            return true
        }
        val array = JSONArray()
        records.forEach { array.put(JSONObject().put("time", it.time).put("value", it.value)) }
        return Sender(settings, logger).send(array.toString())
    }
}
