/*
 * Click handler that re-dispatches channel selection to its owner view for the model captured at
 * construction.
 */
package app.ui.highlight

import android.view.View
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel

class ErrorRetryListener(
    private val owner: TabbedContentHighlightView,
    private val model: TabbedContentModel,
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.dispatchChannelSelection(model)
    }
}
