/*
 * Toggles an ExpandableTextView between collapsed and expanded on each click and reports every
 * toggle through trackShowEvent.
 */
package app.ui.expand

import android.view.View
import app.analytics.events.ButtonAction
import com.veltavo.tve.ui.ExpandableTextView
import com.diy.watcher.R

class ExpandToggleListener(private val textView: ExpandableTextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Collapsing reports the MORE label. Expanding reports the LESS label after raising
        // maxLines to maxLinesExpanded and switching the button text.
        if (textView.isExpanded) {
            textView.collapse()
            ExpandableTextView.trackShowEvent(textView, ButtonAction.MORE.label)
        } else {
            // Expansion is done inline here, so isExpanded must be set now for the next click to
            // take the collapse branch.
            textView.isExpanded = true
            textView.binding.apply {
                expandableTv.maxLines = textView.maxLinesExpanded
                expandButton.text = textView.context.getString(R.string.less_text)
            }
            ExpandableTextView.trackShowEvent(textView, ButtonAction.LESS.label)
        }
    }
}
