/*
 * Back-button click handler for a modal toolbar: it first records the click through
 * trackBackButtonClick, then finishes the activity that getActivity returns, and skips the finish
 * when that is null.
 */
package app.toolbar.bindings

import android.view.View
import app.ads.timeline.getActivity
import com.veltavo.tve.presentation.views.ModalActivityTitleToolbar

public class ModalToolbarBackClickListener : View.OnClickListener {
    private final val toolbar : ModalActivityTitleToolbar

    public constructor(toolbar : ModalActivityTitleToolbar) {
        this.toolbar = toolbar
    }

    public override fun onClick(it: View) {
        with(ModalActivityTitleToolbar) { toolbar.trackBackButtonClick() }
        getActivity(this.toolbar)?.finish()
    }
}
