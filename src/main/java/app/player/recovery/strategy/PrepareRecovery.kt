/*
 * Prepare-based recovery strategy whose retry and registration behaviour comes from
 * ErrorRecoveryController. This class only decides what its success report looks like.
 */
package app.player.recovery.strategy

import android.os.Handler
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import app.player.error.recovery.ErrorRecoveryController
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.error.recovery.SuccessfulErrorRecoveryReport
import app.player2.PlayerController

class PrepareRecovery(
    exoPlayerWrapper: PlayerController,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: RecoveryStrategyRegistry,
    handler: Handler = Handler()
) : ErrorRecoveryController(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * Wraps the inherited success message and last error in a PrepareFailureException, leaving the
     * report's other fields at their defaults.
     */
    override fun getSnapshot(): SuccessfulErrorRecoveryReport =
        SuccessfulErrorRecoveryReport(PrepareFailureException(recoverySuccessMessage, lastError))
}
