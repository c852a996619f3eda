package sdk.ca.internal.work

import java.util.concurrent.Executor
import sdk.ca.internal.core.Logger

/**
 * The session watcher. The service hands it no session, so its step only tells that it ran.
 */
class SessionWatcher(
    notifier: Logger,
    private val clock: () -> Long,
    private val logger: Logger,
    executor: Executor,
    private val dispatcher: Executor
) {
    fun run() = dispatcher.execute { logger.info(TAG, "Session step at ${clock()}") }

    private companion object {
        const val TAG = "SessionWatcher"
    }
}
