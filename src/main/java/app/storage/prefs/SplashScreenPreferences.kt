/*
 * Wraps the private SPLASH_SCREEN preferences file, which LunaTokenStore also writes to.
 */
package app.storage.prefs

import android.content.Context
import android.content.SharedPreferences

class SplashScreenPreferences(val context: Context) {
  companion object
  val prefs: SharedPreferences =
    context.getSharedPreferences("SPLASH_SCREEN", Context.MODE_PRIVATE)

  fun isFirstLaunch(): Boolean {
    // Defaults to true while the key is unset, as on a fresh install.
    return prefs.getBoolean("SPLASH_SCREEN_APP_FIRST_LAUNCH", true)
  }

}
