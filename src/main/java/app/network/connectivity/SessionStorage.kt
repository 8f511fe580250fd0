/*
 * Stores the user session id under one key in a private SharedPreferences file, and the same file
 * is exposed as the shared preferences. Storing null deletes the key, so the getter then returns
 * null.
 */
package app.network.connectivity

import android.content.Context
import android.content.SharedPreferences
import app.ads.adapter.UserSessionIdStorage

/**
 * This is an implementation of [PreferencesProvider].
 */
internal class SessionStorage(context: Context) :
    PreferencesProvider,
    UserSessionIdStorage {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("com.veltavo.garvevo.core", Context.MODE_PRIVATE)

    override fun storeUserSessionId(userSessionId: String?) {
        val editor = preferences.edit()
        if (userSessionId != null) {
            editor.putString("com.veltavo.garvevo.sessionId", userSessionId)
        } else {
            editor.remove("com.veltavo.garvevo.sessionId")
        }
        // apply updates the in-memory values at once and writes to disk later, so getUserSessionId
        // sees the new value immediately.
        editor.apply()
    }

    override fun getUserSessionId(): String? = preferences.getString("com.veltavo.garvevo.sessionId", null)
}
