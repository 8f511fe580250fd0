/*
 * Recovers from a behind-live-window playback error by re-preparing the wrapped player and
 * returning an empty RecoveryResult. It holds no state, so release does nothing.
 */
package app.player.recovery.strategy

import app.player.error.recovery.ErrorRecoveryStrategy
import app.player.error.recovery.RecoveryResult
import app.player2.PlayerController
import app.logging.DiscoPlayerLog as PlayerLog

class BehindLiveWindowRecovery(
    private val exoPlayerWrapper: PlayerController
) : ErrorRecoveryStrategy {

    override fun handlePlaybackError(cause: Throwable): RecoveryResult {
        PlayerLog.debug("BehindLiveWindow error happened, re-preparing the player to catch up the live edge...")
        // Skipped when the wrapper has no player.
        exoPlayerWrapper.exoPlayer?.prepare()
        return RecoveryResult()
    }

    override fun release() {}
}
