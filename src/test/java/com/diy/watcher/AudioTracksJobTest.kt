package com.diy.watcher

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Audio tracks: the player's audio button lists the stream's audio languages; the one picked
 * becomes the engine's preferred audio language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class AudioTracksJobTest : AppTestBase() {

    @Test
    fun thePickedAudioLanguageReachesTheEngine() {
        val player = openFirstEpisode()
        waitUntil { shown(player, R.id.audio_settings) != null }
        shown(player, R.id.audio_settings)!!.performClick()
        val list = shadowOf(player.application).latestPopupWindow.contentView
        // the stream's languages, each named in its own
        waitUntil { texts(list).containsAll(listOf("Audio", "English", "Español")) }
        clickText(list, "Español")
        val selector = (engine(player) as ExoPlayer).trackSelector as DefaultTrackSelector
        waitUntil { selector.parameters.preferredAudioLanguages == listOf("es") }
    }
}
