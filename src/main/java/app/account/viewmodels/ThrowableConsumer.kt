/*
 * Rx consumer that casts each value to Throwable and sets it as OnboardingViewModel's errorState,
 * so it must run on the main thread.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class ThrowableConsumer(val viewModel: OnboardingViewModel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        var error = value as Throwable
        viewModel.errorState.setValue(error)
    }
}
