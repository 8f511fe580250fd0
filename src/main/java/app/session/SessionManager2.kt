/*
 * Generates random UUID session ids and publishes each one to a BehaviorStateHolder, from which
 * sessionId reads the latest value.
 */
package app.session

import app.player.BehaviorStateHolder
import java.util.UUID

class SessionManager2 : SessionIdProvider {
    val sessionIds = BehaviorStateHolder<String>()

    override fun generateSessionId(): String =
        UUID.randomUUID().toString().also {
            sessionIds.subject.onNext(it)
        }

    /**
     * orEmpty turns a null value into an empty string.
     */
    override val sessionId: String
        get() = sessionIds.value.orEmpty()
}
