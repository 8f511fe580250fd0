package com.diy.watcher

import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Chromecast: the player page shows the cast button; once a session starts on a receiver, the
 * episode playing is loaded there, and the player's pause, caption and fast-forward buttons reach the receiver.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class CastJobTest : AppTestBase() {

    @Test
    fun aStartedSessionPlaysTheEpisodeOnTheReceiver() {
        val player = openFirstEpisode()
        waitUntil { "Deck in a Day" in texts(player.window.decorView) && shown(player, R.id.player_pause) != null }
        assertTrue(views(player.window.decorView).any { it is MediaRouteButton && it.id == R.id.cast_button && it.isShown })

        val session = startCastSession("Living room")
        val client = session.remoteMediaClient!!
        waitUntil { mockingDetails(client).invocations.any { it.method.name == "load" } }
        val media = ArgumentCaptor.forClass(MediaInfo::class.java)
        verify(client, atLeastOnce()).load(media.capture(), any(MediaLoadOptions::class.java))
        assertEquals("video-backyard-builds-s1e1", media.value.contentId)
        assertTrue(media.value.contentUrl!!.startsWith(baseUrl))
        assertEquals("Deck in a Day", media.value.metadata!!.getString(MediaMetadata.KEY_TITLE))
        // the receiver plays it, and says so
        doReturn(MediaStatus.PLAYER_STATE_PLAYING).`when`(client).playerState
        val callbacks = ArgumentCaptor.forClass(RemoteMediaClient.Callback::class.java)
        verify(client, atLeastOnce()).registerCallback(callbacks.capture())
        callbacks.allValues.distinct().forEach { it.onStatusUpdated() }
        waitUntil { "Living room" in texts(player.window.decorView) && shown(player, R.id.player_pause) != null }

        shown(player, R.id.player_pause)!!.performClick()
        verify(client).pause()
        // the receiver buffers: the player's spinner turns
        doReturn(MediaStatus.PLAYER_STATE_BUFFERING).`when`(client).playerState
        callbacks.allValues.distinct().forEach { it.onStatusUpdated() }
        waitUntil { shown(player, R.id.player_loading_view) != null }

        // the receiver reads the stream's English captions into the media it reports; the caption button turns them on there
        val captions = MediaTrack.Builder(1, MediaTrack.TYPE_TEXT).setLanguage("en").build()
        doReturn(MediaInfo.Builder(media.value.contentId).setMediaTracks(listOf(captions)).build()).`when`(client).mediaInfo
        callbacks.allValues.distinct().forEach { it.onMetadataUpdated() }
        waitUntil { shown(player, R.id.captioning_toggle) != null }
        shown(player, R.id.captioning_toggle)!!.performClick()
        verify(client).setActiveMediaTracks(longArrayOf(1))
        // and fast-forward seeks the receiver
        shown(player, R.id.player_ffwd)!!.performClick()
        verify(client).seek(any(MediaSeekOptions::class.java))

        // the user ends the session with the receiver at 12 s: the player page takes the video back from there
        doReturn(true).`when`(client).hasMediaSession()
        doReturn(12_000L).`when`(client).approximateStreamPosition
        castListeners().forEach { it.onSessionEnding(session) }
        val sessions = ShadowCastContext.instance.sessionManager
        doReturn(null).`when`(sessions).currentCastSession
        castListeners().forEach { it.onSessionEnded(session, 0) }
        waitUntil { "Living room" !in texts(player.window.decorView) && engine(player).currentPosition == 12_000L }
    }
}
