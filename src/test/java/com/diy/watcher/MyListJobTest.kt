/*
 * Drives a signed-in user's My List through the screens. The episode sheet's My List button is
 * pressed twice, once to add the show and once to take it off. After each press the My List screen
 * is built from the intent that the account tab's link starts, and it is read for a fixed set of
 * known titles. The toggle helper depends on the home tab's rail showing the "S2 E1" episode, and
 * it dismisses the sheet itself, so the steps can run again.
 */
package com.diy.watcher

import android.view.View
import androidx.fragment.app.DialogFragment
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.tve.presentation.activities.MyListActivity
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My List: a signed-in user puts an episode on the list from its sheet, finds it on the My List
 * screen opened from the account tab, and takes it off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class MyListJobTest : AppTestBase() {

    @Test
    fun theSheetsButtonPutsAnEpisodeOnMyListAndTakesItOff() {
        val main = startApp()
        val launcher = signIn(main)
        // The list is only touched once sign-in has settled, which the finishing launcher and the
        // shown unlink control mark.
        waitUntil { launcher.isFinishing && main.findViewById<View>(R.id.unlinkTvProvider).isShown }

        toggleOnSheetOfDeckInADay(main)
        // After the first press, the show is the only known title on the list.
        assertEquals(listOf("Deck in a Day"), myList(main))
        // back to the home page, whose rail opens the show's page anew
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(0, 0)
        main.onBackPressed()
        // Waiting for the show's title to leave the screen keeps the next toggle's wait for "Deck
        // in a Day" from passing early on the old page.
        waitUntil { "Deck in a Day" !in texts(main.window.decorView) }
        toggleOnSheetOfDeckInADay(main)
        // The second press takes the show off, so none of the known titles remain.
        assertEquals(emptyList<String>(), myList(main))
    }

    private fun toggleOnSheetOfDeckInADay(main: LunaMainActivity) {
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(0, 0)
        waitUntil { "S2 E1" in texts(main.window.decorView) }
        clickText(main.window.decorView, "S2 E1")
        waitUntil { "Deck in a Day" in texts(main.window.decorView) }
        // More than one view may carry the kebab id, so the first one that is shown is clicked.
        views(main.window.decorView).first { it.id == R.id.kebabIcon && it.isShown }.performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(ItemInfoDialog.TAG) != null }
        val sheet = main.supportFragmentManager.findFragmentByTag(ItemInfoDialog.TAG) as DialogFragment
        // The button is clicked only once the sheet's dialog exists and the button is enabled.
        waitUntil { sheet.dialog?.findViewById<View>(R.id.myListButton)?.isEnabled == true }
        sheet.dialog!!.findViewById<View>(R.id.myListButton).performClick()
        // The button becoming enabled again is taken as the end of the list change, before the
        // sheet is dismissed.
        waitUntil { sheet.dialog!!.findViewById<View>(R.id.myListButton).isEnabled }
        sheet.dismiss()
    }

    /** The titles the My List screen, opened from the account tab's link, lists. */
    private fun myList(main: LunaMainActivity): List<String> {
        openAccount(main)
        waitUntil { "My List" in texts(main.findViewById(R.id.lunaNavHostFragment)) }
        clickText(main.findViewById(R.id.lunaNavHostFragment), "My List")
        // Robolectric records a started activity instead of launching it, so the test takes the
        // recorded intent and builds the screen itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyListActivity::class.java.name, intent.component!!.className)
        val myList = Robolectric.buildActivity(MyListActivity::class.java, intent).setup().get()
        waitUntil { "My List" in texts(myList.window.decorView) }
        // Only these three titles are looked for, and they are returned in this fixed order
        // whatever the screen's order. Any other text is ignored.
        return listOf("Deck in a Day", "Kitchen Makeovers", "Backyard Builds").filter { it in texts(myList.window.decorView) }
    }
}
