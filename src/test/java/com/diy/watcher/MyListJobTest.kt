package com.diy.watcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.article.model.ContentKind
import app.di.modules5.KoinHolder
import app.luna.feature.BrowseFeature
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.tve.presentation.activities.MyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * My List: a show put on the list is what the My List screen, opened from the account tab, lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class MyListJobTest : AppTestBase() {

    @Test
    fun myListShowsWhatTheUserAdded() {
        val main = startApp()
        KoinHolder.koin.get<BrowseFeature>().addFavorite(ContentKind.ShowsKind, "show-kitchen").blockingAwait()
        main.findViewById<BottomNavigationView>(R.id.lunaNavBar).menu.performIdentifierAction(4, 0)
        waitUntil { "My List" in texts(main.findViewById(R.id.lunaNavHostFragment)) }
        var link: View? = withText(main.findViewById(R.id.lunaNavHostFragment), "My List")
        while (link != null && !link.hasOnClickListeners()) link = link.parent as? View
        link!!.performClick()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MyListActivity::class.java.name, intent.component!!.className)
        val myList = Robolectric.buildActivity(MyListActivity::class.java, intent).setup().get()
        waitUntil { "Kitchen Makeovers" in texts(myList.window.decorView) }
        assertFalse("Backyard Builds" in texts(myList.window.decorView))
    }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
