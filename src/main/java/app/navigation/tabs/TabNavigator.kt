/*
 * Keeps one backstack holder fragment per nav bar item in a container and switches tabs by showing
 * one holder and hiding the rest. Holders are matched to nav items by their position in the
 * fragment manager's list, so createPages must add them before navigateToPage or restoreIndex
 * index into them. Each navigation records the previous and current index and loads the tab's page
 * into an empty holder or reloads its existing page loader. It then publishes PageInfo through
 * pageInfoEvents. Once subscribeToTabEvents is called, tab indices can also arrive from the nav
 * bar feature's state stream, held in disposables.
 */
package app.navigation.tabs

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo as addToComposite
import app.collection.component.ClickAction
import app.collection.component.NavBarItemContext
import app.collection.component.PageLoadRequest
import app.image.glide.SingleEventLiveData
import app.luna.feature.NavBarFeature
import app.pageloader.state.PageLoadArgs
import app.subscription.model.DestinationNavItem
import app.subscription.model.NavBarItem
import app.subscription.model.RemoteNavBarItem
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TabNavigator(private val fragmentManager: FragmentManager,
                   @IdRes private val containerId: Int,
                   private val fragmentProvider: () -> LunaBaseBackstackHolderFragment,
                   private val navBarItems: List<NavBarItem>,
                   private val navigationFeature: NavBarFeature) {

    /**
     * Set to currentIndex at the start of each navigateToPage call, before the new index is
     * stored.
     */
    var previousIndex = 0
    var currentIndex = 0

    data class PageInfo(
        val tabIndex: Int,
        val navBarItem: NavBarItem,
    )

    /**
     * Holds the navBarState subscription; disposing it stops tab changes from that stream.
     */
    val disposables = CompositeDisposable()
    val tabSwitchEvents = SingleEventLiveData<Void>()
    val pageInfoEvents = MutableLiveData<PageInfo>()
    val reselectEvents = SingleEventLiveData<Void>()
    val pageReadyEvents = SingleEventLiveData<Void>()

    /**
     * A null index reopens the current tab, e.g. restoreIndex(null) with currentIndex 2 navigates
     * to tab 2 again.
     */
    fun restoreIndex(lastSelectedIndex: Int?) {
        lastSelectedIndex?.let { currentIndex = lastSelectedIndex }
        navigateToPage(currentIndex)
    }

    /**
     * Puts one backstack holder per nav item into the container, replacing the holders of an
     * earlier item list, then opens [initialIndex] (the current tab when null) once the holders
     * are in, after the caller has built its nav bar. With no items no tab is opened.
     */
    fun createPages(initialIndex: Int?) {
        fragmentManager.commit {
            getHolderFragments().forEach { remove(it) }
            // Holders only appear in the manager's fragments after this commit runs, which is why
            // restoreIndex is deferred to runOnCommit.
            navBarItems.forEach { _ -> add(containerId, fragmentProvider()) }
            if (navBarItems.isNotEmpty()) {
                runOnCommit { restoreIndex(initialIndex) }
            }
        }
    }

    fun navigateToPage(index: Int, onCommit: (() -> Unit)? = null) {
        previousIndex = currentIndex

        // An index outside navBarItems throws here.
        val navBarItem = navBarItems[index]

        // Remote items load their page URL; destination items pass an empty target and name a
        // local fragment class instead; any other NavBarItem type throws.
        val page: PageLoadArgs = when (navBarItem) {
            is RemoteNavBarItem -> {
                val destinationPageUrl = navBarItem.destinationPageUrl
                PageLoadArgs(
                    pageLoadRequest = PageLoadRequest(
                        targetPage = destinationPageUrl,
                        pageLoadRequestContext = toNavItem(navBarItem)
                    ),
                    mainNavigation = true
                )
            }
            is DestinationNavItem -> {
                PageLoadArgs(
                    pageLoadRequest = PageLoadRequest(
                        targetPage = "",
                        pageLoadRequestContext = toNavItem(navBarItem)
                    ),
                    localFragmentClassName = navBarItem.destination.name,
                    mainNavigation = true
                )
            }
            else -> {
                throw UnsupportedOperationException()
            }
        }

        // Deferred so PageInfo is published only once the tab's page is in place.
        val updatePageInfo = { pageInfoEvents.value = PageInfo(index, navBarItem) }

        val onFragmentShown: (LunaBaseBackstackHolderFragment) -> Unit = { backstackHolder ->
            if (backstackHolder.coordinator.findVisibleFragments().isEmpty()) {
                // An empty holder gets its first page from the bundle; PageInfo and onCommit run
                // in the completion callback of the replace.
                backstackHolder.replaceBackstackFragment(page.toBundle(), false) {
                    updatePageInfo()
                    onCommit?.invoke()
                }
            } else {
                // The tab already shows content: reload its current page loader
                backstackHolder.coordinator
                    .findPageLoaderFragment()
                    ?.loadPage()
                updatePageInfo()
                onCommit?.invoke()
            }
        }

        // Holder positions line up with nav item indices because createPages adds them in item
        // order.
        val fragment = getHolderFragments()[index]

        // Show the selected tab Fragment and hide the others. Based on Tab item indices.
        fragmentManager.commit {
            show(fragment)
            getHolderFragments()
                .filterIndexed { i, _ -> i != index }
                .forEach { hide(it) }
            // onFragmentShown runs only after the show and hide steps of this transaction are
            // applied.
            invokeOnCommit(onFragmentShown, fragment)
        }

        // The view is read now, before the transaction above runs, so the holder must already have
        // a view or requireView throws.
        fragment.requireView().requestFocus()

        currentIndex = index
    }

    /**
     * Uses currentIndex, so it reflects the tab stored by the most recent navigateToPage call.
     */
    fun currentBackstackHolder() = getHolderFragments()[currentIndex]

    fun subscribeToTabEvents() {
        // Each emission is a tab index. It is observed on the main thread, where the fragment
        // transactions in navigateToPage run.
        navigationFeature.navBarState
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { index ->
                navigateToPage(index)
            }
            .addToComposite(disposables)
    }

    /**
     * The order follows the manager's fragment list, which is what the index lookups rely on.
     */
    fun getHolderFragments() =
        fragmentManager
            .fragments
            .filterIsInstance<LunaBaseBackstackHolderFragment>()

    /**
     * Only the item's title and toolbar flag go into the click context.
     */
    fun toNavItem(navBarItem: NavBarItem) =
        ClickAction.NavBarItemClick(
            NavBarItemContext(
                title = navBarItem.title,
                showToolbar = navBarItem.showToolbar,
            )
        )

    /**
     * Binds the holder into the commit callback, so onCommit receives the fragment that was shown.
     */
    private fun FragmentTransaction.invokeOnCommit(
        onCommit: (LunaBaseBackstackHolderFragment) -> Unit,
        fragmentToShow: LunaBaseBackstackHolderFragment
    ) {
        runOnCommit { onCommit(fragmentToShow) }
    }
}
