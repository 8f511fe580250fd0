/*
 * Records a new list of search components as the current items and tracks the search for analytics
 * when the list differs from the previous one. Tracking needs a non-empty query and a list with at
 * least two entries, and it uses the second entry as the results component.
 */
package app.tve.account

import com.veltavo.tve.presentation.fragments.SearchFragment
import app.analytics.events.ScreenTracker
import app.collection.component.CollectionComponent
import androidx.lifecycle.Observer

class SearchResultsObserver(private val fragment: SearchFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        val list = value as List<CollectionComponent>
        with(fragment) {
            isFirstLoad = true
            // Comparing with the stored list means an equal list arriving again neither replaces
            // currentItems nor tracks the search a second time.
            if (list != searchViewModel.currentItems) {
                searchViewModel.apply {
                    currentItems = list
                    // The second entry is index 1, so a list with one component is stored but not
                    // tracked.
                    if ((queryLiveData.value?.length ?: 0) >= 1 && list.size > 1) {
                        (list[1] as CollectionComponent).let { resultsComponent ->
                            val searchResults = resultsComponent.componentItems
                            queryLiveData.value?.let { query ->
                                ScreenTracker.searchTerm = query
                                // Pagination pages start at 1 here but are tracked from 0, so page
                                // 3 is sent as 2.
                                val page = resultsComponent.pagination.currentPage - 1
                                searchEventInteractor.trackSearchPerformed(query, searchResults, page)
                            }
                        }
                    }
                }
            }
        }
    }

}
