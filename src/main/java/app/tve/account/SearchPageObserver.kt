/*
 * Reacts to each search list state by updating the search view model's result and query flags,
 * resetting the recycler padding, and wiring up scrolling and result observation once results
 * load. The value is cast to ListState, so observing any other type throws a cast exception. On a
 * loaded state it filters the current items and flags whether any results exist. It also attaches
 * the fragment's scroll listener the first time and registers a SearchResultsObserver when this is
 * not the first load. On an empty state it clears the page request.
 */
package app.tve.account

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.account.viewmodels.SearchViewModel
import app.collection.component.CollectionComponent
import app.pageloader.state.ListState
import com.veltavo.tve.presentation.fragments.SearchFragment
import com.diy.watcher.R

class SearchPageObserver<T>(private val fragment: SearchFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val searchState = value as ListState
        fragment.setContainerBottomMargin(0)
        val viewModel = fragment.searchViewModel

        // Drops sections whose title is in the excluded set, and sections that have no items.
        fun resolveItems(components: List<CollectionComponent>): List<CollectionComponent> =
            components.filter { !SearchViewModel.excludedTitles.contains(it.sectionTitle) && it.componentItems.isNotEmpty() }

        if (searchState !is ListState.Loading && searchState is ListState.Loaded) {
            // hasSearched works once: the first loaded state after a search raises searchLoading
            // and clears the flag, so later states leave searchLoading alone.
            if (viewModel.hasSearched) {
                viewModel.searchLoading.value = true
                viewModel.hasSearched = false
            }
            val loadedComponents = resolveItems(viewModel.currentItems)
            // Results show when a section survives filtering; otherwise the empty text shows the
            // current query, or "" if there is none.
            viewModel.resultsVisible.value = loadedComponents.isNotEmpty()
            if (loadedComponents.isEmpty()) {
                viewModel.queryText.value = viewModel.queryLiveData.value ?: ""
            }
        }
        else if (searchState is ListState.Empty) viewModel.pageRequestLiveData.value = null
        fragment.applyRecyclerPadding()
        // Setting isLoading afterwards means later loaded states do not add the same scroll
        // listener again.
        if (!fragment.isLoading && searchState is ListState.Loaded) {
            fragment.view?.run {
                findViewById<RecyclerView>(R.id.pageRecycler)?.addOnScrollListener(fragment.scrollListener)
            }
            fragment.isLoading = true
        }
        if (searchState is ListState.Loaded) {
            if (!fragment.isFirstLoad) {
                // Each loaded state that arrives after the first load registers another observer
                // on the components live data.
                fragment.pageLoader.componentsLiveData.observe(
                    fragment.viewLifecycleOwner,
                    SearchResultsObserver(fragment)
                )
            }
        }
    }
}
