/*
 * Restarts the app by relaunching its launcher activity in a fresh task and then ending the
 * current process. Preference change listening is stopped and pending edits are written before
 * that, because the process exits right after the activity is started.
 */
package app.image.glide

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.sonic.LunaPersistentStore
import kotlin.system.exitProcess

class AppRestarter(private val context: Context, private val persistentStore: LunaPersistentStore) {

  fun restart(bundle: Bundle = Bundle()) {

    // With no launch intent for the package, restart returns without doing anything.
    val mStartActivity: ComponentName = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
      ?: return

    // Unregister from Shared Preferences changes
    persistentStore.prefs.unregisterOnSharedPreferenceChangeListener(persistentStore.listener)
    // Apply changes in Shared Preferences immediately
    persistentStore.prefs.edit().commit()

    // makeRestartActivityTask clears the existing task, so the launcher activity starts again at
    // its root.
    val mIntent = Intent.makeRestartActivityTask(mStartActivity)

    if (!bundle.isEmpty) {
      // Extras are attached only when the bundle holds at least one entry.
      mIntent.putExtras(bundle)
    }

    context.startActivity(mIntent)

    exitProcess(0)
  }
}
