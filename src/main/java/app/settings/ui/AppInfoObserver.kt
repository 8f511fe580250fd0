/*
 * Fills the app info screen with version, build, device and OS text each time an AppInfoModel
 * arrives. It then reports a screen view with its load and paint timings.
 */
package app.settings.ui

import app.account.viewmodels.AppInfoModel
import app.analytics.events.BrowseScreenTracker
import com.veltavo.tve.presentation.activities.AppInfoActivity
import androidx.lifecycle.Observer

class AppInfoObserver<T>(private val activity: AppInfoActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Any other value type throws here.
        val data = t as AppInfoModel
        activity.run {
            // Load time is read and the paint start is stamped before the text is set, so the
            // paint time reported below covers the binding updates.
            pageStartTime = screenLoadTimer.getContentLoadTime()
            screenLoadTimer.setScreenPaintStartTimestamp()
            binding.run {
                appVersion.text = data.appVersion
                buildNumber.text = data.buildNumber
                device.text = data.device
                osVersion.text = data.osVersion
            }
            BrowseScreenTracker().trackScreenView(pageStartTime, screenLoadTimer.getScreenPaintTime())
        }
    }
}
