package app.cast.auth

import io.reactivex.rxkotlin.addTo

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * A consumer which is responsible for consuming the SSO Token Refresh
 * request result which is used to re-authorize a device in the SSO
 * part of the login flow.
 *
 * @param manager The [AuthMigrationManager] to update.
 */
class TokenRefreshConsumer(private val manager: AuthMigrationManager) : Consumer<Any> {
    override fun accept(result: Any) {
        // Only the exact string "NoError" counts as success. Any other value, including a
        // non-String, clears the flag.
        manager.authenticated = "NoError" == result
        // now if we're authenticated, continue to the next
        // step and refresh the anonymous token
        if (manager.authenticated) {
            // existingToken is lateinit, so it must be set before this runs or the read throws.
            // Both outcomes end in startAuthMigration.
            manager.eclUseCase.refreshAnonymousToken(manager.existingToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe(AnonymousTokenConsumer(manager), AnonymousTokenErrorConsumer(manager))
                    .addTo(manager.disposables)
        }
    }
} // TokenRefreshConsumer
