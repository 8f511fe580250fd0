package com.diy.watcher

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Locked content that needs a package the user lacks: a user signed in with a TV provider, whose
 * packages hold no premium one, chooses a premium episode, and the player shows that the package
 * does not include it, in place of playing it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PurchaseJobTest : AppTestBase() {

    @Test
    fun anEpisodeOutsideTheUsersPackagesShowsNotEntitledAndDoesNotPlay() {
        val main = startApp()
        val launcher = signIn(main)
        waitUntil { launcher.isFinishing && main.findViewById<View>(R.id.unlinkTvProvider).isShown }
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(0, 0)
        waitUntil { "S2 E1" in texts(main.window.decorView) }
        clickText(main.window.decorView, "S2 E1")
        waitUntil { "Greenhouse" in texts(main.window.decorView) }
        val player = openPlayer(main, "Greenhouse")
        waitUntil { "Your TV provider package does not include this video." in texts(player, R.id.error_message) }
        assertTrue("Video not available" in texts(player, R.id.error_title))
        // no stream was handed to the engine
        assertTrue(views(player.window.decorView).filterIsInstance<PlayerView>().all { it.player?.currentMediaItem == null })
    }
}
