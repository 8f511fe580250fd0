/*
 * Holds the retry limit and the wait in milliseconds after a Prepared event before recovery counts
 * as successful.
 */
package app.player.error.recovery

data class ErrorRecoveryAttributes(
    val maxRetry: Int = 5,
    val recoverySettleDelay: Long = 10_000L,
)
