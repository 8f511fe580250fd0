package com.diy.watcher

import android.app.Activity
import android.os.Build
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.AboutActivity
import com.veltavo.tve.presentation.activities.AppInfoActivity
import com.veltavo.utils.url.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account tab and the about screen, as a user who has not signed in sees them, with the web
 * view screen their links open and the app info screen.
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

    @Test
    fun aboutAndAccountLinksOpenTheirPagesInTheWebViewScreen() {
        val main = startApp()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { "Terms of Use" in texts(about.window.decorView) }
        clickText(about.window.decorView, "Terms of Use")
        assertWebViewLoads(about, "https://example.org/terms")

        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(4, 0)
        waitUntil { "TV Provider" in texts(main.findViewById(R.id.lunaNavHostFragment)) }
        clickText(main.findViewById(R.id.lunaNavHostFragment), "TV Provider")
        assertWebViewLoads(main, "https://example.org/providers")
    }

    /** The web view screen that [from] starts shows its toolbar and loads [url]. */
    private fun assertWebViewLoads(from: Activity, url: String) {
        val opened = nextStarted(from)
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        assertTrue(shown(web, R.id.player_external_page_toolbar) != null)
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.player_external_page_webview)).lastLoadedUrl)
    }

    @Test
    fun aboutsVersionRowOpensTheAppInfoScreen() {
        startApp()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        waitUntil { "Version 3.0.19" in texts(about.window.decorView) }
        clickText(about.window.decorView, "Version 3.0.19")
        val info = Robolectric.buildActivity(AppInfoActivity::class.java, nextStarted(about)).setup().get()
        // the device and its OS version
        waitUntil { texts(info.window.decorView).containsAll(listOf(Build.MODEL.uppercase(), Build.VERSION.RELEASE)) }
    }
}
