package app.debug.di

import app.debug.pages.DebugViewModel
import app.debug.pages.LunaConfigSaver
import app.luna.feature.NavBarFeature
import app.sonic.LunaConfigurationDataStore
import app.ui.errors.UserRepositoryHolder

object DialogViewModelFactory : Function2<v.b.c.m.a, v.b.c.j.a, DebugViewModel> {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): DebugViewModel {
        // Resolved before the other dependencies, so a failure here surfaces first. Each cast
        // throws on a null or mistyped result.
        val configurationDataStore = scope.c(LunaConfigurationDataStore::class, null, null) as LunaConfigurationDataStore
        // The fourth constructor parameter is left to its default (mask 8).
        return DebugViewModel(scope.c(NavBarFeature::class, null, null) as NavBarFeature, scope.c(UserRepositoryHolder::class, null, null) as UserRepositoryHolder, configurationDataStore, null, scope.c(LunaConfigSaver::class, null, null) as LunaConfigSaver, 8)
    }
}
