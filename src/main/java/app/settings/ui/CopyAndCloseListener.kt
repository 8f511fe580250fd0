/*
 * Closes the About screen on click. A page navigation is tracked first only when the activity has
 * a page name.
 */
package app.settings.ui

import android.view.View
import app.analytics.events.BrowseScreenTracker
import com.veltavo.tve.presentation.activities.AboutActivity

class CopyAndCloseListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.pageName?.let {
            BrowseScreenTracker().trackPageNavigation(it)
        }
        activity.finish()
    }
}
