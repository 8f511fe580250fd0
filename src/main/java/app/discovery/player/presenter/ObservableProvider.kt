/*
 * Resolves an Observable from the held Koin scope each time it is invoked, using the stored
 * qualifier, so a null qualifier selects the default definition.
 */
package app.discovery.player.presenter

import io.reactivex.Observable
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ObservableProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Observable<*>> {

    // the parameters are not forwarded
    override fun invoke(): Observable<*> =
        scope.get(
            Observable::class,
            qualifier,
            null
        )

}
