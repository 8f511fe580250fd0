/*
 * Handles login state updates: casts the value to a nullable Entitlement, and records a logout
 * with AuthenticationTracker when access is Denied. It then posts the value, null included, to
 * loginState.
 */
package app.account.viewmodels

import app.analytics.events.AuthenticationTracker
import app.subscription.model.Entitlement
import com.veltavo.android.events.payloads.AuthenticationPayload
import io.reactivex.functions.Consumer

class LoginStateConsumer<T>(private val viewModel: AccountMenuViewModel) : Consumer<T> {

    override fun accept(t: T) {
        t as Entitlement?
        if (t == Entitlement.Denied)
            AuthenticationTracker().trackAuthentication(
                AuthenticationPayload.ActionType.LOGOUT, null
            )
        viewModel.loginState.postValue(t)
    }
}
