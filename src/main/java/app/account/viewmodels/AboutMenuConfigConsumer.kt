/*
 * Consumes search link config: casts the value to SearchTargetLinks, stores landing and results
 * page requests on SearchViewModel, then resets pageRequestLiveData to null.
 */
package app.account.viewmodels

import app.collection.component.PageLoadRequest
import app.links.data.SearchTargetLinks
import io.reactivex.functions.Consumer

class AboutMenuConfigConsumer<T>(private val viewModel: SearchViewModel) : Consumer<T> {

    override fun accept(t: T) {
        t as SearchTargetLinks
        viewModel.pageLandingRequest = PageLoadRequest(targetPage = t.searchLanding)
        viewModel.pageResultRequest = PageLoadRequest(targetPage = t.searchResults)
        viewModel.pageRequestLiveData.value = null
    }
}
