/*
 * Declares creating a fresh session id and reading the current one as a string.
 */
package app.session

interface SessionIdProvider {
    fun generateSessionId(): String

    val sessionId: String
}
