/*
 * Stores and returns the user session id, where null is a permitted value.
 */
package app.ads.adapter

interface UserSessionIdStorage {

	fun storeUserSessionId(sessionId: String?)

	fun getUserSessionId(): String?
}
