package com.diy.watcher

import android.widget.ImageView
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ads in playback: an episode whose playback info carries an ad break (Cabinet Refresh: one ad from
 * 4 s to 14 s of the stream) shows the ad overlay during the break, counting down to its end, and
 * the ad's tracking beacons reach the server at their times; after the break, a pause shows the
 * stream's pause ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class AdsJobTest : AppTestBase() {

    @Test
    fun anAdBreakShowsTheAdOverlayAndCountdownAndFiresItsBeaconsAndAPauseShowsThePauseAd() {
        val player = openPlayer("diy-go-app://video/kitchen-makeovers-s1e1")

        // the break starts: the overlay shows the time left to its end
        waitUntil { shown(player, R.id.player_server_side_ad_countdown) != null }
        val start = engine(player).currentPosition
        // one player a page: one countdown
        val left = texts(player, R.id.player_server_side_ad_countdown).single()
        assertTrue("$left at $start", start in 4000..6000 && left.substringAfter(":").toInt() in (12000 - start) / 1000..10)

        // each beacon reaches the server once its time in the break has come (the heartbeat reads
        // the playhead every quarter second), the overlay showing until the break's end
        val firstSeen = mutableMapOf<String, Long>()
        waitUntil {
            val position = engine(player).currentPosition
            ContentApiServer.beacons(baseUrl).forEach { firstSeen.putIfAbsent(it, position) }
            if (position < 14000) assertTrue(shown(player, R.id.player_server_side_ad_countdown) != null)
            "break-1/complete" in firstSeen
        }
        val times = mapOf("break-1/impressions" to 4000, "ad-1/impressions" to 4000, "ad-1/firstQuartiles" to 6500,
            "ad-1/midpoints" to 9000, "ad-1/thirdQuartiles" to 11500, "ad-1/completes" to 14000, "break-1/complete" to 14000)
        assertEquals(times.keys, firstSeen.keys)
        assertEquals("each beacon once", times.keys.toList(), ContentApiServer.beacons(baseUrl))
        times.forEach { (beacon, at) -> assertTrue("$beacon at ${firstSeen[beacon]}", firstSeen[beacon]!! in at..at + 3000) }
        // and the overlay goes
        waitUntil { shown(player, R.id.player_server_side_ad_countdown) == null }

        // a pause after the break shows the pause ad's image, and play hides it
        views(player.window.decorView).first { it.id == R.id.player_pause }.performClick()
        waitUntil { (shown(player, R.id.pauseAdImage) as? ImageView)?.drawable != null }
        views(player.window.decorView).first { it.id == R.id.player_play }.performClick()
        waitUntil { shown(player, R.id.pause_ad_root) == null }
    }
}
