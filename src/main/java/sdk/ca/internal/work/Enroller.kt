package sdk.ca.internal.work

import java.util.concurrent.Executor
import sdk.ca.internal.core.Logger
import sdk.ca.internal.core.Retrier

/**
 * The enroller. The service hands it nothing to enrol, so its step only tells that it ran.
 */
class Enroller(
    private val clock: () -> Long,
    private val notifier: Logger,
    retrier: Retrier,
    executor: Executor,
    private val dispatcher: Executor
) {
    fun run() = dispatcher.execute { notifier.info(TAG, "Enrolment step at ${clock()}") }

    private companion object {
        const val TAG = "Enroller"
    }
}
