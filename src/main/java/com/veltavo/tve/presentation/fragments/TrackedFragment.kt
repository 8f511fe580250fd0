/*
 * Base fragment for screen tracking. trackScreen starts the load timer and, unless forced, sends
 * the screen route to ScreenTracker. onDestroy then passes the tracker's current screen on as the
 * previous screen, and onDestroyView calls the clearTracking hook that subclasses can override.
 */
package com.veltavo.tve.presentation.fragments

import androidx.fragment.app.Fragment
import com.veltavo.android.events.utils.ScreenLoadTimer
import app.analytics.events.BrowseScreenTracker
import app.analytics.events.ScreenName
import app.analytics.events.ScreenTracker
import java.util.Locale

/**
 * A [Fragment] that reports screen tracking events.
 */
open class TrackedFragment : Fragment() {

    /**
     * Set only by a non-forced trackScreen call; onDestroy checks isInitialized because reading it
     * before then would throw.
     */
    lateinit var currentScreenName: String
    var screenStartTimestamp: Long = 0
    val screenLoadTimer: ScreenLoadTimer by lazy { ScreenLoadTimer() }
    protected val trackingHelper: BrowseScreenTracker by lazy {
        BrowseScreenTracker()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearTracking()
    }

    override fun onDestroy() {
        if (this::currentScreenName.isInitialized) {
            ScreenTracker.setPreviousScreen(ScreenTracker.screenName)
        }
        super.onDestroy()
    }

    open fun clearTracking() {
        // Empty by default; called from onDestroyView.
    }

    fun trackScreen(screenName: ScreenName, force: Boolean = false) {
        screenLoadTimer.apply {
            setContentLoadStartTimestamp()
            // With force = true only the content-load start time is recorded; the current and
            // pending screen names stay as they were.
            if (!force) {
                currentScreenName = screenName.route
                ScreenTracker.setScreenName(currentScreenName, true)
                // The pending name is lower-cased with the default locale, so a route of Shows
                // becomes shows.
                ScreenTracker.pendingScreenName = currentScreenName.lowercase(Locale.getDefault())
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
