/*
 * Builds the PrepareRetryRecovery strategy from the scope's PlayerController, the player-event
 * BehaviorStateHolder and the RecoveryStrategyRegistry, passed positionally in that order.
 */
package app.di3

import app.player.BehaviorStateHolder
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.recovery.strategy.PrepareRetryRecovery
import app.player2.PlayerController
import app.media.core.player.api.PlayerEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PlaybackFactoryD {
    /**
     * The holder must be registered under named<PlayerEvent>; the erased generic argument cannot
     * tell it apart from other BehaviorStateHolder definitions, but the qualifier can.
     */
    val instance: (Scope, DefinitionParameters) -> PrepareRetryRecovery = { scp, _ ->
        val playerController = scp.get<PlayerController>()
        val playerEventBehaviorState = scp.get<BehaviorStateHolder<PlayerEvent>>(named<PlayerEvent>())
        val registry = scp.get<RecoveryStrategyRegistry>()
        PrepareRetryRecovery(
            playerController,
            playerEventBehaviorState,
            registry
        )
    }
}
