package app.garvevo.nielsen.storage

import android.content.SharedPreferences
import app.network.connectivity.PreferencesProvider
import app.nielsen.dcr.NielsenSession
import app.nielsen.dcr.NielsenSessionStorage

/**
 * Client implementation of the [NielsenSessionStorage] interface that uses the shared player preferences to store the Nielsen data.
 *
 * @property  prefs store for the shared preferenced of the player
 */
class SharedPreferencesNielsenSessionStorage(
    sharedPreferencesStorageProvider: PreferencesProvider
) : NielsenSessionStorage {
    /**
     * The preferences instance is fetched once, at construction, and every read and write in this
     * class goes through it.
     */
    private val prefs: SharedPreferences = sharedPreferencesStorageProvider.preferences

    /**
     * Get the current [NielsenSession]
     * @return the current [NielsenSession] or null if not available
     */
    override fun getSession(): NielsenSession? {
        with(prefs) {
            val sessionId = getString(SESSION_ID_PREF_KEY, null)
            val lastUsed = getLong(SESSION_LAST_USED_PREF_KEY, 0)
            // A session is returned only when both values are stored. A missing timestamp reads as
            // 0, so a stored lastUsed of 0 also counts as no session.
            return if (sessionId != null && lastUsed != 0L) NielsenSession(sessionId, lastUsed) else null
        }
    }

    /**
     * Persist a [NielsenSession].
     * @param session the session to be stored.
     */
    override fun saveSession(session: NielsenSession) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getSession() right after this sees the new values.
        with(prefs.edit()) {
            putString(SESSION_ID_PREF_KEY, session.sessionId)
            putLong(SESSION_LAST_USED_PREF_KEY, session.lastUsedTimeMillis)
            apply()
        }
    }

    /**
     * Update the lastUsed time for the current session.
     * @param lastUsed the millisecond timestamp of the newly used or authorized session.
     */
    override fun updateLastUsed(lastUsed: Long) {
        // Only the timestamp is written. If no session ID has been stored yet, getSession() still
        // returns null after this call.
        with(prefs.edit()) {
            putLong(SESSION_LAST_USED_PREF_KEY, lastUsed)
            apply()
        }
    }

    /**
     * These strings are the persisted keys. Renaming them makes sessions saved under the old keys
     * unreadable.
     */
    companion object {
        private const val SESSION_ID_PREF_KEY = "com.veltavo.garvevo.nielsen.sessionid"
        private const val SESSION_LAST_USED_PREF_KEY = "com.veltavo.garvevo.nielsen.lastused"
    }
}
