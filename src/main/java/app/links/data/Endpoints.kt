package app.links.data

import com.veltavo.ecl.API
import com.veltavo.ecl.ECL

import io.reactivex.Single

/**
 * Bound for the sign-in migration: runs the [EclUseCase] operations against the hosts of the
 * configuration ECL was bootstrapped with.
 */
class Endpoints : EclUseCase {

    override fun doAuthMigration(television: Boolean, token: String?, legacyToken: String): Single<ECL.Result<Any>> =
        Single.fromCallable {
            val legacy = API.migrateLegacy(legacyToken)
            if (legacy.error != null) return@fromCallable failure(legacy.error)
            val gauth = legacy.success as API.GauthTokenResponse
            // The device the legacy token was issued for, kept until the migrated login has taken
            // over.
            gauth.device_id?.let { ECL.setLegacyDeviceId(it) }
            sonicLogin(token, gauth.token)
        }

    override fun callSSOAuthentication(anonymousToken: String?): Single<Any> =
        Single.fromCallable {
            val sso = API.authenticateSso()
            if (sso.error != null) return@fromCallable failure(sso.error)
            sonicLogin(anonymousToken, sso.success as String)
        }

    override fun refreshAnonymousToken(existingToken: String): Single<Any> =
        Single.fromCallable { API.authenticateAnonymous(existingToken) as ECL.Result<Any> }

    private fun sonicLogin(token: String?, gauthToken: String): ECL.Result<Any> {
        val login = API.authenticateGauth(token, gauthToken)
        if (login.error != null) return failure(login.error)
        val response = login.success as API.SonicTokenResponse
        return ECL.Result(response.data.attributes.token, null)
    }

    private fun failure(error: ECL.Error): ECL.Result<Any> = ECL.Result(null, error)
}
