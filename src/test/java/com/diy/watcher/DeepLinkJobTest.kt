package com.diy.watcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.DeepLinkActivity
import com.veltavo.tve.presentation.activities.LaunchActivity
import org.junit.Assert.assertEquals
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.luna.mobile.presentation.LunaModalActivity
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.tve.presentation.activities.AuthLauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deep links: a link to one of the app's routes starts the app on that route's tab, page, article or player;
 * a link to the account starts the TV-provider sign-in of a user who has not signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class DeepLinkJobTest : AppTestBase() {

    @Test
    fun routeLinkOpensItsTab() {
        val link = Robolectric.buildActivity(
            DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.diy-go.example/shows"))
        ).setup().get()
        assertEquals(LaunchActivity::class.java.name, shadowOf(link).nextStartedActivity.component!!.className)

        val main = startApp()
        val menu = main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu
        waitUntil { (0 until menu.size()).map(menu::getItem).singleOrNull { it.isChecked }?.title == "Shows" }
    }

    @Test
    fun articleLinkOpensItsArticle() {
        val page = follow("https://www.diy-go.example/article/getting-started", "com.diy.watcher.modal")
        val modal = Robolectric.buildActivity(LunaModalActivity::class.java, page).setup().get()
        // the article's title, and its body in the article's web view
        waitUntil {
            "Getting Started" in texts(modal.window.decorView) && views(modal.window.decorView).filterIsInstance<WebView>()
                .any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("build along with the episode") == true }
        }
    }

    @Test
    fun showLinkOpensItsPage() {
        val page = follow("https://www.diy-go.example/show/backyard-builds", "com.diy.watcher.modal")
        val modal = Robolectric.buildActivity(LunaModalActivity::class.java, page).setup().get()
        waitUntil { texts(modal.window.decorView).containsAll(listOf("Episodes", "Deck in a Day", "Raised Beds")) }
    }

    @Test
    fun accountLinkOpensTheAccountTabWhichStartsTheProviderSignIn() {
        val main = Robolectric.buildActivity(LunaMainActivity::class.java, follow("https://www.diy-go.example/account", "com.diy.watcher")).setup().get()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(AuthLauncherActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // a season's first episode (found by search), a playlist's first route (by its link), the app's own scheme
    @Test
    fun seasonLinkOpensItsFirstEpisode() = opensThePlayerOn("https://www.diy-go.example/show/backyard-builds/season/1")

    @Test
    fun playlistLinkOpensItsFirstRoute() = opensThePlayerOn("https://www.diy-go.example/playlist/weekend-projects")

    @Test
    fun appSchemeLinkOpensItsVideo() = opensThePlayerOn("diy-go-app://video/backyard-builds-s1e1")

    @Test
    fun episodeLinkOfAProviderEpisodeSignsInThenOpensIt() {
        // an episode by its numeric id, which a user who has not signed in may not play yet
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.diy-go.example/episode/5200202"))).setup()
        val launcher = signIn(opened(openSplash()) { it.component?.className == AuthLauncherActivity::class.java.name })
        val player = Robolectric.buildActivity(PlayerModalActivity::class.java, opened(launcher) { it.action == "com.diy.watcher.modal-player" }).setup().get()
        waitUntil { "Raised Beds" in texts(player.window.decorView) }
    }

    /** The next screen that [activity] (or the app) starts for which [which] holds. */
    private fun opened(activity: Activity, which: (Intent) -> Boolean): Intent {
        var opened: Intent? = null
        waitUntil {
            opened = shadowOf(activity).nextStartedActivity?.takeIf(which) ?: opened
            opened != null
        }
        return opened!!
    }

    private fun opensThePlayerOn(link: String) {
        val player = openPlayer(link)
        waitUntil { "Deck in a Day" in texts(player.window.decorView) }
    }
}
