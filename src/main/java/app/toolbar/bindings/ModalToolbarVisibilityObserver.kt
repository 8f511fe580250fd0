/*
 * LiveData observer that shows or hides the modal toolbar's partner logo image. True makes the
 * image visible, loads the partner logo URL into it and attaches a WebLinkClickListener over the
 * partner logo handler. When loading fails, the handler's showFallback runs. False sets View.GONE.
 * Each value is cast to Boolean.
 */
package app.toolbar.bindings

import androidx.lifecycle.Observer
import app.ads.timeline.loadImageWithListener
import app.settings.WebLinkClickListener
import com.veltavo.tve.presentation.views.ModalActivityToolbar

public class ModalToolbarVisibilityObserver<T> : Observer<T> {
    private final val toolbar : ModalActivityToolbar

    public constructor(toolbar : ModalActivityToolbar) {
        this.toolbar = toolbar
    }

    public override fun onChanged(p0: T) {
        when {
            (p0 as Boolean) -> {
                this.toolbar.logoImage.setVisibility(0)
                loadImageWithListener(this.toolbar.logoImage, this.toolbar.partnerLogoHandler.partnerLogoUrl, onError = { this.toolbar.partnerLogoHandler.showFallback() })
                this.toolbar.logoImage.setOnClickListener(WebLinkClickListener(this.toolbar.partnerLogoHandler))
            }
            else -> this.toolbar.logoImage.setVisibility(8)
        }
    }
}
