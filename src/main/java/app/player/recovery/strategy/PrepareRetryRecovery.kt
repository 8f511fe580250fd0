/*
 * Prepare-retry recovery strategy built on ErrorRecoveryController, which supplies its retry and
 * registration behaviour. This class only shapes the success report.
 */
package app.player.recovery.strategy

import android.os.Handler
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import app.player.error.recovery.ErrorRecoveryController
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.error.recovery.SuccessfulErrorRecoveryReport
import app.player2.PlayerController

class PrepareRetryRecovery(
    exoPlayerWrapper: PlayerController,
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    errorRecoveryUseCaseRegistrar: RecoveryStrategyRegistry,
    handler: Handler = Handler()
) : ErrorRecoveryController(exoPlayerWrapper, playerStateEvent, errorRecoveryUseCaseRegistrar, handler) {

    /**
     * Uses the same exception type as PrepareRecovery, wrapping the inherited success message and
     * last error, with the report's other fields left at their defaults.
     */
    override fun getSnapshot(): SuccessfulErrorRecoveryReport =
        SuccessfulErrorRecoveryReport(PrepareFailureException(recoverySuccessMessage, lastError))
}
