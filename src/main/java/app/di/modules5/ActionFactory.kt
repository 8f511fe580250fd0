package app.di.modules5

import app.luna.feature.TerritoryFeature
import org.koin.core.scope.Scope

object ActionFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> TerritoryFeature {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): TerritoryFeature {
        // The four territory use cases are resolved by type at each position; the parameters are
        // ignored.
        return TerritoryFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
