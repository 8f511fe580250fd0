/*
 * Feeds each page load request into the search page loader. It resets the recycler padding, stores
 * the request on the loader and asks the loader's view model to load that page. Values that are
 * not PageLoadRequest throw on the cast.
 */
package app.tve.account

import androidx.lifecycle.Observer
import app.collection.component.PageLoadRequest
import com.veltavo.tve.presentation.fragments.SearchFragment

/**
 * Observer of the PageLoader request
 */
class SearchRequestObserver<T>(private val fragment: SearchFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val pageLoadRequest = value as PageLoadRequest
        fragment.applyRecyclerPadding()
        fragment.pageLoader.apply {
            this.pageLoadRequest = pageLoadRequest
            viewModel.loadPage(pageLoadRequest, true)
        }
    }
}
