/*
 * Reads, saves and refreshes the one stored session the provider relies on.
 */
package app.nielsen.dcr

interface NielsenSessionStorage {

    fun getSession(): NielsenSession?

    fun updateLastUsed(timeMillis: Long)

    fun saveSession(session: NielsenSession)

}
