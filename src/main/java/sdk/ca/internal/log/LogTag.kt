package sdk.ca.internal.log

/**
 * Tags of the reporting service's log lines.
 */
object LogTag {
    const val SERVICE = "SERVICE"
}
