package app.cast.auth

import io.reactivex.functions.Consumer

/**
 * A consumer responsible for consuming an error resulting from the
 * anonymous token refresh request. The auth migration is started
 * with the current anonymous token.
 */
class AnonymousTokenErrorConsumer(private val manager: AuthMigrationManager) : Consumer<Any> {
    override fun accept(consumable: Any) {
        val throwable = consumable as Throwable
        // On a stream error the previous anonymous token is kept, possibly null, and migration
        // still proceeds with it.
        manager.startAuthMigration(manager.anonymousToken)
    }
} // AnonymousTokenErrorConsumer
