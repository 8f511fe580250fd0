/*
 * Decides whether to retry a failed call from the attempt count t1 and the error. Only an
 * ApiException that sonicErrorMapper maps to PlayerError.ParseError qualifies, and only while t1
 * is at most 1. Before that retry, the stored user token is cleared.
 */
package app.sonic

import app.error.ErrorMapper2
import player.error.PlayerError
import f.a.n.v.session.TokenManager as LoginPersistentDataSource
import app.sonic2.error.ApiException
import io.reactivex.functions.BiPredicate

class SonicRetryPredicate(
    private val loginPersistentDataSource: LoginPersistentDataSource,
    private val sonicErrorMapper: ErrorMapper2
) : BiPredicate<Int, Throwable> {

    override fun test(t1: Int, throwable: Throwable): Boolean {

        val mappedPlayerError = when (throwable) {
            is ApiException -> sonicErrorMapper.mapError(throwable)
            else -> null
        }.let { it }

        // For example, a ParseError on t1 1 retries, on t1 2 stops; any other error never retries.
        val reapply = t1 <= 1 && mappedPlayerError is PlayerError.ParseError

        if (reapply) {
            // Invalidate and retry
            loginPersistentDataSource.clearUserToken()
        }

       return reapply

    }
}
