package sdk.ca.internal.work

import android.content.Context
import java.util.concurrent.Executor
import sdk.ca.internal.core.Heartbeater
import sdk.ca.internal.core.Logger
import sdk.ca.internal.core.Reporter
import sdk.ca.internal.core.Retrier
import sdk.ca.internal.core.Uploader

/**
 * The streamer: reports the correlation data and uploads the stored records to the endpoint,
 * retrying each; the records are erased once they are sent, and the heartbeat marks the exchange.
 */
class Streamer(
    context: Context,
    private val clock: () -> Long,
    private val notifier: Logger,
    private val retrier: Retrier,
    private val heartbeater: Heartbeater,
    analyticsLogger: Logger,
    private val taskRunner: Executor,
    private val cache: Cache,
    private val reporter: Reporter,
    private val uploader: Uploader,
    executor: Executor
) {
    fun run() = taskRunner.execute {
        val reported = retrier.run { reporter.report() }
        val uploaded = retrier.run { uploader.upload(cache.records()) }
        if (uploaded) {
            cache.clear()
        }
        if (reported && uploaded) {
            heartbeater.beat(clock())
        }
        notifier.info(TAG, "Reported: $reported, records uploaded: $uploaded")
    }

    private companion object {
        const val TAG = "Streamer"
    }
}
