package app.network.connectivity

import android.content.SharedPreferences

/**
 * Provides access to the [SharedPreferences] used by the SDK.
 */
interface PreferencesProvider {
    /**
     * A single store for SDK settings.
     */
    val preferences: SharedPreferences
}
