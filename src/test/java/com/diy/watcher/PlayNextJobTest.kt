package com.diy.watcher

import androidx.recyclerview.widget.RecyclerView
import app.component.widget.PlaylistView
import com.veltavo.luna.mobile.presentation.LunaModalActivity
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import contentapi.ContentApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Play-next: an episode of a show's playlist plays in the playlist player, which near its end
 * offers the playlist's next episode; a click on the offer plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PlayNextJobTest : AppTestBase() {

    @Test
    fun nearItsEndAnEpisodeOfAPlaylistOffersTheNextOneWhichPlaysOnAClick() {
        // the show page's season playlist, whose first episode opens in the playlist player
        val page = follow("https://www.diy-go.example/show/backyard-builds", "com.diy.watcher.modal")
        val show = Robolectric.buildActivity(LunaModalActivity::class.java, page).setup().get()
        waitUntil { "Raised Beds" in texts(show.window.decorView) }
        val list = views(show.window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { views(show.window.decorView).any { it is PlaylistView } }
        clickText(views(show.window.decorView).first { it is PlaylistView }, "Deck in a Day")
        val player = Robolectric.buildActivity(PlayerModalActivity::class.java, shadowOf(show).nextStartedActivity).setup().get()

        // at the server's about-to-end marker, play-next offers the playlist's next episode during
        // its countdown (frames follow the looper's clock), and a click on it plays that episode
        ShadowChoreographer.setPaused(true)
        waitUntil { texts(player, R.id.play_next_title) == listOf("The Garden Shed") }
        shown(player, R.id.play_next_thumbnail)!!.performClick()
        waitUntil { (ContentApiServer.reportedPosition(baseUrl, "video", "video-backyard-builds-s1e2") ?: 0) > 0 }
    }

}
