/*
 * Action that stores the entitlement as the splash view model's authState, then sets
 * splashScreenState to AuthState.Empty. Both use setValue, so it must run on the main thread.
 */
package app.account.viewmodels

import app.settings.AuthState
import app.subscription.model.Entitlement

class ProviderStateAction(val viewModel: SplashScreenViewModel, val entitlement: Entitlement) :
    () -> Unit {
    override fun invoke() {
        viewModel.authState.value = entitlement
        viewModel.splashScreenState.value = AuthState.Empty
    }
}
