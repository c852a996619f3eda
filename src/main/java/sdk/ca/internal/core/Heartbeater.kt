package sdk.ca.internal.core

import android.content.Context

/**
 * The heartbeater: keeps the time of the last successful exchange with the endpoint in the app's
 * private preferences.
 */
class Heartbeater(private val settings: Settings?, private val logger: Logger) {

    fun beat(time: Long) {
        val settings = settings ?: return
        settings.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putLong(LAST_SYNC, time).apply()
        logger.info(TAG, "Synchronised with the endpoint")
    }

    private companion object {
        const val TAG = "Heartbeater"
        const val PREFERENCES = "ps_sync"
        const val LAST_SYNC = "last_sync"
    }
}
