/*
 * Builds an ErrorRecoveryUseCase from the scope's RemoteConfigLoader; the named argument keeps
 * this binding correct even if the constructor's parameter order changes.
 */
package app.di3

import app.player.error.recovery.ErrorRecoveryUseCase
import app.remoteconfig.RemoteConfigLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MetricsFactory {
    val instance: (Scope, DefinitionParameters) -> ErrorRecoveryUseCase = { scp, _ ->
        ErrorRecoveryUseCase(
            remoteConfigManager = scp.get<RemoteConfigLoader>()
        )
    }
}
