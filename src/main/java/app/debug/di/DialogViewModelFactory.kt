/*
 * Builds a DebugViewModel for the Koin container by pulling a NavBarFeature, a
 * UserRepositoryHolder, a LunaConfigurationDataStore and a LunaConfigSaver out of the given scope
 * and passing them to its constructor. The definition parameters are ignored, and the lookup
 * throws if any of those four types has no definition.
 */
package app.debug.di

import app.debug.pages.DebugViewModel
import app.debug.pages.LunaConfigSaver
import app.luna.feature.NavBarFeature
import app.sonic.LunaConfigurationDataStore
import app.ui.errors.UserRepositoryHolder

object DialogViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, DebugViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): DebugViewModel {
        val configurationDataStore = scope.get(LunaConfigurationDataStore::class, null, null) as LunaConfigurationDataStore
        // The fourth constructor parameter, the SDK, is left to its default.
        return DebugViewModel(scope.get(NavBarFeature::class, null, null) as NavBarFeature, scope.get(UserRepositoryHolder::class, null, null) as UserRepositoryHolder, configurationDataStore, lunaConfigParser = scope.get(LunaConfigSaver::class, null, null) as LunaConfigSaver)
    }
}
