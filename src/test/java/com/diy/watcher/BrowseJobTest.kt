package com.diy.watcher

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import org.junit.Assert.assertEquals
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
    fun railItemOpensItsShowPageWhoseEpisodesOpenTheirSheet() {
        val main = startApp()
        waitUntil { "S2 E1" in texts(main.window.decorView) }
        clickText(main.window.decorView, "S2 E1")
        // the show of the clicked episode, with its episodes from the server
        waitUntil { texts(main.window.decorView).containsAll(listOf("Episodes", "Deck in a Day", "Raised Beds")) }

        views(main.window.decorView).first { it.id == R.id.kebabIcon && it.isShown }.performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(ItemInfoDialog.TAG) != null }
        val sheet = main.supportFragmentManager.findFragmentByTag(ItemInfoDialog.TAG) as DialogFragment
        waitUntil { texts(sheet.dialog!!.window!!.decorView).containsAll(listOf("S1 E1", "Backyard Builds", "A cedar deck goes up between breakfast and dinner.")) }
    }

    @Test
    fun showsTabIsATabbedPageWhoseTabsShowTheirOwnItems() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(1, 0)
        waitUntil { texts(main.window.decorView).containsAll(listOf("All Shows", "New Episodes")) }
        // each tab shows its own collection in place of the other's
        clickText(main.window.decorView, "All Shows")
        waitUntil { texts(main.window.decorView).let { it.containsAll(listOf("Backyard Builds", "Kitchen Makeovers")) && "S2 E1" !in it } }
        clickText(main.window.decorView, "New Episodes")
        waitUntil { texts(main.window.decorView).containsAll(listOf("S1 E1", "S2 E1")) }
    }

    @Test
    fun liveTabShowsTheChannelsAndTheScheduleOfThePickedChannel() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(2, 0)
        // the channel rail, then the listings the schedule loads for its channel
        waitUntil { texts(main.window.decorView).containsAll(listOf("On Now", "DIY Live", "S1 E2", "Backyard Builds", "Kitchen Makeovers")) }
    }

    @Test
    fun searchShowsTheServersMatchesAndAClearedFieldTheLandingPage() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(3, 0)
        waitUntil { main.findViewById<EditText>(R.id.searchTextView) != null && "Shows" in texts(main.findViewById(R.id.fragment_container)) }
        val landing = texts(main.findViewById(R.id.fragment_container))
        val field = main.findViewById<EditText>(R.id.searchTextView)
        field.setText("kitchen")
        waitUntil { texts(main.findViewById(R.id.fragment_container)).containsAll(listOf("Results", "Kitchen Makeovers")) }
        assertFalse("Backyard Builds" in texts(main.findViewById(R.id.fragment_container)))
        assertFalse("No results for \"kitchen\"" in texts(main.window.decorView))
        field.setText("zzqx")
        // the no-results text, and none of kitchen's results under it
        waitUntil { texts(main.window.decorView).let { "No results for \"zzqx\"" in it && "Kitchen Makeovers" !in it } }
        field.setText("deck")
        waitUntil { texts(main.findViewById(R.id.fragment_container)).containsAll(listOf("Results", "Deck in a Day")) }
        assertFalse("No results for \"deck\"" in texts(main.window.decorView))

        // the user opens the episode, comes back and clears the field at once: the landing page
        // shows, as before any query, and stays
        clickText(main.findViewById(R.id.fragment_container), "Deck in a Day")
        mainScreen.pause().stop()
        mainScreen.restart().resume()
        field.setText("")
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) waitUntil { Thread.sleep(20); true }
        assertEquals(landing, texts(main.findViewById(R.id.fragment_container)))
        // and a new query shows its results
        field.setText("raised")
        waitUntil { texts(main.findViewById(R.id.fragment_container)).containsAll(listOf("Results", "Raised Beds")) }
    }
}
