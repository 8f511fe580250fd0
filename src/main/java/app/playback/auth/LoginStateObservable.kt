/*
 * Turns the stored user token into an observable stream of Entitlement login states, reading
 * through the token manager that the SonicTokenSaver holds.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver
import app.subscription.model.Entitlement
import f.a.n.v.session.TokenManager
import io.reactivex.Observable

/** Derives user login state from [SonicTokenSaver] token storage. */
class LoginStateObservable(private val authRepository: SonicTokenSaver) {

    /**
     * Starts with the status parsed from the token read now, then maps each observed "USER_TOKEN"
     * change; distinctUntilChanged drops a status equal to the one before.
     */
    fun observeLoginState(): Observable<Entitlement> =
        authRepository.loginPersistentDataSource
            .let { tokenManager ->
                tokenManager.lunaPersistentStore
                    .observe<String>("USER_TOKEN")
                    .map { token -> TokenManager.resolveAuthStatus(tokenManager, token) }
                    .startWith(
                        tokenManager.parseAuthStatus(
                            tokenManager.lunaPersistentStore.getStringOrDefault("USER_TOKEN", ""),
                        ),
                    )
                    .distinctUntilChanged()
            }
}
