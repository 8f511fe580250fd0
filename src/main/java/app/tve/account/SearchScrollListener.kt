/*
 * Hides the soft keyboard as soon as the user starts dragging the search results list.
 */
package app.tve.account

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.tve.presentation.fragments.SearchFragment

class SearchScrollListener(
    private val fragment: SearchFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling states leave the
        // keyboard as it is.
        if (newState == 1) {
            val view = fragment.requireView()
            val imm = fragment.requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The safe cast skips this step if the input method service is missing, rather than
            // throwing.
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
