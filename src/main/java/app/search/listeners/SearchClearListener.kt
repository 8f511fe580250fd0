package app.search.listeners

import android.view.View
import app.content.model.MobileSearchBarModel
import com.veltavo.tve.ui.components.views.component.SearchBar

class SearchClearListener(
    private val searchBar : SearchBar,
    private val state : MobileSearchBarModel
) : View.OnClickListener {

    /**
     * Runs the bar's click callback with the current model before the text is cleared.
     */
    override fun onClick(it: View?) {
        searchBar.invokeClickCallback(state)
        searchBar.binding.searchTextView.setText("")
    }
}
