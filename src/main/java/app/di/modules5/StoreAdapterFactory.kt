/*
 * Builds a PageModelMapper whose abstractComponentFactory dependency is resolved by type from the
 * Koin scope; definition parameters are ignored.
 */
package app.di.modules5

import app.collection.component.PageModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreAdapterFactory : Function2<Scope, DefinitionParameters, PageModelMapper> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PageModelMapper {
        return PageModelMapper(
            abstractComponentFactory = scope.get()
        )

    }
}
