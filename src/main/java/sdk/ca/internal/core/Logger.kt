/*
 * Gives the parts one logger that forwards to ServiceLog, whose level filters both info and error
 * lines.
 */
package sdk.ca.internal.core

import c.a.LogLevel
import sdk.ca.internal.log.ServiceLog

/**
 * The parts' logger, on ServiceLog.
 */
class Logger {
    fun info(tag: String, message: String) = ServiceLog.info(message, tag)

    fun error(tag: String, message: String, throwable: Throwable?) =
        ServiceLog.log(message, throwable, arrayOf(tag), LogLevel.ERROR)
}
