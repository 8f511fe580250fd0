package com.diy.watcher

import android.view.MotionEvent
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Playback: an episode of a rail opens in the player page, whose engine plays the server's stream,
 * reports its progress, pauses at the user's word and seeks where the time bar is touched (a stream
 * the server refuses: PurchaseJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PlaybackJobTest : AppTestBase() {

    @Test
    fun anEpisodeOpensInThePlayerWhichPlaysItAndPauses() {
        val player = openFirstEpisode()

        // the episode's page, and the engine playing the 30 s stream the server's playback info names
        waitUntil { "Deck in a Day" in texts(player.window.decorView) && "00:30" in texts(player, R.id.player_duration) }
        // its progress reaches the server
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "video", "video-backyard-builds-s1e1") ?: 0) > 0 }
        waitUntil { shown(player, R.id.player_pause) != null }
        shown(player, R.id.player_pause)!!.performClick()
        waitUntil { shown(player, R.id.player_play) != null }
        val pausedAt = engine(player).currentPosition
        repeat(20) { waitUntil { true } }
        assertEquals(pausedAt, engine(player).currentPosition)

        // a touch halfway along the time bar seeks the engine there (once the bar has the stream's
        // length); play goes on from that point
        waitUntil {
            val bar = shown(player, R.id.player_progress_bar)!!
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width / 2f, bar.height / 2f, 0))
            }
            Math.abs(engine(player).currentPosition / 1000.0 - 15.0) < 0.5
        }
        waitUntil { shown(player, R.id.player_play) != null }
        shown(player, R.id.player_play)!!.performClick()
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "video", "video-backyard-builds-s1e1") ?: 0) >= 15_000 }
    }
}
