/*
 * Finds the page loader fragment among the visible fragments of the supplied FragmentManager,
 * reloads it, and removes pages from that manager. A fragment counts as visible when its view
 * passes the isNotNull check. The manager's fragment list is read as bottom to top, so its last
 * entry is the top page. Lookups prefer the last visible page loader and otherwise search
 * breadth-first inside the top visible fragment's children. The manager is fetched from the
 * provider on every call, so each method sees the fragments present at that moment.
 */
package app.navigation.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.timeline.isNotNull
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import java.util.LinkedList

class PageLoaderLocator(
    val fragmentManagerProvider: () -> FragmentManager,
    val pageLoaderProvider: () -> LunaPageLoaderBaseFragment
) {
    /**
     * notifyAction runs whether or not a refresh was asked for or a loader was found, and it runs
     * right after loadPage returns.
     */
    fun refreshAndNotify(shouldRefresh: Boolean, notifyAction: (() -> Unit)?) {
        if (shouldRefresh) {
            findPageLoaderFragment()?.loadPage()
        }
        notifyAction?.invoke()
    }

    fun refreshAndRun(notifyAction: (() -> Unit)?) {
        findPageLoaderFragment()?.loadPage()
        notifyAction?.invoke()
    }


    /**
     * For example, with visible fragments [loaderA, B] this returns loaderA; with [B, C] and no
     * loader at top level, C's children are searched.
     */
    fun findPageLoaderFragment(): LunaPageLoaderBaseFragment? {
        return findVisibleFragments()
            .filterIsInstance<LunaPageLoaderBaseFragment>()
            .lastOrNull() ?: findVisibleFragments()
            .lastOrNull()
            ?.getNestedPageLoader()
    }

    // Breadth-first search through the child fragments for the first page loader
    private fun Fragment.getNestedPageLoader(): LunaPageLoaderBaseFragment? =
        LinkedList<Fragment>()
            .apply { add(this@getNestedPageLoader) }
            .let { queue ->
                var current: Fragment?
                do {
                    // poll returns null once the queue is empty, which ends the loop, and the cast
                    // below then yields null.
                    current = queue.poll()
                    if (current != null && current !is LunaPageLoaderBaseFragment) {
                        queue.addAll(current.childFragmentManager.fragments)
                    }
                } while (current != null && current !is LunaPageLoaderBaseFragment)

                current as LunaPageLoaderBaseFragment?
            }

    /**
     * Removes the top page and runs [action] once the removal is applied; with no page, nothing
     * happens.
     */
    fun removePageAndRun(action: () -> Unit) {
        findVisibleFragments().lastOrNull()?.let { top ->
            fragmentManagerProvider().beginTransaction()
                .remove(top)
                .runOnCommit(action)
                .commit()
        }
    }

    /**
     * Removes every page above the first one.
     */
    fun popToFirst() {
        val pages = findVisibleFragments()
        // drop(1) keeps the first entry, so pages [A, B, C] lose B and C in one transaction; one
        // page or none commits nothing.
        if (pages.size > 1) {
            fragmentManagerProvider().beginTransaction()
                .apply { pages.drop(1).forEach { remove(it) } }
                .commit()
        }
    }

    fun findVisibleFragments(): List<Fragment> {
        return fragmentManagerProvider()
            .fragments.filter { it.view.isNotNull }
    }
}
