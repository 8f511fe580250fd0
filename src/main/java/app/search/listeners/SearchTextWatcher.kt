/*
 * Forwards each edited text to the model's onTextChange callback and keeps the close icon visible
 * only while the text is non-empty.
 */
package app.search.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.content.model.MobileSearchBarModel
import com.veltavo.tve.ui.components.views.component.SearchBar

class SearchTextWatcher(
    private val searchBar: SearchBar,
    private val state: MobileSearchBarModel
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * A null Editable stringifies to "null", which is not empty, so the icon then stays visible.
     */
    override fun afterTextChanged(s: Editable?) {
        state.onTextChange?.invoke(s)
        searchBar.binding.imgClose.visibility = View.VISIBLE
        if (s.toString().isEmpty()) {
            searchBar.binding.imgClose.visibility = View.GONE
        }
    }
}
