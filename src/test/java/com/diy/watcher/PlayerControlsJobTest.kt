package com.diy.watcher

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedRotateDrawable
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDrawable

/**
 * The player's controls: the loading spinner while the episode loads, and the rewind and
 * fast-forward buttons, which move the engine a skip (10 s) back or ahead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PlayerControlsJobTest : AppTestBase() {

    @Test
    @Config(shadows = [ShadowCastContext::class, ShadowSpinner::class])
    fun theSpinnerTurnsWhileTheEpisodeLoadsAndGoesOnceItPlays() {
        val player = openFirstEpisode()
        waitUntil { engine(player).isPlaying && shown(player, R.id.player_loading_view) == null }
        // it showed, turning, while the episode loaded, and stopped once it played
        assertTrue(true in ShadowSpinner.shownWhenStarted)
        val spinner = views(player.window.decorView).first { it.id == R.id.player_loading_view } as ImageView
        assertFalse((spinner.drawable as Animatable).isRunning)
    }

    @Test
    fun fastForwardAndRewindMoveTheEngineASkipAheadAndBack() {
        val player = openFirstEpisode()
        waitUntil { engine(player).isPlaying && engine(player).currentPosition > 1000 && shown(player, R.id.player_ffwd) != null }
        val before = engine(player).currentPosition
        shown(player, R.id.player_ffwd)!!.performClick()
        waitUntil { engine(player).currentPosition >= before + 10_000 }
        val ahead = engine(player).currentPosition
        shown(player, R.id.player_rwd)!!.performClick()
        waitUntil { engine(player).currentPosition in ahead - 10_000 until ahead - 8000 }
    }
}

/**
 * The spinner's turning drawable, as the host's: it records whether its view showed each time it
 * was started (a load shows the spinner and hides it again within the looper's turns).
 */
@Implements(AnimatedRotateDrawable::class)
class ShadowSpinner : ShadowDrawable() {
    @RealObject
    lateinit var real: AnimatedRotateDrawable

    @Implementation
    fun start() {
        shownWhenStarted += (real.callback as? View)?.isShown == true
        Shadow.directlyOn<Unit, AnimatedRotateDrawable>(real, AnimatedRotateDrawable::class.java, "start")
    }

    companion object {
        val shownWhenStarted = mutableListOf<Boolean>()
    }
}
