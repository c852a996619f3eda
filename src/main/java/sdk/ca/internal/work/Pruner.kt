package sdk.ca.internal.work

import java.util.concurrent.Executor
import sdk.ca.internal.core.Heartbeater

/**
 * The pruner. The service hands it no data to prune, so its step does nothing.
 */
class Pruner(
    clock: () -> Long,
    heartbeater: Heartbeater,
    executor: Executor,
    dispatcher: Executor
) {
    fun run() {
    }
}
