/*
 * Rx Action that calls SplashScreenViewModel.observeLoginState when it runs.
 */
package app.account.viewmodels

import io.reactivex.functions.Action

class RefreshAction(val viewModel: SplashScreenViewModel) : Action {
    override fun run() {
        viewModel.observeLoginState()
    }
}
