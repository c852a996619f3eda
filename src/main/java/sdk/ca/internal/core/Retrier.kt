package sdk.ca.internal.core

/**
 * Runs a task until it succeeds, at most the given number of attempts.
 */
class Retrier(private val attempts: Int) {
    fun run(task: () -> Boolean): Boolean {
        repeat(attempts) {
            if (task()) {
                return true
            }
        }
        return false
    }
}
