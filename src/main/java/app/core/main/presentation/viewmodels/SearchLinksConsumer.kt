package app.core.main.presentation.viewmodels

import app.account.viewmodels.SearchViewModel
import app.collection.component.PageLoadRequest
import app.links.data.SearchTargetLinks
import io.reactivex.functions.Consumer

/**
 * Takes the search pages from config: the landing page (shown before and for an empty query) and
 * the results page (loaded with the query as its filter). Once both are set, the search page is
 * set up through searchEvent.
 */
class SearchLinksConsumer(private val viewModel: SearchViewModel) : Consumer<SearchTargetLinks> {
    override fun accept(links: SearchTargetLinks) {
        viewModel.pageLandingRequest = PageLoadRequest(targetPage = links.searchLanding, contentFiltersMap = mutableMapOf())
        viewModel.pageResultRequest = PageLoadRequest(targetPage = links.searchResults, contentFiltersMap = mutableMapOf())
        viewModel.searchEvent.setValue(Unit)
    }
}
