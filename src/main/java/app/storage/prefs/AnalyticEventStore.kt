/*
 * Opens the private ANALYTIC_EVENTS shared preferences file once, when the store is constructed.
 */
package app.storage.prefs

import android.content.Context
import android.content.SharedPreferences

class AnalyticEventStore(val context: Context) {
    companion object
    val prefs: SharedPreferences =
        context.getSharedPreferences("ANALYTIC_EVENTS", Context.MODE_PRIVATE)
}
