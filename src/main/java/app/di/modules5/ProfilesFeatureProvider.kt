package app.di.modules5

import app.luna.feature.ProfilesFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfilesFeatureProvider : Function2<Scope, DefinitionParameters, ProfilesFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProfilesFeature {
        // All five use cases are resolved by type at each position.
        return ProfilesFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
