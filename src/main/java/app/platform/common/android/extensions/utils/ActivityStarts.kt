package app.platform.common.android.extensions.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import timber.log.Timber

/**
 * Starts [intent] from [activity]; when no installed app handles it, nothing opens and the failure
 * is only logged.
 */
fun startActivitySafely(intent: Intent, activity: Activity) {
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No activity handles %s", intent)
    }
}
