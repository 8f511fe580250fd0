/*
 * Seek-based recovery strategy built on ErrorRecoveryController. It replaces prepareRetry so that
 * a retry reattaches the video surface, re-prepares the player and seeks slightly forward. Its
 * success report carries no cause.
 */
package app.player.recovery.strategy

import android.os.Handler
import android.view.SurfaceView
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import app.player.error.recovery.ErrorRecoveryController
import app.player.error.recovery.RecoveryResult
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.error.recovery.SuccessfulErrorRecoveryReport
import app.player2.PlayerController

class SeekRecovery(
    private val exoPlayerWrapper: PlayerController,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: RecoveryStrategyRegistry,
    handler: Handler = Handler()
) : ErrorRecoveryController(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * Only the message is kept, and the last error is not attached.
     */
    override fun getSnapshot(): SuccessfulErrorRecoveryReport =
        SuccessfulErrorRecoveryReport(SeekFailureException(recoverySuccessMessage))

    /**
     * Increments retryCount on every call, whether or not a player is present.
     */
    override fun prepareRetry(): RecoveryResult {
        exoPlayerWrapper.exoPlayer?.let { exoPlayer ->
            exoPlayerWrapper.playerView?.videoSurfaceView?.let { surfaceView ->
                surfaceView as SurfaceView
                // Clearing and then re-setting the same SurfaceView makes the player detach and
                // reattach its video output.
                exoPlayer.videoComponent?.clearVideoSurfaceView(surfaceView)
                surfaceView.invalidate()
                exoPlayer.videoComponent?.setVideoSurfaceView(surfaceView)
            }
        }
        exoPlayerWrapper.exoPlayer?.let {
            it.prepare()
            // The seek is relative to the position read after prepare. For example, 5000 ms
            // becomes 5100 ms.
            it.seekTo(it.currentPosition + 100)
        }
        retryCount++
        return RecoveryResult()
    }
}
