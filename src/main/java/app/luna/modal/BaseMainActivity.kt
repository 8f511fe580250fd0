/*
 * Hosts a tabbed main screen whose bottom navigation bar is rebuilt from each list of items that
 * the injected view model emits. Every emission creates a fresh TabNavigator, detaches the
 * previous one and restores or creates its pages. The navigator's page-info events drive the
 * toolbar, and its tab-switch events end a back press. The field navigator is lateinit and is set
 * only in setupNavigation, so popToRoot, onBackPressed, onSaveInstanceState and onDestroy depend
 * on at least one emission having arrived.
 */
package app.luna.modal

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.luna.presentation.LunaMainActivityToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ads.timeline.findChildViewOfType
import app.ads.timeline.getKoinContext
import app.backpress.BackPressActivity
import app.backpress.BackPressConsumer
import app.di.modules5.AppKoinComponent
import app.player.DrawableIds
import app.luna.MenuItemIconTarget
import app.luna.ToolbarActivity
import app.luna.feature.NavBarFeature
import app.navigation.tabs.ClearPageReadyAction
import app.navigation.tabs.TabNavigator
import app.pageloader.MenuItemClickListener
import app.pageloader.callbacks.VisibilityListener
import app.resources.ViewIds
import app.subscription.model.DestinationNavItem
import app.subscription.model.NavBarItem
import app.subscription.model.NavBarViewModel
import app.subscription.model.RemoteNavBarItem
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.Koin

abstract class BaseMainActivity : ToolbarActivity<LunaMainActivityToolbar>(), VisibilityListener, BackPressActivity,
    AppKoinComponent {

    override fun getKoin(): Koin = getKoinContext(this)
    private val backPressDelegate: BackPressConsumer by inject()
    private val navigationViewModel: NavBarViewModel by inject()
    /**
     * Replaced on each nav item emission; the previous instance is cleaned up before the swap.
     */
    lateinit var navigator: TabNavigator

    override val target: BackPressActivity.BackPressTarget = BackPressActivity.BackPressTarget.ActivityTarget

    /**
     * Returns to the first tab's root: it clears any pending reselect, pops holder 0 down to its
     * first fragment, then shows page 0.
     */
    fun popToRoot() {
        navigator.reselectEvents.setValue(null)
        navigator.getHolderFragments()[0].coordinator.popToFirst()
        navigator.navigateToPage(0, ClearPageReadyAction(navigator))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast means a subclass that is not a LunaMainActivity fails here with a
        // ClassCastException.
        setContentView((this as LunaMainActivity).layoutResId)
        val root = findViewById<View>(android.R.id.content).rootView
        toolbar = root.findChildViewOfType(LunaMainActivityToolbar::class.java)
        // Only a toolbar subclass is installed as the support action bar
        if (toolbar != null && toolbar!!::class != LunaMainActivityToolbar::class) {
            setSupportActionBar(toolbar)

            // Title and visibility are restored only for an installed toolbar subclass, since
            // supportActionBar is otherwise not this toolbar.
            if (savedInstanceState != null) {
                savedInstanceState.getString(TOOLBAR_TITLE)?.let { supportActionBar?.title = it }
            }
            if (savedInstanceState != null) {
                val isToolbarVisible = savedInstanceState.getBoolean(TOOLBAR_VISIBILITY)
                if (isToolbarVisible) {
                    supportActionBar?.show()
                } else {
                    supportActionBar?.hide()
                }
            }
        }

        // Each emission from itemsState rebuilds the navigation with the same savedInstanceState,
        // so every rebuild after a restore reuses the saved indices.
        lifecycleScope.launchWhenCreated {
            navigationViewModel.itemsState.collect { setupNavigation(it, savedInstanceState) }
        }
    }

    override fun onDestroy() {
        navigator.disposables.clear()
        super.onDestroy()
    }

    final override fun onBackPressed() {
        when {
            // One visible fragment means the tab is at its root, so the tab-switch event hands the
            // press to handleBackPress.
            navigator.currentBackstackHolder().coordinator.findVisibleFragments().size == 1 -> {
                navigator.tabSwitchEvents.setValue(null)
            }
            // With nothing visible, the press returns to the previously shown tab.
            navigator.currentBackstackHolder().coordinator.findVisibleFragments().isEmpty() -> {
                navigator.navigateToPage(navigator.previousIndex, null)
            }
            else -> {
                val currentTab = navigator.currentBackstackHolder()
                val coordinator = currentTab.coordinator

                // Deeper in a stack, only the top page of the current tab is removed.
                coordinator.removePageAndRun(BackstackDismissAction(currentTab))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These indices let setupNavigation resume the same tab instead of creating pages anew.
        outState.putInt(CURRENT_INDEX_KEY, navigator.currentIndex)
        outState.putInt(PREVIOUS_INDEX_KEY, navigator.previousIndex)
        supportActionBar?.title?.let {
            outState.putString(TOOLBAR_TITLE, it.toString())
        }
        supportActionBar?.let {
            outState.putBoolean(TOOLBAR_VISIBILITY, it.isShowing)
        }
    }

    /**
     * Builds a new navigator for the given items, wires its events, then fills the bottom bar.
     */
    private fun setupNavigation(navBarItems: List<NavBarItem>, savedInstanceState: Bundle?) {
        val activity = this as LunaMainActivity
        val navBarFeature: NavBarFeature = get()
        val tabNavigator = TabNavigator(
            fragmentManager = supportFragmentManager,
            containerId = activity.navHostId,
            fragmentProvider = activity.backstackFragmentFactory,
            navBarItems = navBarItems,
            navigationFeature = navBarFeature
        )

        // Registered before the old navigator's observers are removed; that removal targets only
        // the old instance.
        tabNavigator.pageInfoEvents.observe(activity, activity::selectNavItem)

        // On a repeated emission, the old navigator's subscriptions and observers are dropped so
        // they no longer fire into this activity.
        if (::navigator.isInitialized) {
            navigator.disposables.clear()
            navigator.pageInfoEvents.removeObservers(this@BaseMainActivity)
            navigator.tabSwitchEvents.removeObservers(this@BaseMainActivity)
        }

        navigator = tabNavigator

        if (savedInstanceState != null) {
            tabNavigator.currentIndex = savedInstanceState.getInt(CURRENT_INDEX_KEY, 0)
            tabNavigator.previousIndex = savedInstanceState.getInt(PREVIOUS_INDEX_KEY, 0)
            tabNavigator.subscribeToTabEvents()
        } else {
            // An absent extra yields -1, which maps to null and leaves the choice of starting page
            // to createPages.
            val initialIndex = intent.getIntExtra(DEFAULT_TAB_INDEX_EXTRA, INVALID_TAB_INDEX)
                .takeIf { it != INVALID_TAB_INDEX }

            tabNavigator.createPages(initialIndex)
            tabNavigator.subscribeToTabEvents()
        }

        // Observers are attached after the pages exist, so the first page info drives the toolbar.
        tabNavigator.pageInfoEvents.observe(this@BaseMainActivity, this@BaseMainActivity::applyTabToolbar)
        tabNavigator.tabSwitchEvents.observe(this@BaseMainActivity, this@BaseMainActivity::handleBackPress)

        // Clearing first keeps menu entries from piling up across rebuilds.
        findViewById<BottomNavigationView>(ViewIds.lunaNavBar).menu.clear()

        if (navBarItems.isNotEmpty()) {
            // Only the first five items become menu entries, each with its index as its id; with
            // seven items, ids 0 to 4 are added and the last two are dropped.
            navBarItems.take(NAV_BAR_MAX_ITEMS).forEachIndexed { index, item ->
                val menuItem = findViewById<BottomNavigationView>(ViewIds.lunaNavBar).menu.add(0, index, 0, item.title)

                menuItem.setOnMenuItemClickListener(MenuItemClickListener(activity, index, item))

                when (item) {
                    is RemoteNavBarItem -> Glide.with(activity)
                        .load(item.image)
                        .error(DrawableIds.ic_nav_icon_fallback)
                        .into(MenuItemIconTarget(menuItem))
                    is DestinationNavItem -> {
                        menuItem.setIcon(item.image)
                    }
                    else -> {
                    }
                }
            }

            // The bar is made visible only when at least one item exists; an empty list leaves it
            // cleared.
            activity.setNavBarVisible(true)
        }
    }

    /**
     * Applies the selected tab's toolbar visibility and title; without an action bar it does
     * nothing.
     */
    private fun applyTabToolbar(pageInfo: TabNavigator.PageInfo) {
        val navBarItem = pageInfo.navBarItem

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            if (navBarItem.showToolbar) {
                supportActionBar.show()
            } else {
                supportActionBar.hide()
            }
            supportActionBar.title = navBarItem.title
        }
    }

    private fun handleBackPress(@Suppress("UNUSED_VARIABLE") event: Void?) {
        // The toolbar gets the first chance to consume the press, then the injected delegate. Only
        // if neither does is the activity's default back handling run. A null toolbar makes the
        // comparison false, so the press is then dropped.
        if (toolbar?.consumeBackPress(true) == false && !backPressDelegate.consumeBackPress(this)) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val NAV_BAR_MAX_ITEMS = 5
        private const val CURRENT_INDEX_KEY = "current_index_key"
        private const val PREVIOUS_INDEX_KEY = "previous_index_key"
        private const val TOOLBAR_TITLE = "TOOLBAR_TITLE"
        private const val TOOLBAR_VISIBILITY = "TOOLBAR_VISIBILITY"
        private const val DEFAULT_TAB_INDEX_EXTRA = "DEFAULT_TAB_INDEX"
        private const val INVALID_TAB_INDEX = -1
    }
}
