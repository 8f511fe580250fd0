/*
 * Drives the debug activity against the running app. The test waits for the server URL field to
 * fill and checks it against baseUrl. It follows the "/live" quick link into a modal page, then
 * starts a second ContentApiServer and types its URL into the field. After reload it checks that
 * the stored config URL changed and that LaunchActivity was started with the clear-task flag. The
 * second server is stopped in a finally block, whatever the outcome.
 */
package com.diy.watcher

import android.content.Intent
import android.widget.TextView
import app.di.modules5.KoinHolder
import app.sonic.LunaConfigurationDataStore
import com.veltavo.luna.mobile.presentation.LunaModalActivity
import com.veltavo.luna.presentation.debug.DebugActivity
import com.veltavo.tve.presentation.activities.LaunchActivity
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The debug screen: it shows the server the app uses, its quick links open their pages, and reload keeps a changed server for the
 * next start and restarts the app from its launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class DebugScreenJobTest : AppTestBase() {

    @Test
    fun reloadWithAnotherServerRestartsTheAppOnIt() {
        startApp()
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val serverUrl = debug.findViewById<TextView>(R.id.serverUrl)
        // The field fills asynchronously, so the test waits for text before comparing.
        waitUntil { serverUrl.text.isNotEmpty() }
        // removeSuffix drops a trailing slash from baseUrl, so the prefix check still holds if the
        // field shows the URL without one.
        assertTrue(serverUrl.text.toString().startsWith(baseUrl.removeSuffix("/")))
        // its quick links open their pages
        clickText(debug.window.decorView, "/live")
        // The intent the link started is replayed here to build the modal activity.
        val live = Robolectric.buildActivity(LunaModalActivity::class.java, shadowOf(debug).nextStartedActivity).setup().get()
        waitUntil { "DIY Live" in texts(live.window.decorView) }

        val other = ContentApiServer.start(0)
        try {
            serverUrl.text = other
            // As in the crash test, the click runs inside keepingProcess because reload ends in a
            // restart.
            keepingProcess { debug.findViewById<TextView>(R.id.reloadBtn).performClick() }
            assertEquals(other, KoinHolder.koin.get<LunaConfigurationDataStore>().getLunaConfigUrl())
            var restart: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // Other started activities may come first, so they are skipped until LaunchActivity
            // turns up; if it never does, restart ends as null and the !! below fails the test.
            while (restart != null && restart.component?.className != LaunchActivity::class.java.name) {
                restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            }
            assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        } finally {
            ContentApiServer.stop(other)
        }
    }
}
