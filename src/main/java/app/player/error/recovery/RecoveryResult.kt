/*
 * Holds a strategy's decision for one error; the defaults mean retry and do not report.
 */
package app.player.error.recovery

class RecoveryResult(val shouldRetry: Boolean = true, val shouldReport: Boolean = false)
