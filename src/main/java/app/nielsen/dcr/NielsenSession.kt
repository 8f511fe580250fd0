/*
 * Holds a session id and its last-use time in milliseconds.
 */
package app.nielsen.dcr

data class NielsenSession(val sessionId: String, val lastUsedTimeMillis: Long)
