/*
 * Rx consumer that casts each value to Throwable and sets it as OnboardingViewModel's errorState.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class ErrorConsumer2(val viewModel: OnboardingViewModel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        var error = value as Throwable
        viewModel.errorState.setValue(error)
    }
}
