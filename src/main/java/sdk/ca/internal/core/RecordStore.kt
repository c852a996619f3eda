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

    fun save(value: String, time: Long) {
        val file = file ?: return
        synchronized(LOCK) { file.appendText(JSONObject().put("value", value).put("time", time).toString() + "\n") }
    }

    fun records(): List<Record> = synchronized(LOCK) {
        val file = file?.takeIf { it.exists() } ?: return emptyList()
        try {
            lines(file).map {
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

    /**
     * Erases the first [count] records, those that were read for an upload; the records saved
     * since stay for the next one.
     */
    fun clear(count: Int) {
        synchronized(LOCK) {
            val file = file?.takeIf { it.exists() } ?: return
            val rest = lines(file).drop(count)
            if (rest.isEmpty()) file.delete() else file.writeText(rest.joinToString("\n", postfix = "\n"))
        }
    }

    private fun lines(file: File): List<String> = file.readLines().filter { it.isNotEmpty() }

    private companion object {
        const val TAG = "RecordStore"
        const val FILE_NAME = "ps_records"

        // The receiver and the service each make their own store over the same file.
        val LOCK = Any()
    }
}
