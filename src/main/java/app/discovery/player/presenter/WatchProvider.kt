/*
 * Resolves Toggles from the held Koin scope whenever invoked, looking up the definition registered
 * without a qualifier.
 */
package app.discovery.player.presenter

import f.a.b0.lifecycle.Toggles
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class WatchProvider(
    private val scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Toggles> {

    // the qualifier and parameters are not forwarded
    override fun invoke(): Toggles =
        scope.get(
            Toggles::class,
            null,
            null
        )

}
