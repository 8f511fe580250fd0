package app.di.modules5

import app.luna.feature.NavBarFeature
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object ServiceFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> NavBarFeature {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): NavBarFeature {
        // The first argument comes from androidContext(), not a typed lookup. The other three are
        // resolved by parameter type.
        return NavBarFeature(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
