/*
 * Koin definition function that builds a BrowseFeature by pulling every constructor argument from
 * the resolving scope, while params is never read. Each scope.get() infers its type from the
 * parameter it fills, so one type without a definition makes the whole resolution fail.
 */
package app.di.modules5

import app.luna.feature.BrowseFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BrowseFeatureProvider : Function2<Scope, DefinitionParameters, BrowseFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BrowseFeature {
        // All seventeen use cases are resolved by type at each position.
        return BrowseFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
