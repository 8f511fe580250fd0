package app.fullscreen

import android.content.Context

/**
 * The controller reads, then removes, its saved orientation key from these preferences.
 */
class FullscreenStateSaver(context: Context) {
  /** Shared preferences for storing fullscreen state in the event of process death */
  val prefs = context.getSharedPreferences("FULLSCREEN_STATE_SAVER_PREF", Context.MODE_PRIVATE)
}
