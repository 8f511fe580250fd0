/*
 * Rx consumer that casts each value to Entitlement and posts it to OnboardingViewModel.entitlement
 * from any thread.
 */
package app.account.viewmodels

import app.subscription.model.Entitlement
import io.reactivex.functions.Consumer

class StateConsumer(val viewModel: OnboardingViewModel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        var entitlement = value as Entitlement
        viewModel.entitlement.postValue(entitlement)
    }
}
