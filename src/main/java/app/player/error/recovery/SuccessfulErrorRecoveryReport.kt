/*
 * Pairs an exception with an error type and flags that default to reported, handled and
 * Error90002.
 */
package app.player.error.recovery

import media.error.codes.PlayerError

public data class SuccessfulErrorRecoveryReport(
    public val exception: Exception,
    public val errorType: PlayerError = PlayerError.ErrorType90k.Error90002,
    public val shouldBeReported: Boolean = true,
    public val isHandled: Boolean = true
)
