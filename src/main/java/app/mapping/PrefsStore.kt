/*
 * Holds one process-wide SharedPreferences reference, null until assigned.
 */
package app.mapping

import android.content.SharedPreferences

object PrefsStore {
    var prefs: SharedPreferences? = null
}
