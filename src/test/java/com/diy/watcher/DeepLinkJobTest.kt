package com.diy.watcher

import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.DeepLinkActivity
import com.veltavo.tve.presentation.activities.LaunchActivity
import org.junit.Assert.assertEquals
import com.veltavo.luna.mobile.presentation.LunaModalActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deep links: a link to one of the app's routes starts the app on that route's tab.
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
    fun showLinkOpensItsPage() {
        val page = follow("https://www.diy-go.example/show/backyard-builds", "com.diy.watcher.modal")
        val modal = Robolectric.buildActivity(LunaModalActivity::class.java, page).setup().get()
        waitUntil { texts(modal.window.decorView).containsAll(listOf("Episodes", "Deck in a Day", "Raised Beds")) }
    }
}
