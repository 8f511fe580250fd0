/*
 * Creates a new BehaviorStateHolder<Any> on each call, with no qualifier, ignoring scope and
 * parameters.
 */
package app.di3

import app.player.BehaviorStateHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ParamsFactory {
    val instance: (Scope, DefinitionParameters) -> Any = { scp, _ ->
        BehaviorStateHolder<Any>()
    }
}
