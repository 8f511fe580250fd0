package app.debug.di

import app.luna.feature.NavBarFeature
import app.luna.page.LunaAuthViewModel
import app.playback.auth.AuthRepositoryWrapper
import app.playback.auth.LoginStateObservable
import app.playback.auth.UpdateUserTokenUseCase
import app.subscription.model.NavBarViewModel
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Takes five dependencies. NavBarFeature is the same type DebugViewModel uses for page navigation,
 * and NavBarViewModel is passed as viewModel.
 */
val PlayerDebugViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, LunaAuthViewModel> = { scope, _ ->
    LunaAuthViewModel(
        loginStateObservable = scope.c(LoginStateObservable::class, null, null),
        authRepositoryWrapper = scope.c(AuthRepositoryWrapper::class, null, null),
        updateUserTokenUseCase = scope.c(UpdateUserTokenUseCase::class, null, null),
        viewModel = scope.c(NavBarViewModel::class, null, null),
        navBarFeature = scope.c(NavBarFeature::class, null, null)
    )
}
