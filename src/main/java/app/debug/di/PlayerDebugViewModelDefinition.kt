package app.debug.di

import app.luna.feature.NavBarFeature
import app.luna.page.LunaAuthViewModel
import app.playback.auth.AuthRepositoryWrapper
import app.playback.auth.LoginStateObservable
import app.playback.auth.UpdateUserTokenUseCase
import app.subscription.model.NavBarViewModel
import org.koin.core.parameter.DefinitionParameters

/**
 * Takes five dependencies. NavBarFeature is the same type DebugViewModel uses for page navigation,
 * and NavBarViewModel is passed as viewModel.
 */
val PlayerDebugViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, LunaAuthViewModel> = { scope, _ ->
    LunaAuthViewModel(
        loginStateObservable = scope.get(LoginStateObservable::class, null, null),
        authRepositoryWrapper = scope.get(AuthRepositoryWrapper::class, null, null),
        updateUserTokenUseCase = scope.get(UpdateUserTokenUseCase::class, null, null),
        viewModel = scope.get(NavBarViewModel::class, null, null),
        navBarFeature = scope.get(NavBarFeature::class, null, null)
    )
}
