package sdk.ca.internal.core

import c.a.LogLevel
import sdk.ca.internal.log.Log2

/**
 * The parts' logger, on Log2.
 */
class Logger {
    fun info(tag: String, message: String) = Log2.info(message, tag)

    fun error(tag: String, message: String, throwable: Throwable?) =
        Log2.log(message, throwable, arrayOf(tag), LogLevel.ERROR)
}
