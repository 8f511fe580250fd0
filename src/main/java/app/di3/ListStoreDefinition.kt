/*
 * Koin definition returning a new SubjectHolder of Any on each call, without touching scope or
 * parameters.
 */
package app.di3

import app.player.SubjectHolder
import org.koin.core.scope.Scope

object ListStoreDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SubjectHolder<Any>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): SubjectHolder<Any> = SubjectHolder<Any>()
}
