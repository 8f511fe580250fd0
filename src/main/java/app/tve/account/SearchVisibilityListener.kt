/*
 * Stores the keyboard visibility as the fragment's active-search flag. It then lets the view model
 * choose the container's visibility from that flag and the current text in the search bar.
 */
package app.tve.account

import com.veltavo.tve.presentation.fragments.SearchFragment
import app.databinding.KeyboardVisibilityCallback

class SearchVisibilityListener(private val fragment: SearchFragment) : KeyboardVisibilityCallback {

    override fun onVisibilityChanged(isKeyboardVisible: Boolean) {
        with(fragment) {
            isSearchActive = isKeyboardVisible
            binding!!.apply {
                fragmentContainer.visibility = searchViewModel.getSearchClearVisibility(isSearchActive, searchBar.getSearchString())
            }
        }
    }
}
