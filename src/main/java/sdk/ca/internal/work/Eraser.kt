package sdk.ca.internal.work

import java.util.concurrent.Executor
import sdk.ca.internal.core.Logger

/**
 * The eraser. The records are erased by the streamer once sent, so its step only tells that it
 * ran.
 */
class Eraser(
    private val logger: Logger,
    executor: Executor,
    private val dispatcher: Executor,
    private val clock: () -> Long
) {
    fun run() = dispatcher.execute { logger.info(TAG, "Erase step at ${clock()}") }

    private companion object {
        const val TAG = "Eraser"
    }
}
