package com.diy.watcher

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start job: the Application, the launcher, the splash that loads the SDK and config from the
 * content API (the stand-in server), and the main screen with its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class StartJobTest : AppTestBase() {

    @Test
    fun launcherLeadsThroughSplashToTheMainScreenTabs() {
        val tabs = tabs(startApp())
        println("Main screen tabs: $tabs")
        // the server's bottom-menu collection, then the app's own tabs
        assertEquals(listOf("Home", "Shows", "Live", "Search", "Account"), tabs)
    }
}
