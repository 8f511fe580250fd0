/*
 * Ends an SSO authentication cycle after a stream error: loading goes false, so
 * authenticationState emits Denied; then the state becomes LoggedOutState and navigation is
 * requested.
 */
package app.cast.auth

import app.cast.auth.AuthState.LoggedOutState

import io.reactivex.functions.Consumer

class SsoAuthErrorConsumer(private val manager: AuthMigrationManager) : Consumer<Any> {
    override fun accept(consumable: Any) {
        val throwable = consumable as Throwable
        manager.setLoading(false)

        manager.authState = LoggedOutState
        manager.navigationEvents.postValue(Unit)
        throwable.localizedMessage
    }
} // SsoAuthErrorConsumer
