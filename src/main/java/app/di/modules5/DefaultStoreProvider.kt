/*
 * Creates an empty ComponentFactoryRegistry taking no constructor arguments; neither the scope nor
 * the definition parameters are consulted.
 */
package app.di.modules5

import app.collection.component.ComponentFactoryRegistry
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultStoreProvider : Function2<Scope, DefinitionParameters, ComponentFactoryRegistry> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ComponentFactoryRegistry {
        return ComponentFactoryRegistry()

    }
}
