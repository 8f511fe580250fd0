package com.diy.watcher

import android.content.Context
import android.view.View
import android.webkit.CookieManager
import android.webkit.RoboCookieManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCookieManager

/**
 * The first launch on a device that holds a login of the app's former version (its affiliate in
 * the default preferences, its session cookie for the affiliate's page): the splash trades it for
 * a signed-in login; a session the sign-in host no longer knows leaves the user on the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class WelcomeJobTest : AppTestBase() {

    @Test
    fun aLegacyLoginIsMigratedOnTheFirstLaunch() {
        holdLegacyLogin("legacy-session-1")
        val main = startApp()
        openAccount(main)
        waitUntil { main.findViewById<View>(R.id.unlinkTvProvider).isShown }
    }

    @Test
    fun aLegacyLoginTheHostNoLongerKnowsOpensTheWelcomeScreen() {
        holdLegacyLogin("expired-session")
        val splash = openSplash()
        waitUntil { texts(splash.window.decorView).containsAll(listOf("Welcome", "Sign in with your TV provider to watch every episode.", "Link TV provider")) }
        clickText(splash.window.decorView, "Maybe later")
        val main = startApp(splash)
        openAccount(main)
        waitUntil { main.findViewById<View>(R.id.linkTvProvider).isShown }
    }

    private fun holdLegacyLogin(session: String) {
        val page = "https://auth.diy-go.example/authorize"
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString("last_logged_in_affiliate", """{"links":[{"rel":"authorize_networks","href":"$page"}]}""").commit()
        // the device's cookie store, which (as a device's web view does) sets no cookie without a value
        ShadowCookieManager::class.java.getDeclaredField("cookieManager").apply { isAccessible = true }.set(null, object : RoboCookieManager() {
            override fun setCookie(url: String, value: String?) {
                if (value != null) super.setCookie(url, value)
            }
        })
        CookieManager.getInstance().setCookie(page, "AUTHSESSIONID=$session")
    }
}
