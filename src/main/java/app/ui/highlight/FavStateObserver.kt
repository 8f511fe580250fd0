/*
 * On each observed Boolean change, ignores the value and re-dispatches the owner's selection for
 * its stored model, if one exists.
 */
package app.ui.highlight

import androidx.lifecycle.Observer

class FavStateObserver(
    private val owner: TabbedContentHighlightView,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        owner.lastModel?.let {
            owner.dispatchChannelSelection(it)
        }
    }
}
