package app.settings.ui

import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ScreenTracker
import com.veltavo.android.events.utils.ScreenLoadTimer
import java.util.Locale

/**
 * A settings screen that reports screen tracking events, as TrackedFragment does for fragments.
 */
abstract class BaseScreenActivity : AppCompatActivity() {

    val screenLoadTimer: ScreenLoadTimer by lazy { ScreenLoadTimer() }

    /**
     * The content load time of the screen, set when its data arrives.
     */
    var pageStartTime: Long = 0

    fun trackScreen(screenName: String) {
        screenLoadTimer.setContentLoadStartTimestamp()
        ScreenTracker.setScreenName(screenName, true)
        ScreenTracker.pendingScreenName = screenName.lowercase(Locale.getDefault())
    }
}
