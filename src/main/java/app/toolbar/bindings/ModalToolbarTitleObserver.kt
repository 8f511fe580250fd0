package app.toolbar.bindings

import androidx.lifecycle.Observer
import app.settings.WebLinkClickListener
import com.veltavo.tve.presentation.views.ModalActivityToolbar

public class ModalToolbarTitleObserver<T> : Observer<T> {
    private final val toolbar : ModalActivityToolbar

    public constructor(toolbar : ModalActivityToolbar) {
        this.toolbar = toolbar
    }

    /**
     * The value must be a non-null Boolean or the cast throws. True shows the partner name and
     * makes it clickable, and false sets the text GONE.
     */
    public override fun onChanged(p0: T) {
        when {
            (p0 as Boolean) -> {
                ModalActivityToolbar.getRequireLogoText(this.toolbar).setVisibility(0)
                ModalActivityToolbar.getRequireLogoText(this.toolbar).setText(ModalActivityToolbar.getFindPartnerLogoHandler(this.toolbar).partnerName)
                ModalActivityToolbar.getRequireLogoText(this.toolbar).setOnClickListener(WebLinkClickListener(ModalActivityToolbar.getFindPartnerLogoHandler(this.toolbar)))
            }
            else -> ModalActivityToolbar.getRequireLogoText(this.toolbar).setVisibility(8)
        }
    }
}
