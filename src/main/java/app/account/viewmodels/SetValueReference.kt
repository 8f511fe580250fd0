/*
 * Function that casts each value to OnboardingState and sets it on the target with setValue, so it
 * must run on the main thread.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import app.links.data.OnboardingState

class SetValueReference(val target: MutableLiveData<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        var state = value as OnboardingState
        target.setValue(state)
    }
}
