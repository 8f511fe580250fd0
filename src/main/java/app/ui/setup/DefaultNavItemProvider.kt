/*
 * Supplies the two bottom navigation entries, search first and then account. Their titles come
 * from the string resources of the given context. Each item's tag is the fragment class it opens,
 * and only the account entry sets isAccount.
 */
package app.ui.setup

import android.content.Context
import app.luna.feature.NavBarFeature
import com.veltavo.tve.presentation.fragments.AccountFragment
import com.veltavo.tve.presentation.fragments.SearchFragment
import com.diy.watcher.R

class DefaultNavItemProvider : NavItemProvider {
    /**
     * The list and all its strings are built again on every call, so the titles follow the
     * resources of whatever context is passed in.
     */
    override fun getNavItems(context: Context): List<NavBarFeature.NavBarItem> =
        listOf(
            NavBarFeature.NavBarItem(
                navTitle = context.getString(R.string.search_nav_item),
                pageTitle = context.getString(R.string.search_title),
                title = context.getString(R.string.search_title),
                iconRes = R.drawable.ic_nav_search,
                tag = SearchFragment::class.java,
                isAccount = false
            ),
            NavBarFeature.NavBarItem(
                navTitle = context.getString(R.string.account_nav_item),
                pageTitle = context.getString(R.string.account_title),
                title = context.getString(R.string.account_title),
                iconRes = R.drawable.ic_profile,
                tag = AccountFragment::class.java,
                isAccount = true,
            )
        )
}
