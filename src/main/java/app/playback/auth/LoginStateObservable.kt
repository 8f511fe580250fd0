package app.playback.auth

import app.account.flow.SonicTokenSaver
import app.subscription.model.Entitlement
import io.reactivex.Observable

/** Derives user login state from [SonicTokenSaver] token storage. */
class LoginStateObservable(private val authRepository: SonicTokenSaver) {

    /**
     * Emits the status of the stored "USER_TOKEN" first, defaulting to an empty string, so
     * subscribers get a value at once. distinctUntilChanged then drops equal consecutive statuses.
     */
    fun observeLoginState(): Observable<Entitlement> =
        authRepository.loginPersistentDataSource
            .let { tokenManager ->
                tokenManager.persistentStore
                    .observe<String>("USER_TOKEN")
                    .map { token -> tokenManager.resolveAuthStatus(token) }
                    .startWith(
                        tokenManager.parseAuthStatus(
                            tokenManager.persistentStore.get("USER_TOKEN", ""),
                        ),
                    )
                    .distinctUntilChanged()
            }
}
