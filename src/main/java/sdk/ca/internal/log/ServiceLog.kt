/*
 * Keeps one process-wide level, INFO until init sets it, and checks each call against it by
 * Android priority before printing.
 */
package sdk.ca.internal.log

import android.util.Log
import c.a.LogLevel

/**
 * Logs through android.util.Log the messages at or above the level set (VERBOSE, DEBUG, INFO,
 * WARN, ERROR, by severity); NONE logs nothing.
 */
object ServiceLog {
    private var level = LogLevel.INFO

    @JvmStatic
    fun init(logLevel: LogLevel) {
        level = logLevel
    }

    @JvmStatic
    fun info(message: String, tag: String) = log(message, null, arrayOf(tag), LogLevel.INFO)

    @JvmStatic
    fun debug(message: String, tag: String) = log(message, null, arrayOf(tag), LogLevel.DEBUG)

    @JvmStatic
    fun log(message: String, throwable: Throwable?, tags: Array<String>, logLevel: LogLevel) {
        val priority = priority(logLevel)
        // With the level at WARN, an INFO line has priority 4, which is below 5, so it is dropped.
        // NONE, as either the line's level or the set level, maps to 0 and drops everything.
        if (priority == 0 || priority(level) == 0 || priority < priority(level)) {
            return
        }
        val tag = tags.joinToString(",")
        // The tags are joined with commas into one Android tag, and a throwable's stack trace
        // follows the message after a newline.
        Log.println(priority, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
    }

    private fun priority(logLevel: LogLevel): Int = when (logLevel) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARN -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        LogLevel.NONE -> 0
    }
}
