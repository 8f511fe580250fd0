/*
 * Main activity that drives a bottom navigation bar: it syncs the checked tab, forwards tab clicks
 * to the inherited navigator, toggles the bar's visibility and slides it back into view on
 * dismiss. selectNavItem, setNavBarVisible and dismiss look the bar up by ViewIds.lunaNavBar on
 * every call, so the chosen layout must already be the content view.
 */
package com.veltavo.luna.mobile.presentation

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.resources.LayoutIds
import app.resources.MenuIds
import app.resources.ViewIds
import app.di.navbar.scrollableNavBarQualifier
import app.subscription.model.NavBarItem
import app.luna.modal.BaseMainActivity
import app.luna.modal.Dismissible
import app.luna.modal.ToolbarResetAction
import app.navigation.tabs.TabNavigator
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView

open class LunaMainActivity : BaseMainActivity(), Dismissible {

    private val navScrollEnabled: Boolean by getKoin().rootScope.inject<Boolean>(scrollableNavBarQualifier)

    val navHostId: Int = ViewIds.lunaNavHostFragment

    /**
     * Evaluated at construction and reads the lazily injected flag, so Koin's root scope must be
     * ready before the activity is created.
     */
    val layoutResId: Int = if (navScrollEnabled) {
        LayoutIds.activity_luna_page_navscroll
    } else {
        LayoutIds.activity_luna_page
    }

    val backstackFragmentFactory: () -> LunaBackstackHolderFragment = { LunaBackstackHolderFragment() }

    fun selectNavItem(pageInfo: TabNavigator.PageInfo) {
        val navBarView = findViewById<BottomNavigationView>(ViewIds.lunaNavBar)
        val item = with(navBarView.menu) {
            // tabIndex is a raw menu position; a value outside the menu makes getItem throw.
            getItem(pageInfo.tabIndex)
        }
        if (!item.isChecked) {
            item.isChecked = true
        }
    }

    fun onNavItemClicked(index: Int, item: NavBarItem, menuItem: MenuItem?): Boolean {
        navigator.navigateToPage(index, ToolbarResetAction(this, item, index))
        // Navigation is started for every click, yet the handler always reports false.
        return false
    }

    fun setNavBarVisible(visible: Boolean) {
        val navBarView = findViewById<BottomNavigationView>(ViewIds.lunaNavBar)
        navBarView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun dismiss() {
        val navBarView = findViewById<BottomNavigationView>(ViewIds.lunaNavBar)
        val layoutParams = navBarView.layoutParams
        // Stays null, making dismiss a no-op, unless the bar's CoordinatorLayout params carry a
        // HideBottomViewOnScrollBehavior.
        val behaviour: HideBottomViewOnScrollBehavior<BottomNavigationView>? =
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                val behavior = layoutParams.behavior
                if (behavior is HideBottomViewOnScrollBehavior<*>) {
                    behavior as HideBottomViewOnScrollBehavior<BottomNavigationView>
                } else {
                    null
                }
            } else {
                null
            }
        // Brings the bar back into view.
        behaviour?.slideUp(navBarView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.luna_toolbar_menu, menu)
        // True makes the inflated menu shown.
        return true
    }
}
