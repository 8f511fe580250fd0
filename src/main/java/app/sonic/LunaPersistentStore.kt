package app.sonic

import android.content.SharedPreferences
import io.reactivex.Observable

class LunaPersistentStore(
    sharedPreferences: SharedPreferences,
    sharedPreferencesListener: SharedPreferencesListener
) {
    val prefs = sharedPreferences
    val listener = sharedPreferencesListener

    /**
     * The listener hears every change to these preferences, so observe() emits them. The
     * preferences keep it only weakly; this store holds it.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * apply updates memory at once and writes to disk in the background, without reporting
     * failure.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    /**
     * Falls back to an empty string whenever getString returns null.
     */
    fun getStringOrDefault(key: String, default: String): String = prefs.getString(key, default) ?: ""

    /**
     * Delegates to the listener, which keeps only updates for this key.
     */
    fun <TYPE : Any> observe(key: String): Observable<TYPE> = listener.observe(key)
}
