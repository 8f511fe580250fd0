package com.diy.watcher

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        clickText(main.window.decorView, "DIY Live")
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val play = shadowOf(main).nextStartedActivity
        assertEquals("com.diy.watcher.modal-player", play.action)
        val player = Robolectric.buildActivity(PlayerModalActivity::class.java, play).setup().get()
        // the engine plays the stream of the channel's playback info, and its progress reaches the server
        waitUntil { engine(player).isPlaying }
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "channel", "channel-diy") ?: 0) > 0 }
    }
}
