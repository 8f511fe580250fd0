package com.diy.watcher

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.AboutActivity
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
        // the sign-in offer of a user who has not signed in, and the links the account page lists
        waitUntil {
            texts(main.findViewById(R.id.lunaNavHostFragment)).containsAll(listOf("Link your TV provider", "My List", "About"))
        }
    }

    @Test
    fun aboutShowsTheServersLinksAndTheAppVersion() {
        startApp()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { texts(about.window.decorView).containsAll(listOf("Terms of Use", "Privacy Policy", "Help", "Version 3.0.19")) }
    }
}
