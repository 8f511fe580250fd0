/*
 * Builds the PrepareRecovery strategy from the scope's PlayerController, the player-event
 * BehaviorStateHolder and the RecoveryStrategyRegistry, passed positionally in that order.
 */
package app.di3

import app.player.BehaviorStateHolder
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.recovery.strategy.PrepareRecovery
import app.player2.PlayerController
import app.media.core.player.api.PlayerEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PlaybackFactoryB {
    /**
     * The holder is looked up under the named<PlayerEvent> qualifier; the generic argument is
     * erased at lookup, so only that qualifier tells it apart from other BehaviorStateHolder
     * definitions.
     */
    val instance: (Scope, DefinitionParameters) -> PrepareRecovery = { scp, _ ->
        val playerController = scp.get<PlayerController>()
        val playerEventBehaviorState = scp.get<BehaviorStateHolder<PlayerEvent>>(named<PlayerEvent>())
        val registry = scp.get<RecoveryStrategyRegistry>()
        PrepareRecovery(
            playerController,
            playerEventBehaviorState,
            registry
        )
    }
}
