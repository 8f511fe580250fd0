package app.links.data

import com.veltavo.ecl.ECL

import io.reactivex.Single

/**
 * The auth operations the legacy-login migration runs through the ECL library. Each one runs its
 * requests when subscribed to, and delivers the library's [ECL.Result] rather than failing the
 * stream.
 */
interface EclUseCase {

    /**
     * Exchanges the legacy token for a content API login. Success carries the new token.
     */
    fun doAuthMigration(television: Boolean, token: String?, legacyToken: String): Single<ECL.Result<Any>>

    /**
     * Signs in with the device's single sign-on. Success carries the new token.
     */
    fun callSSOAuthentication(anonymousToken: String?): Single<Any>

    /**
     * Fetches a fresh anonymous token, sending the existing one. Success carries the token.
     */
    fun refreshAnonymousToken(existingToken: String): Single<Any>
}
