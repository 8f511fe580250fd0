package com.diy.watcher

import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Locked content: an episode that needs a TV provider, chosen by a user who has not signed in,
 * asks for the sign-in first, and opens in the player once it is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class EntitlementJobTest : AppTestBase() {

    @Test
    fun aLockedEpisodeAsksForTheSignInThenPlays() {
        val main = startApp()
        waitUntil { "S2 E1" in texts(main.window.decorView) }
        clickText(main.window.decorView, "S2 E1")
        waitUntil { "Raised Beds" in texts(main.window.decorView) }
        clickText(main.window.decorView, "Raised Beds")

        val launch = shadowOf(main).nextStartedActivity
        assertEquals(AuthLauncherActivity::class.java.name, launch.component!!.className)
        val launcher = signIn(launch)
        waitUntil { launcher.isFinishing && shadowOf(main).peekNextStartedActivity() != null }
        val play = shadowOf(main).nextStartedActivity
        assertEquals("com.diy.watcher.modal-player", play.action)
        // the server now hands the signed-in user the episode's stream, which the engine loads
        val player = Robolectric.buildActivity(PlayerModalActivity::class.java, play).setup().get()
        waitUntil { "00:30" in texts(player, R.id.player_duration) }
    }
}
