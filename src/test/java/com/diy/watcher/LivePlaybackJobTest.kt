package com.diy.watcher

import com.google.android.material.bottomnavigation.BottomNavigationView
import contentapi.ContentApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Live playback: the Live tab's channel opens in the player page, whose engine plays the channel's
 * stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class LivePlaybackJobTest : AppTestBase() {

    @Test
    fun theLiveTabsChannelPlaysInThePlayer() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(2, 0)
        waitUntil { "DIY Live" in texts(main.window.decorView) }
        val player = openPlayer(main, "DIY Live")
        // the engine plays the stream of the channel's playback info, and its progress reaches the server
        waitUntil { engine(player).isPlaying }
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "channel", "channel-diy") ?: 0) > 0 }
    }
}
