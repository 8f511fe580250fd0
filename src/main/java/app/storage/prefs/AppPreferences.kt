/*
 * Opens the private packageName_preferences file, the name Android's default shared preferences
 * also use.
 */
package app.storage.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(val context: Context) {
  companion object
  val prefs: SharedPreferences =
    context.getSharedPreferences(context.packageName+"_preferences", Context.MODE_PRIVATE)
}
