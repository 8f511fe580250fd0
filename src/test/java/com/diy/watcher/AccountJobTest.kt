package com.diy.watcher

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.AboutActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account tab and the about screen, as a user who has not signed in sees them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class AccountJobTest : AppTestBase() {

    @Test
    fun accountTabOffersTheProviderSignInAndItsLinks() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(4, 0)
        waitUntil { "Link your TV provider" in texts(main.findViewById(R.id.lunaNavHostFragment)) }
        assertTrue(texts(main.findViewById(R.id.lunaNavHostFragment)).containsAll(listOf("My List", "About")))
    }

    @Test
    fun aboutShowsTheServersLinksAndTheAppVersion() {
        startApp()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { "Terms of Use" in texts(about.window.decorView) }
        assertTrue(texts(about.window.decorView).containsAll(listOf("Privacy Policy", "Help", "Version 3.0.19")))
    }
}
