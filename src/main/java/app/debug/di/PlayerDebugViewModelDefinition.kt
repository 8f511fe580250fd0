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
 * and NavBarViewModel is passed as the preferences view model.
 */
val PlayerDebugViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, LunaAuthViewModel> = { scope, _ ->
    LunaAuthViewModel(
        scope.get(LoginStateObservable::class, null, null),
        scope.get(AuthRepositoryWrapper::class, null, null),
        scope.get(UpdateUserTokenUseCase::class, null, null),
        scope.get(NavBarViewModel::class, null, null),
        scope.get(NavBarFeature::class, null, null)
    )
}
