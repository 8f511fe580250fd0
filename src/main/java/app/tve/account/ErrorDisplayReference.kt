/*
 * Wraps a splash view model as a plain function value, so any Throwable passed to it goes to that
 * model's displayError.
 */
package app.tve.account

import app.account.viewmodels.SplashScreenViewModel

/**
 * Forwarding reference to SplashScreenViewModel.displayError()
 */
class ErrorDisplayReference(
    splashScreenViewModel: SplashScreenViewModel
) : (Throwable) -> Unit {
    private val receiver: SplashScreenViewModel = splashScreenViewModel

    override fun invoke(cause: Throwable) {
        receiver.displayError(cause)
    }
}
