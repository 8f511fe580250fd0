package com.diy.watcher

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.veltavo.debugoverlay.PlayerDebugOverlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Player debug overlay: taps on the player with 2, 3, then 2 fingers (the app's pattern) ask
 * whether to turn the overlay on, telling how to turn it off; OK shows it over the player with the
 * engine's debug information. The question stays when the screen is made anew (the system does so on
 * a configuration change or when it brings the app back).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PlayerDebugOverlayJobTest : AppTestBase() {

    @Test
    fun theTouchPatternOnThePlayerOpensTheDebugOverlay() {
        val player = openFirstEpisode()
        waitUntil { views(player.window.decorView).any { it is PlayerView && it.player != null } }
        val view = views(player.window.decorView).first { it is PlayerView && it.player != null }

        // a tap of one finger first, as a user makes on the player, then the pattern
        for (fingers in listOf(1, 2, 3, 2)) tap(view, fingers)
        waitUntil { player.supportFragmentManager.fragments.any { it is DialogFragment } }
        val confirm = player.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val dialog = confirm.requireView()
        assertEquals(OFF_INSTRUCTION, dialog.findViewById<TextView>(R.id.debug_off_instruction).text.toString())
        clickText(dialog, "OK")

        // the overlay over the player, with the engine's state
        val overlay = views(view.parent as View).filterIsInstance<PlayerDebugOverlayView>().first()
        waitUntil { overlay.isShown && views(overlay).any { it.id == R.id.debug_overlay_dev_info && it.isShown } }
        assertTrue(texts(overlay).first().startsWith("playWhenReady:true playbackState:ready"))
        assertTrue("AvailableCaptions:(en, English), " in texts(overlay))
    }

    @Test
    fun theQuestionStaysWhenTheScreenIsMadeAnew() {
        val main = startApp()
        waitUntil { "S1 E1" in texts(main.window.decorView) }
        val screen = openPlayerScreen(main, "S1 E1")
        waitUntil { views(screen.get().window.decorView).any { it is PlayerView && it.player != null } }
        val view = views(screen.get().window.decorView).first { it is PlayerView && it.player != null }
        for (fingers in listOf(1, 2, 3, 2)) tap(view, fingers)
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is DialogFragment } }

        screen.recreate()
        waitUntil { true }
        val confirm = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        assertEquals(OFF_INSTRUCTION, confirm.requireView().findViewById<TextView>(R.id.debug_off_instruction).text.toString())
    }

    private companion object {
        const val OFF_INSTRUCTION =
            "To turn the debug overlay off again:\n1. Tap with 2 fingers\n2. Tap with 3 fingers\n3. Tap with 2 fingers\n"
    }

    /** A tap of [fingers] fingers on [view]: each goes down, then each lifts. */
    private fun tap(view: View, fingers: Int) {
        val props = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(fingers) { MotionEvent.PointerCoords().apply { x = 10f + 20 * it; y = 10f } }
        fun send(action: Int, index: Int, count: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        )
        send(MotionEvent.ACTION_DOWN, 0, 1)
        for (i in 1 until fingers) send(MotionEvent.ACTION_POINTER_DOWN, i, i + 1)
        for (i in fingers - 1 downTo 1) send(MotionEvent.ACTION_POINTER_UP, i, i + 1)
        send(MotionEvent.ACTION_UP, 0, 1)
        waitUntil { true }
    }
}
