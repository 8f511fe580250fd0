package com.diy.watcher

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Captions: the player's caption button turns on the stream's English captions, whose text track
 * the engine then selects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class CaptionsJobTest : AppTestBase() {

    @Test
    fun theCaptionButtonTurnsOnTheStreamsEnglishCaptions() {
        val player = openFirstEpisode()

        waitUntil { shown(player, R.id.captioning_toggle) != null }
        assertEquals(null, textSelection(engine(player) as ExoPlayer))
        shown(player, R.id.captioning_toggle)!!.performClick()
        waitUntil { textSelection(engine(player) as ExoPlayer) != null }
        assertEquals("en", textSelection(engine(player) as ExoPlayer))
        // the captions the server serves reach the screen
        waitUntil { (engine(player) as SimpleExoPlayer).currentCues.any { it.text.toString().startsWith("Second ") } }
    }

    /** The language of the text track the engine selected, if any. */
    private fun textSelection(engine: ExoPlayer): String? {
        val selections = engine.currentTrackSelections
        return (0 until selections.length).firstNotNullOfOrNull { i ->
            selections[i]?.takeIf { engine.getRendererType(i) == C.TRACK_TYPE_TEXT }?.getFormat(0)?.language
        }
    }
}
