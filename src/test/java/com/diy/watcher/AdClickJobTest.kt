package com.diy.watcher

import android.content.Intent
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Ad click: during the ad break of Cabinet Refresh, the overlay's learn-more link opens the ad's
 * click-through page from the ad response in a custom tab (with the toolbar colour the app gives the
 * ad click plugin), and the ad's click beacon reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class AdClickJobTest : AppTestBase() {

    @Test
    fun learnMoreDuringTheBreakOpensTheAdsClickThroughPageAndFiresItsClickBeacon() {
        val player = openPlayer("diy-go-app://video/kitchen-makeovers-s1e1")
        waitUntil { shown(player, R.id.player_server_side_ad_countdown) != null }
        waitUntil { engine(player).currentPosition >= 5000 }
        val learnMore = shown(player, R.id.player_server_side_ad_learn_more) as TextView
        assertEquals("Learn more", learnMore.text.toString())

        learnMore.performClick()
        waitUntil { "ad-1/clickTrackings" in ContentApiServer.beacons(baseUrl) }
        val page = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${baseUrl}ads/ad-1", page.dataString)
        assertTrue(page.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // (a custom tab's toolbar is opaque: the colour's alpha is dropped)
        assertEquals(player.getColor(R.color.brand_highlight_alpha_25) or 0xFF000000.toInt(),
            CustomTabsIntent.getColorSchemeParams(page, CustomTabsIntent.COLOR_SCHEME_LIGHT).toolbarColor)
    }
}
