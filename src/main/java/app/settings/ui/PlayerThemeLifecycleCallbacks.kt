package app.settings.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.image.glide.ActivityLifecycleBase
import com.diy.watcher.R
import com.veltavo.luna.mobile.presentation.PlayerModalActivity

/**
 * Gives the player screens the player theme (a black window behind the video), as SearchFragment
 * does for the search page: the style is applied over the activity's own theme.
 */
class PlayerThemeLifecycleCallbacks(private val application: Application) : ActivityLifecycleBase() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is PlayerModalActivity) {
            activity.theme.applyStyle(R.style.PlayerTheme, true)
        }
    }
}
