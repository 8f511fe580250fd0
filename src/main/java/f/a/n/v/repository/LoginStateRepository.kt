/*
 * Backs PortabilityRepository with two session stores. getEmails returns the selected-profile-id
 * stream, and getCompletable wraps clearing the user token.
 */
package f.a.n.v.repository

import app.sonic.SonicRepository
import f.a.n.v.session.LunaStoreWrapper
import f.a.n.v.session.TokenManager
import app.account.flow.PortabilityRepository
import io.reactivex.Completable
import io.reactivex.Observable

class LoginStateRepository(
    private val loginPersistentDataSource: TokenManager,
    private val userPersistentDataSource: LunaStoreWrapper,
    sonicRepository: SonicRepository
) : PortabilityRepository {

    override fun getEmails(): Observable<String> {
        return userPersistentDataSource.getSelectedProfileIdObservable()
    }

    override fun getCompletable(): Completable {
        // fromAction waits for a subscription before clearing the token. It runs the clearing
        // again for each new subscriber.
        return Completable.fromAction { loginPersistentDataSource.clearUserToken() }
    }


}
