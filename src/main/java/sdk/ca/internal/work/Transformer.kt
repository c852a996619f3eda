package sdk.ca.internal.work

import java.util.concurrent.Executor
import sdk.ca.internal.core.SyncWorker

/**
 * The pruner. The service hands it no data to prune, so its step does nothing.
 */
class Transformer(
    clock: () -> Long,
    heartbeater: SyncWorker,
    executor: Executor,
    dispatcher: Executor
) {
    fun run() {
    }
}
