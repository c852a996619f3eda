/*
 * Runs background work for the SDK as a JobIntentService. onHandleWork takes the CAContext that
 * ServiceHelper packs into the intent and builds every collaborator from one DependencyContainer.
 * It assembles a Streamer, Enroller, SessionWatcher, Pruner and Eraser into a Worker, then runs
 * that Worker synchronously on the job thread. Because the logger field is filled only at the end
 * of wiring, a failure during wiring reaches ServiceLog alone, while a failure inside worker.run
 * also reaches the container's logger.
 */
package c.a

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import java.util.Locale
import jsdk.ObfuscatedStrings
import sdk.ca.internal.core.Heartbeater
import sdk.ca.internal.core.Logger
import sdk.ca.internal.core.Reporter
import sdk.ca.internal.core.Sender
import sdk.ca.internal.core.Uploader
import sdk.ca.internal.di.DependencyContainer
import sdk.ca.internal.di.ServiceContext
import sdk.ca.internal.log.ServiceLog
import sdk.ca.internal.work.Cache
import sdk.ca.internal.work.Enroller
import sdk.ca.internal.work.Eraser
import sdk.ca.internal.work.Pruner
import sdk.ca.internal.work.SessionWatcher
import sdk.ca.internal.work.Streamer
import sdk.ca.internal.work.Worker

/**
 * Job service that builds its worker from the passed CAContext and runs it on a worker thread.
 * Only the first handled intent is processed.
 */
open class PSService : JobIntentService() {
    /**
     * Assigned in wireDependencies; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var worker: Worker

    /**
     * Acts as a once-only latch: the first intent is stored here and never cleared, so every later
     * intent delivered to this instance is skipped.
     */
    @JvmField
    var currentIntent: Intent? = null

    @JvmField
    var logger: Logger? = null

    /**
     * The plain cast throws when the CAContext extra is missing or of another type; onHandleWork
     * catches that and logs it.
     */
    fun wireDependencies(context: Context, intent: Intent) {
        val caContext = intent.getSerializableExtra(ObfuscatedStrings.get(5058)) as CAContext
        val serviceContext = ServiceContext(context, caContext)
        val dependencyContainer = DependencyContainer(serviceContext)

        // Grab all the handles we'll need
        val validator = dependencyContainer.validator.get()
        val contextHandle = dependencyContainer.context.get()
        val clockHandle = dependencyContainer.clock
        val notifier = dependencyContainer.notifier.get()
        val retrier = dependencyContainer.retrier.get()
        val settingsHandle = dependencyContainer.settings.get()
        val loggerHandle = dependencyContainer.logger.get()
        // This Heartbeater goes only to the Streamer; the Pruner below receives its own separate
        // instance, so the two do not share heartbeat state.
        val heartbeater = Heartbeater(
            settingsHandle,
            loggerHandle
        )
        val analyticsLogger = dependencyContainer.logger.get()

        // Streamer-dependent libraries
        val taskRunnerHandle = dependencyContainer.taskRunner.get()
        val storage = dependencyContainer.storage.get()
        // The Cache wraps the container's storage and is handed to the Streamer alone.
        val cache = Cache(storage)
        val reporter = Reporter(
            Sender(
                dependencyContainer.settings.get(),
                dependencyContainer.logger.get()
            )
        )
        val uploader = Uploader(
            dependencyContainer.settings.get(),
            dependencyContainer.logger.get()
        )

        // Wire everything up
        val streamer = Streamer(
            contextHandle,
            clockHandle,
            notifier,
            retrier,
            heartbeater,
            analyticsLogger,
            taskRunnerHandle,
            cache,
            reporter,
            uploader,
            dependencyContainer.executor
        )

        // Enroller, SessionWatcher, Pruner and Eraser all take the same executor and dispatcher
        // from the container, so their work is scheduled through shared threads.
        val enroller = Enroller(
            dependencyContainer.clock,
            dependencyContainer.notifier.get(),
            dependencyContainer.retrier.get(),
            dependencyContainer.executor,
            dependencyContainer.dispatcher
        )
        val sessionWatcher = SessionWatcher(
            dependencyContainer.notifier.get(),
            dependencyContainer.clock,
            dependencyContainer.logger.get(),
            dependencyContainer.executor,
            dependencyContainer.dispatcher
        )
        val pruner = Pruner(
            dependencyContainer.clock,
            Heartbeater(
                dependencyContainer.settings.get(),
                dependencyContainer.logger.get()
            ),
            dependencyContainer.executor,
            dependencyContainer.dispatcher
        )
        val eraser = Eraser(
            dependencyContainer.logger.get(),
            dependencyContainer.executor,
            dependencyContainer.dispatcher,
            dependencyContainer.clock
        )
        // The Worker receives the validator together with every component built above, plus a
        // scheduler taken from the container.
        worker = Worker(
            validator,
            streamer,
            enroller,
            sessionWatcher,
            pruner,
            eraser,
            dependencyContainer.logger.get(),
            dependencyContainer.scheduler.get()
        )

        // Set last, so if any earlier step throws, the field stays null and the catch block skips
        // this logger.
        this.logger = dependencyContainer.logger.get()
    }


    override fun onHandleWork(intent: Intent) {
        // The latch is checked before anything else, so a repeat intent costs a single log line
        // and no wiring.
        if (currentIntent != null) {
            ServiceLog.info(ObfuscatedStrings.get(10720), ObfuscatedStrings.get(10719))
            return
        }
        currentIntent = intent

        try {
            ServiceLog.debug(ObfuscatedStrings.get(10721), ObfuscatedStrings.get(10719))

            wireDependencies(this, intent)

            ServiceLog.debug(ObfuscatedStrings.get(10722), ObfuscatedStrings.get(10719))

            // Runs on the JobIntentService background thread, and onHandleWork does not return
            // until the Worker finishes.
            worker.run()

            ServiceLog.debug(ObfuscatedStrings.get(10723), ObfuscatedStrings.get(10719))
        } catch (t: Throwable) {
            ServiceLog.log(
                ObfuscatedStrings.get(10724) + t.javaClass.name +
                        ObfuscatedStrings.get(10725) + t.message,
                t, arrayOf(ObfuscatedStrings.get(10719)), LogLevel.ERROR
            )
            // Copied to a local so the null check and the call below both see the same value.
            val logger = this@PSService.logger
            if (logger != null) {
                val logMessage = String.format(Locale.US, ObfuscatedStrings.get(10728), t.message)
                logger.error(ObfuscatedStrings.get(10729), logMessage, t)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        ServiceLog.info(ObfuscatedStrings.get(10718), ObfuscatedStrings.get(10717))
    }

    /**
     * The companion supplies a job ID for enqueueWork callers that reach this class directly;
     * ServiceHelper uses its own constant.
     */
    companion object {
        @JvmField
        val JOB_ID = 0
    }
}
