/*
 * Builds a ContextStore over the Android Context found in the Koin scope.
 */
package app.di.modules4

import android.content.Context
import app.context.ContextStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextStoreDefinition : Function2<Scope, DefinitionParameters, ContextStore> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ContextStore {
        // Resolution fails if the scope holds no Context definition.
        return ContextStore(scope.get<Context>())
    }
}
