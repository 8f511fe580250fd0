/*
 * Koin definition that creates BehindLiveWindowRecovery around the exoPlayerWrapper resolved from
 * the scope, ignoring the definition parameters.
 */
package app.di3

import app.player.recovery.strategy.BehindLiveWindowRecovery
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProgressReporterDefinition : Function2<Scope, DefinitionParameters, BehindLiveWindowRecovery> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): BehindLiveWindowRecovery =
        BehindLiveWindowRecovery(exoPlayerWrapper = scope.get())
}
