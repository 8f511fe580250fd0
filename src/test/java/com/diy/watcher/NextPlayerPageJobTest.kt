package com.diy.watcher

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each player page runs its own player session: once a player page is closed, the next one plays its
 * episode, with its ads, goes fullscreen and back, and casts, as the first does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class NextPlayerPageJobTest : AppTestBase() {

    @Test
    fun afterAPlayerPageIsClosedTheNextOnePlaysItsEpisodeWithItsAds() {
        val main = startApp()
        waitUntil { "S1 E1" in texts(main.window.decorView) }
        val first = openPlayerScreen(main, "S1 E1")
        waitUntil { "00:30" in texts(first.get(), R.id.player_duration) }
        // back: the page goes
        first.pause().stop().destroy()

        // the Shows tab's Kitchen Makeovers S1 E1 (Cabinet Refresh) plays in the next page
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(1, 0)
        waitUntil { texts(main.window.decorView).containsAll(listOf("Kitchen Makeovers", "S1 E1")) }
        val next = openPlayer(main, "S1 E1", 1)
        waitUntil { "Cabinet Refresh" in texts(next.window.decorView) && "00:30" in texts(next, R.id.player_duration) }
        // fullscreen opens on this page and leaves it as on the first
        entersAndLeavesFullscreen(next)
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "video", "video-kitchen-makeovers-s1e1") ?: 0) > 0 }
        // its ad break's beacons, each once
        waitUntil { "ad-1/firstQuartiles" in ContentApiServer.beacons(baseUrl) }
        assertEquals(listOf("break-1/impressions", "ad-1/impressions", "ad-1/firstQuartiles"), ContentApiServer.beacons(baseUrl))
        // a cast session started here loads its episode on the receiver, once
        val client = startCastSession("Living room").remoteMediaClient!!
        waitUntil { mockingDetails(client).invocations.any { it.method.name == "load" } }
        waitUntil { true }
        val media = ArgumentCaptor.forClass(MediaInfo::class.java)
        verify(client).load(media.capture(), any(MediaLoadOptions::class.java))
        assertEquals("video-kitchen-makeovers-s1e1", media.value.contentId)
    }
}
