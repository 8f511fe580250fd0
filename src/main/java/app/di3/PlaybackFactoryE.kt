/*
 * Builds the SeekRecovery strategy from the scope's PlayerController, the player-event
 * BehaviorStateHolder and the RecoveryStrategyRegistry, passed positionally in that order.
 */
package app.di3

import app.player.BehaviorStateHolder
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.recovery.strategy.SeekRecovery
import app.player2.PlayerController
import app.media.core.player.api.PlayerEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PlaybackFactoryE {
    /**
     * The holder is found through the named<PlayerEvent> qualifier, because the erased generic
     * argument alone cannot tell it apart from other BehaviorStateHolder definitions.
     */
    val instance: (Scope, DefinitionParameters) -> SeekRecovery = { scp, _ ->
        val playerController = scp.get<PlayerController>()
        val playerEventBehaviorState = scp.get<BehaviorStateHolder<PlayerEvent>>(named<PlayerEvent>())
        val registry = scp.get<RecoveryStrategyRegistry>()
        SeekRecovery(
            playerController,
            playerEventBehaviorState,
            registry
        )
    }
}
