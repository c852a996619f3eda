package sdk.ca.internal.di

import android.content.Context
import c.a.CAContext
import java.util.concurrent.Executor
import java.util.function.Supplier
import sdk.ca.internal.core.Logger
import sdk.ca.internal.core.RecordStore
import sdk.ca.internal.core.Retrier
import sdk.ca.internal.core.Settings

/**
 * Makes the parts of the reporting service from a ServiceContext. The service already runs on a
 * worker thread, so its executors run each task in place.
 */
class DependencyContainer(serviceContext: ServiceContext) {
    val context: Supplier<Context> = Supplier { serviceContext.context }
    val validator: Supplier<CAContext> = Supplier { serviceContext.caContext }
    val settings: Supplier<Settings> = Supplier { Settings(serviceContext.context, serviceContext.caContext) }
    val logger: Supplier<Logger> = Supplier { Logger() }
    val notifier: Supplier<Logger> = logger
    val retrier: Supplier<Retrier> = Supplier { Retrier(3) }
    val storage: Supplier<RecordStore> = Supplier { RecordStore(settings.get(), logger.get()) }
    val clock: () -> Long = System::currentTimeMillis
    val executor = Executor { it.run() }
    val dispatcher: Executor = executor
    val taskRunner: Supplier<Executor> = Supplier { executor }
    val scheduler: Supplier<Executor> = Supplier { executor }
}
