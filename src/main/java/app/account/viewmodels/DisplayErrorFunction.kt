/*
 * Forwards any Throwable to SplashScreenViewModel.displayError as a plain function.
 */
package app.account.viewmodels

class DisplayErrorFunction(private val viewModel: SplashScreenViewModel): (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        viewModel.displayError(exception)
    }
}
