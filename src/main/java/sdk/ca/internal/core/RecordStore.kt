package sdk.ca.internal.core

import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Records (a value and its time) kept in a file of the app's private storage, one JSON object a
 * line.
 */
class RecordStore(private val settings: Settings?, private val logger: Logger) {

    class Record(val value: String, val time: Long)

    private val file: File? = settings?.let { File(it.context.filesDir, FILE_NAME) }

    @Synchronized
    fun save(value: String, time: Long) {
        val file = file ?: return
        file.appendText(JSONObject().put("value", value).put("time", time).toString() + "\n")
    }

    @Synchronized
    fun records(): List<Record> {
        val file = file?.takeIf { it.exists() } ?: return emptyList()
        return try {
            file.readLines().filter { it.isNotEmpty() }.map {
                val json = JSONObject(it)
                Record(json.getString("value"), json.getLong("time"))
            }
        } catch (e: IOException) {
            logger.error(TAG, "The records could not be read", e)
            emptyList()
        } catch (e: JSONException) {
            logger.error(TAG, "The records could not be read", e)
            emptyList()
        }
    }

    @Synchronized
    fun clear() {
        file?.delete()
    }

    private companion object {
        const val TAG = "RecordStore"
        const val FILE_NAME = "ps_records"
    }
}
