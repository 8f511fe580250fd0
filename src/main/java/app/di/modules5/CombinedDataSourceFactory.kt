/*
 * Builds a BaseUrlFeature for Koin, resolving its baseUrlUseCase and lunaConfigurationDataStore
 * dependencies by type from the scope; definition parameters are ignored.
 */
package app.di.modules5

import app.luna.feature.BaseUrlFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CombinedDataSourceFactory : Function2<Scope, DefinitionParameters, BaseUrlFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUrlFeature {
        return BaseUrlFeature(
            baseUrlUseCase = scope.get(),
            lunaConfigurationDataStore = scope.get()
        )

    }
}
