/*
 * Builds a FlagsFeature with one dependency resolved by type from the scope; the parameters are
 * not read.
 */
package app.di.modules5

import app.luna.feature.FlagsFeature
import org.koin.core.scope.Scope

object SettingsStoreFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> FlagsFeature {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): FlagsFeature {
        return FlagsFeature(scope.get())
    }
}
