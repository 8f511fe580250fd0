/*
 * Opens MyListActivity when a value arrives, treating that value as a page alias (a non-String
 * throws at the cast). It builds a PageLoadRequest whose source and target are both that alias and
 * passes it as an extra.
 */
package app.tve.account

import android.content.Intent
import androidx.lifecycle.Observer
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.collection.component.ShowItemContext
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.tve.presentation.activities.MyListActivity
import com.veltavo.tve.presentation.fragments.AccountFragment

class AccountMyListObserver(private val accountFragment: AccountFragment) : Observer<Any?> {

    override fun onChanged(alias: Any?) {
        val targetPage = alias as String
        val context = accountFragment.requireContext()
        val itemKind = ItemKind.ALIAS
        val requestContext = ClickAction.ShowItemClick(ShowItemContext("My List"))
        val pageLoadRequest = PageLoadRequest(sourcePage = targetPage, targetPage = targetPage, pageLoadRequestContext = requestContext, pageLoadedHookType = itemKind)
        val intent = Intent(context, MyListActivity::class.java)
        intent.putExtra("LunaModalActivity.PAGE_LOAD_REQUEST", pageLoadRequest)
        context.startActivity(intent)
        // The same request and a new LunaPageLoaderFragment are also written to properties on
        // MyListActivity itself, which all instances share, right after startActivity.
        MyListActivity.pageLoadRequest = pageLoadRequest
        MyListActivity.lunaPageLoaderFragment = LunaPageLoaderFragment()
    }
}
