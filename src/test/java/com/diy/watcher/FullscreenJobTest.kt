package com.diy.watcher

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ToggleButton
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Fullscreen: the player's fullscreen button moves the player into a fullscreen window in landscape
 * with the system bars hidden; pressing it again, or back, puts it back in the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class FullscreenJobTest : AppTestBase() {

    @Test
    fun theFullscreenButtonEntersFullscreenAndAgainOrBackLeavesIt() {
        val player = openFirstEpisode()
        // the button of the player pinned over the page, in which the episode plays
        waitUntil { shown(player, R.id.fullscreen_toggle) != null }
        val toggle = views(player.window.decorView).last { it.id == R.id.fullscreen_toggle && it.isShown } as ToggleButton
        val before = player.requestedOrientation

        toggle.performClick()
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val inDialog = views(dialog.window!!.decorView)
        assertTrue(inDialog.any { it.id == R.id.fullscreen_toggle })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        assertTrue(inDialog.any { it.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0 })
        assertTrue(toggle.isChecked)
        // the episode plays on there
        val engine = inDialog.filterIsInstance<PlayerView>().first().player!!
        val at = engine.currentPosition
        waitUntil { engine.currentPosition > at + 1000 }

        // again: back in the page
        toggle.performClick()
        waitUntil { true }
        assertLeft(player, dialog, before, toggle)

        // back leaves it too
        toggle.performClick()
        waitUntil { dialog.isShowing }
        dialog.onBackPressed()
        waitUntil { true }
        assertLeft(player, dialog, before, toggle)
    }

    private fun assertLeft(player: android.app.Activity, dialog: Dialog, orientation: Int, toggle: ToggleButton) {
        assertTrue(!dialog.isShowing)
        assertTrue(views(player.window.decorView).any { it is PlayerView && it.player != null && it.isShown })
        assertEquals(orientation, player.requestedOrientation)
        assertTrue(!toggle.isChecked)
    }
}
