/*
 * Creates a ComponentRegistry with no arguments; neither the scope nor the definition parameters
 * are used here.
 */
package app.di.modules5

import app.collection.component.ComponentRegistry
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreFactory : Function2<Scope, DefinitionParameters, ComponentRegistry> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ComponentRegistry {
        return ComponentRegistry()

    }
}
