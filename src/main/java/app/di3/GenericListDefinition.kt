/*
 * Koin definition that creates a new SubjectHolder of Any every time it runs, using neither scope
 * nor parameters.
 */
package app.di3

import app.player.SubjectHolder
import org.koin.core.scope.Scope

object GenericListDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SubjectHolder<Any>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): SubjectHolder<Any> =
        SubjectHolder<Any>()
}
