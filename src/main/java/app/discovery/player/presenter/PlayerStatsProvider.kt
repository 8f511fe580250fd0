/*
 * Resolves the RemoteConfigLoader from the held Koin scope on each invoke, looking up the
 * definition registered without a qualifier.
 */
package app.discovery.player.presenter

import app.remoteconfig.RemoteConfigLoader
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PlayerStatsProvider(
    private val scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<RemoteConfigLoader> {

    // the qualifier and parameters are not forwarded
    override fun invoke(): RemoteConfigLoader =
        scope.get(
            RemoteConfigLoader::class,
            null,
            null
        )

}
