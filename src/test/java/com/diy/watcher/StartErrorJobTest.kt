/*
 * Opens the splash against the local content server in two setups: a territory set through a
 * system property, and a served content file whose minimum version has been raised. Each test
 * checks the splash's error text and which activity, if any, the splash starts next.
 */
package com.diy.watcher

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import contentapi.ContentApiServer
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The error screens at start that the server's answers lead to: the geo-block (the config is not
 * served where the client is) and the forced update (the config's minimum version is above the app's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class StartErrorJobTest : AppTestBase() {

    @Test
    fun splashShowsTheGeoBlockOutsideTheSiteTerritories() {
        // The territory is set before the splash opens. The finally block clears it, so later
        // tests in the same JVM run without it.
        System.setProperty("contentapi.territory", "fr")
        try {
            val splash = openSplash()
            waitUntil { splash.findViewById<View>(R.id.error_text).isShown }
            assertEquals(listOf(splash.getString(R.string.splash_error_message_geo_blocking)), texts(splash, R.id.error_text))
            // A blocked splash starts no further activity.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            System.clearProperty("contentapi.territory")
        }
    }

    @Test
    fun splashAsksForAnUpdateAboveTheAppVersionAndOpensTheStore() {
        // The server is restarted on the same port, so the app's base URL reaches the changed
        // content.
        ContentApiServer.stop(baseUrl)
        // The stub file is read relative to the working directory, and the edit goes through a
        // JSON pointer into its config.
        val data = ObjectMapper().readTree(File("stubs/contentapi/content.json")) as ObjectNode
        (data.at("/configs/artemis-android/customConfigJson/versions") as ObjectNode).put("minimumVersion", "3.1.0")
        // The edited copy goes to a temporary file that is deleted when the JVM exits, so the stub
        // itself stays unchanged.
        val file = File.createTempFile("content", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        ContentApiServer.start(URL(baseUrl).port, file.toPath())

        val splash = openSplash()
        waitUntil { splash.findViewById<View>(R.id.update_button).isShown }
        assertEquals(listOf(splash.getString(R.string.splash_update_message)), texts(splash, R.id.error_text))
        clickText(splash.findViewById(android.R.id.content), "Update")
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is the store base URL string with the app's package name appended.
        assertEquals(Uri.parse(splash.getString(R.string.play_store_base_url) + "com.diy.watcher"), store.data)
    }
}
