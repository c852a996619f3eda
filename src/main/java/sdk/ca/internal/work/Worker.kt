/*
 * Validation runs on the caller's thread before anything is queued, so an exception thrown by
 * validate ends run before the executor gets a task. The five parts then share one executor task
 * and run one after another on whatever thread that executor supplies.
 */
package sdk.ca.internal.work

import c.a.CAContext
import java.util.concurrent.Executor
import sdk.ca.internal.core.Logger

/**
 * Validates the service's CAContext, then runs the parts in order: streamer, enroller, session
 * watcher, pruner, eraser.
 */
class Worker(
    private val validator: CAContext,
    private val streamer: Streamer,
    private val enroller: Enroller,
    private val sessionWatcher: SessionWatcher,
    private val pruner: Pruner,
    private val eraser: Eraser,
    private val logger: Logger,
    private val scheduler: Executor
) {
    fun run() {
        validator.validate(validator.endpoint, validator.truststoreResourceId, validator.truststorePassword)
        // An exception from any part ends this task there, so the parts after it and the finish
        // log are skipped for that run.
        scheduler.execute {
            streamer.run()
            enroller.run()
            sessionWatcher.run()
            pruner.run()
            eraser.run()
            logger.info(TAG, "Run finished")
        }
    }

    private companion object {
        const val TAG = "Worker"
    }
}
