package app.cast.auth

import com.veltavo.ecl.ECL

import app.ads.timeline.isNotNull

import io.reactivex.functions.Consumer

/**
 * A consumer which is responsible for consuming the result of the
 * anonymous token refresh request.
 *
 * @param manager The [AuthMigrationManager] to deliver the result
 * to once it is consumed.
 */
class AnonymousTokenConsumer(private val manager: AuthMigrationManager) : Consumer<Any> {
    override fun accept(consumable: Any) {
        // Any argument that is not an ECL.Result throws ClassCastException here.
        val result = consumable as ECL.Result<*>
        // Any error clears the token to null, so migration then runs without one. A success that
        // is not a String throws.
        manager.anonymousToken = if (result.error.isNotNull()) null else result.success as String
        manager.startAuthMigration(manager.anonymousToken)
    }
} // AnonymousTokenConsumer
