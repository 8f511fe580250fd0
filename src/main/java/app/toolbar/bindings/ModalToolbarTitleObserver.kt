/*
 * LiveData observer that shows or hides the modal toolbar's partner text label. True makes the
 * label visible, sets it to the partner name and attaches a WebLinkClickListener over the partner
 * logo handler. False sets visibility 8, View.GONE. Values must be Booleans, since each one is
 * cast.
 */
package app.toolbar.bindings

import androidx.lifecycle.Observer
import app.settings.WebLinkClickListener
import com.veltavo.tve.presentation.views.ModalActivityToolbar

public class ModalToolbarTitleObserver<T> : Observer<T> {
    private final val toolbar : ModalActivityToolbar

    public constructor(toolbar : ModalActivityToolbar) {
        this.toolbar = toolbar
    }

    public override fun onChanged(p0: T) {
        when {
            (p0 as Boolean) -> {
                this.toolbar.logoText.setVisibility(0)
                this.toolbar.logoText.setText(this.toolbar.partnerLogoHandler.partnerName)
                this.toolbar.logoText.setOnClickListener(WebLinkClickListener(this.toolbar.partnerLogoHandler))
            }
            else -> this.toolbar.logoText.setVisibility(8)
        }
    }
}
