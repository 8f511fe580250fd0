/*
 * Creates a fresh LazyServiceHolder on each call, typed as Any, and uses nothing from the scope.
 */
package app.di3

import app.player2.LazyServiceHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultStoreFactory {
    val instance: (Scope, DefinitionParameters) -> Any = { scp, _ ->
        LazyServiceHolder()
    }
}
