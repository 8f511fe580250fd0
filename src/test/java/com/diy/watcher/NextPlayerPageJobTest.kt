package com.diy.watcher

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One player session serves the app's player pages in turn: once a player page is closed, the next
 * one plays its episode, with its ads, and the closed page's player no longer listens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class NextPlayerPageJobTest : AppTestBase() {

    @Test
    fun afterAPlayerPageIsClosedTheNextOnePlaysItsEpisodeWithItsAds() {
        val main = startApp()
        waitUntil { "S1 E1" in texts(main.window.decorView) }
        clickText(main.window.decorView, "S1 E1")
        val first = Robolectric.buildActivity(PlayerModalActivity::class.java, nextStarted(main)).setup()
        waitUntil { "00:30" in texts(first.get(), R.id.player_duration) }
        // back: the page goes
        first.pause().stop().destroy()

        // the Shows tab's Kitchen Makeovers S1 E1 (Cabinet Refresh) plays in the next page
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(1, 0)
        waitUntil { texts(main.window.decorView).containsAll(listOf("Kitchen Makeovers", "S1 E1")) }
        val next = openPlayer(main, "S1 E1", 1)
        waitUntil { "Cabinet Refresh" in texts(next.window.decorView) && "00:30" in texts(next, R.id.player_duration) }
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "video", "video-kitchen-makeovers-s1e1") ?: 0) > 0 }
        // its ad break's beacons, each once
        waitUntil { "ad-1/firstQuartiles" in ContentApiServer.beacons(baseUrl) }
        assertEquals(listOf("break-1/impressions", "ad-1/impressions", "ad-1/firstQuartiles"), ContentApiServer.beacons(baseUrl))
    }
}
