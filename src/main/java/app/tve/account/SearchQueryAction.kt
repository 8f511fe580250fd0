/*
 * Handles each search text change. It first sets the visibility of the fragment container, then
 * marks the search as loading, shows or hides the clear control and publishes the query to the
 * view model.
 */
package app.tve.account

import android.view.View
import com.veltavo.tve.presentation.fragments.SearchFragment

class SearchQueryAction(private val fragment: SearchFragment) : (CharSequence?) -> Unit {

    override fun invoke(searchQuery: CharSequence?) {
        // Kotlin's toString on a null CharSequence gives the text "null".
        val query = searchQuery.toString()
        with(fragment) {
            // The first change after results were shown clears that flag and chooses the
            // visibility from isSearchActive alone. Later changes let the view model choose it
            // from the flag and the query.
            if (isResultsVisible) {
                isResultsVisible = false
                binding!!.fragmentContainer.visibility = if (isSearchActive) View.GONE else View.VISIBLE
            } else {
                binding!!.fragmentContainer.visibility = searchViewModel.getSearchClearVisibility(isSearchActive, query)
            }

            searchViewModel.apply {
                searchLoading.setValue(true)
                searchClearVisibility.setValue(query.isNotEmpty())
                if (query.isEmpty() || query.length >= 1) {
                    queryLiveData.setValue(query)
                    hasSearched = true
                }
            }
        }
    }
}
