/*
 * Writes a token's string to the persistent store under the USER_TOKEN key and onto the sonic
 * client; saveTokenAsync defers this work until its Completable is subscribed.
 */
package app.account.flow

import app.sonic.SonicRepository
import app.sonic.init.SonicInitTask
import f.a.n.v.session.TokenManager
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable

class SonicTokenSaver(
    val loginPersistentDataSource: TokenManager,
    val sonicRepository: SonicRepository,
    authenticationDataSource: SonicInitTask
) {
    fun saveTokenAsync(sonicToken: SToken): Completable =
        Completable.fromAction {
            saveToken(sonicToken)
        }

    fun saveToken(
        sonicToken: SToken
    ) {
        // A null token is not skipped: it is stored as an empty string in both places.
        val drmToken = sonicToken.token ?: ""
        saveUserToken(drmToken)
    }

    fun saveUserToken(drmToken: String) {
        loginPersistentDataSource.lunaPersistentStore.putString(
            "USER_TOKEN",
            drmToken
        )
        sonicRepository.sonicClient.sonicToken = drmToken

    }
}
