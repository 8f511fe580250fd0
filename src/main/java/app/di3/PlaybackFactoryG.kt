/*
 * Builds the ReplaceSourceRecovery strategy from the scope's PlayerController, the player-event
 * BehaviorStateHolder and the RecoveryStrategyRegistry, passed positionally in that order.
 */
package app.di3

import app.player.BehaviorStateHolder
import app.player.error.recovery.RecoveryStrategyRegistry
import app.player.recovery.strategy.ReplaceSourceRecovery
import app.player2.PlayerController
import app.media.core.player.api.PlayerEvent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PlaybackFactoryG {
    /**
     * The holder must be registered under the named<PlayerEvent> qualifier; the generic argument
     * is erased at lookup, so the qualifier alone tells it apart from other BehaviorStateHolder
     * definitions.
     */
    val instance: (Scope, DefinitionParameters) -> ReplaceSourceRecovery = { scp, _ ->
        val playerController = scp.get<PlayerController>()
        val playerEventBehaviorState = scp.get<BehaviorStateHolder<PlayerEvent>>(named<PlayerEvent>())
        val registry = scp.get<RecoveryStrategyRegistry>()
        ReplaceSourceRecovery(
            playerController,
            playerEventBehaviorState,
            registry
        )
    }
}
