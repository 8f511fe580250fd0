/*
 * Resolves ScopedDisposables from the held Koin scope on each invoke, looking up the definition
 * registered without a qualifier.
 */
package app.discovery.player.presenter

import f.a.b0.disposal.ScopedDisposables
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class VideoTypeProvider(
    private val scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<ScopedDisposables> {

    // the qualifier and parameters are not forwarded
    override fun invoke(): ScopedDisposables =
        scope.get(
            ScopedDisposables::class,
            null,
            null
        )

}
