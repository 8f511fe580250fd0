/*
 * Declares the Koin module that wires up presentation objects: two singletons shared across the
 * app and a set of view models. Each object is built by resolving its constructor arguments from
 * the container with get(), matched by the type inferred at each position.
 */
package app.di

import app.account.viewmodels.AboutMenuViewModel
import app.account.viewmodels.AccountMenuViewModel
import app.account.viewmodels.AppInfoViewModel
import app.account.viewmodels.AuthViewModel
import app.account.viewmodels.FavoriteViewModel
import app.account.viewmodels.LoadPageViewModel
import app.account.viewmodels.OnboardingViewModel
import app.account.viewmodels.PagerViewModel
import app.account.viewmodels.SearchViewModel
import app.account.viewmodels.SplashScreenViewModel
import app.account.viewmodels.StateViewModel
import app.deeplink.ContentViewModel
import app.mylist.favorite.FavoriteViewModel2
import app.settings.DelayedAction
import app.settings.PartnerViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

object PresentationModule {
    val module: Module =
        module {
            // Koin creates a single only once, so the splash timer is shared.
            single<DelayedAction>(definition = HomeDefinition())
            // Because it is a single, every injection shares one partner view model instead of
            // getting a new one for each lifecycle owner.
            single { PartnerViewModel(get(), get()) }

            // regular view models
            viewModel { SplashScreenViewModel(get(), get(), get(),  get(),get(), get()) }
            viewModel { AppInfoViewModel(get()) }
            viewModel { ContentViewModel(get()) }
            viewModel { AccountMenuViewModel(get(), get(), get(), get()) }
            viewModel { SearchViewModel(get(), get()) }
            viewModel { AboutMenuViewModel(get(), get()) }
            // The second dependency gets the default locale's display country as a definition
            // parameter, which is read each time this view model is created.
            viewModel { OnboardingViewModel(get(), get(){ parametersOf(Locale.getDefault().getDisplayCountry()) }) }
            viewModel { LoadPageViewModel(get()) }
            // These three take no dependencies and are constructed directly.
            viewModel { StateViewModel() }
            viewModel { PagerViewModel() }
            viewModel { FavoriteViewModel2() }
            viewModel { AuthViewModel(get(), get(), get(), get(), get(), get(), get()) }
            viewModel { FavoriteViewModel(get()) }
        }
}
