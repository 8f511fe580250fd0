package app.search.listeners

import android.view.View
import app.content.model.MobileSearchBarModel
import com.veltavo.tve.ui.components.views.component.SearchBar

class SearchClearListener(
    private val searchBar : SearchBar,
    private val state : MobileSearchBarModel
) : View.OnClickListener {

    /**
     * Runs the model's close callback before the text is cleared.
     */
    override fun onClick(it: View?) {
        state.closeButton?.invoke(true)
        searchBar.binding.searchTextView.setText("")
    }
}
