package com.diy.watcher

import android.view.View
import contentapi.ContentApiServer
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The network error at start: the splash can't load the config while the server is out of reach,
 * shows its error with a retry, and the retry, once the server is back, leads on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class NetworkErrorJobTest : AppTestBase() {

    @Test
    fun splashShowsTheNetworkErrorAndRetryLeadsToTheMainScreen() {
        ContentApiServer.stop(baseUrl)
        val splash = openSplash()
        val screen = splash.findViewById<View>(android.R.id.content)
        waitUntil { splash.findViewById<View>(R.id.error_button).isShown }
        assertTrue(texts(screen).contains(splash.getString(R.string.splash_error_message)))

        ContentApiServer.start(URL(baseUrl).port)
        clickText(screen, splash.getString(R.string.splash_error_try_again_message))
        assertEquals(listOf("Home", "Shows", "Live", "Search", "Account"), tabs(startApp(splash)))
    }
}
