package com.diy.watcher

import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Browsing and search through the app's own screens, on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class BrowseJobTest : AppTestBase() {

    @Test
    fun homeTabShowsTheServersHeroAndRails() {
        val main = startApp()
        // the hero carousel's items and the rail's episodes
        waitUntil {
            texts(main.window.decorView).containsAll(listOf("Tired kitchens made new on a budget.", "New Episodes", "S1 E1", "S2 E1"))
        }
        // and no failure on the way sent the app to its crash screen
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun searchShowsTheServersMatches() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(3, 0)
        waitUntil { main.findViewById<EditText>(R.id.searchTextView) != null }
        main.findViewById<EditText>(R.id.searchTextView).setText("kitchen")
        waitUntil { texts(main.findViewById(R.id.fragment_container)).containsAll(listOf("Results", "Kitchen Makeovers")) }
        assertFalse("Backyard Builds" in texts(main.findViewById(R.id.fragment_container)))
    }
}
