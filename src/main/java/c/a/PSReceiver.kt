/*
 * Handles a single broadcast action. When the intent carries the expected action, a CAContext
 * extra and a string extra, onReceive builds a RecordStore and Logger from a DependencyContainer,
 * logs the string and saves it with the current epoch milliseconds. The store and logger fields
 * are set only once a matching intent has reached wiring, so any failure before that is reported
 * through a fresh Logger.
 */
package c.a

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Date
import java.util.Locale
import jsdk.ObfuscatedStrings
import sdk.ca.internal.core.Logger
import sdk.ca.internal.core.RecordStore
import sdk.ca.internal.di.DependencyContainer
import sdk.ca.internal.di.ServiceContext
import sdk.ca.internal.log.ServiceLog

/**
 * Receives a string extra for its action, logs it and stores it with the current time.
 */
class PSReceiver : BroadcastReceiver() {
    lateinit var store: RecordStore
    var logger: Logger? = null

    fun wireDependencies(context: Context, intent: Intent) {
        val caContext = intent.getSerializableExtra(ObfuscatedStrings.get(5094)) as CAContext?
        val serviceContext = ServiceContext(context, caContext!!)
        val dependencyContainer = DependencyContainer(serviceContext)

        val settings = dependencyContainer.settings.get()

        val logger = dependencyContainer.logger.get()
        store = RecordStore(settings, logger)
        this.logger = dependencyContainer.logger.get()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // runCatching is inline, so the bare returns below leave onReceive itself: intents that do
        // not match are dropped without ever reaching the error branch.
        runCatching {
            if (context == null) return
            if (intent == null || intent.action == null) return
            if (intent.action != ObfuscatedStrings.get(5097)) return

            wireDependencies(context, intent)
            // A missing extra or a failed read both yield null, which ends handling quietly before
            // anything is logged or stored.
            val save = runCatching { intent.getStringExtra(ObfuscatedStrings.get(5098)) }.getOrNull() ?: return

            ServiceLog.info(
                ObfuscatedStrings.get(5096) + save,
                ObfuscatedStrings.get(5100)
            )
            store.save(save, Date().time)
        }.getOrElse {
            // logger is still null if wiring failed, hence the fallback to a new Logger.
            val logMessage = String.format(Locale.US, ObfuscatedStrings.get(5103), it.message)
            (logger ?: Logger()).error(ObfuscatedStrings.get(5105), logMessage, it)
        }
    }
}
