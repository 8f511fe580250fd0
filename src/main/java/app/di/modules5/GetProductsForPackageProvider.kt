/*
 * Koin definition function for GetProductsForPackageUseCase, built from two scope lookups. params
 * goes unused, and resolution fails if either argument type has no definition.
 */
package app.di.modules5

import app.playback.purchase.GetProductsForPackageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetProductsForPackageProvider : Function2<Scope, DefinitionParameters, GetProductsForPackageUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetProductsForPackageUseCase {
        // Both arguments are resolved by type at each position.
        return GetProductsForPackageUseCase(
            scope.get(),
            scope.get()
        )
    }
}
