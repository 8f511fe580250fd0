/*
 * Maps an SSO authentication result onto the manager: errors end loading, and a success posts the
 * token with RefreshingState.
 */
package app.cast.auth

import com.veltavo.ecl.ECL

import app.ads.timeline.isNotNull
import app.cast.auth.AuthState.LoggedOutState
import app.cast.auth.AuthState.RefreshingState
import app.cast.auth.AuthState.UnavailableState

import io.reactivex.functions.Consumer

class SsoAuthResultConsumer(private val manager: AuthMigrationManager) : Consumer<Any> {
    override fun accept(consumable: Any) {
        val result = consumable as ECL.Result<Any>
        if (result.error.isNotNull()) {

            // Only the unavailable-login error triggers navigation; other errors are published on
            // errorLiveData for observers to show.
            if(result.error == ECL.Error.SONIC_LOGIN_UNAVAILABLE) {
                manager.setLoading(false)
                manager.navigationEvents.postValue(Unit)
                manager.authState = UnavailableState
            } else {
                manager.setLoading(false)
                manager.errorLiveData.postValue(result)
                manager.authState = LoggedOutState
            }
        } else {
            // Loading stays true here, so authenticationState emits no Denied for a successful
            // login.
            manager.setLoading(true)

            manager.authState = RefreshingState
            manager.tokenLiveData.postValue(result.success as String)
        }
    }
} // SsoAuthResultConsumer
