/*
 * Adapts SplashScreenViewModel.displayError into a plain (Throwable) -> Unit function.
 */
package app.account.viewmodels

class DisplayErrorReference(val viewModel: SplashScreenViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.displayError(e)
    }
}
