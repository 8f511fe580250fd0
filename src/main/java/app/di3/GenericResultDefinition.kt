/*
 * Koin definition that creates a new BehaviorStateHolder of Any on each call, using neither scope
 * nor parameters.
 */
package app.di3

import app.player.BehaviorStateHolder
import org.koin.core.scope.Scope

object GenericResultDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, BehaviorStateHolder<Any>> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): BehaviorStateHolder<Any> = BehaviorStateHolder<Any>()
}
