/*
 * Koin definition returning a fresh SubjectHolder of Any per invocation, with no scope
 * dependencies.
 */
package app.di3

import app.player.SubjectHolder
import org.koin.core.scope.Scope

object GenericStoreDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SubjectHolder<Any>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): SubjectHolder<Any> = SubjectHolder<Any>()
}
