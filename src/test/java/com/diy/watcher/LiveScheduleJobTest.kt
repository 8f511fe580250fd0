package com.diy.watcher

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Live schedule: the listing on air now, picked in the Live tab's schedule, plays in its channel's
 * player page; a later listing opens nothing (it has no page of its own).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class LiveScheduleJobTest : AppTestBase() {

    @Test
    fun theOnAirListingPlaysInItsChannelsPlayer() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(2, 0)
        // Backyard Builds is on air, Kitchen Makeovers comes next
        waitUntil { texts(main.window.decorView).containsAll(listOf("Backyard Builds", "Kitchen Makeovers")) }
        clickText(main.window.decorView, "Kitchen Makeovers")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(main).peekNextStartedActivity())
        val player = openPlayer(main, "Backyard Builds")
        // the engine plays the channel's stream, and the channel's progress reaches the server
        waitUntil { engine(player).isPlaying }
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "channel", "channel-diy") ?: 0) > 0 }
    }
}
