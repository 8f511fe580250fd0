/*
 * Koin definition that constructs a RecoveryStrategyRegistry with no arguments, using neither the
 * scope nor the definition parameters.
 */
package app.di3

import app.player.error.recovery.RecoveryStrategyRegistry
import org.koin.core.scope.Scope

object PlaybackQueueDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, RecoveryStrategyRegistry> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): RecoveryStrategyRegistry =
        RecoveryStrategyRegistry()
}
