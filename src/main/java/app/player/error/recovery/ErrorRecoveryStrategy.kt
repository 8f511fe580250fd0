/*
 * A recovery strategy decides per error whether to retry or report, and releases its resources on
 * release.
 */
package app.player.error.recovery

interface ErrorRecoveryStrategy {

  fun handlePlaybackError(cause: Throwable): RecoveryResult

  fun release()
}
