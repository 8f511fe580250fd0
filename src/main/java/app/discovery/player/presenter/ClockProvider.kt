/*
 * Resolves a SubjectHolder of any type from the held Koin scope each time it is invoked, using the
 * stored qualifier, so a null qualifier selects the default definition.
 */
package app.discovery.player.presenter

import app.player.SubjectHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ClockProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<SubjectHolder<*>> {

    // the parameters are not forwarded
    override fun invoke(): SubjectHolder<*> =
        scope.get(
            SubjectHolder::class,
            qualifier,
            null
        )

}
