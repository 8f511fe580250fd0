/*
 * Closes the search UI. It marks the results as visible, turns off the active-search flag, hides
 * the soft keyboard for the fragment's root view and tracks a click on the search-close button.
 * The Boolean argument is not used.
 */
package app.tve.account

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.veltavo.tve.presentation.fragments.SearchFragment
import com.diy.watcher.R
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker

class SearchCloseAction(private val fragment: SearchFragment) : (Boolean) -> Unit {

    override fun invoke(invoke: Boolean) {
        with(fragment) {
            isResultsVisible = true
            isSearchActive = false
            // requireView throws when the fragment has no view, so this action must only run while
            // the fragment's view exists.
            val rootView = requireView()
            // Hiding the keyboard uses the root view's window token, so the view has to be
            // attached to a window.
            this.requireActivity()?.apply {
                (getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(rootView.windowToken, 0)
            }
            with(InteractionTracker()) {
                trackClick(element = ButtonAction.SEARCHCLOSE.label, locationPosition = 0, linkText = getString(R.string.close))
            }
        }
    }
}
