/*
 * Saves the user token into the SPLASH_SCREEN preferences, where apply updates memory at once and
 * writes to disk asynchronously.
 */
package app.storage.prefs

import app.luna.LunaInitializer

class LunaTokenStore(
    val lunaSDK: LunaInitializer,
    val splashScreenSharedPreferences: SplashScreenPreferences
) {
    fun saveUserToken(sonicToken: String) {
        splashScreenSharedPreferences.prefs.edit().putString("SPLASH_SCREEN_USER_TOKEN", sonicToken).apply()
    }
}
