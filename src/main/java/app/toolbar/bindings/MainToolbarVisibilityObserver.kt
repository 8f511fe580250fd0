package app.toolbar.bindings

import androidx.lifecycle.Observer
import app.ads.timeline.loadImageWithListener
import app.settings.WebLinkClickListener
import com.veltavo.tve.presentation.views.MainActivityToolbar

public class MainToolbarVisibilityObserver<T> : Observer<T> {
    private final val toolbar : MainActivityToolbar

    public constructor(toolbar : MainActivityToolbar) {
        this.toolbar = toolbar
    }

    /**
     * The value must be a non-null Boolean or the cast throws. True shows the logo (0 is VISIBLE),
     * and false removes it from layout (8 is GONE).
     */
    public override fun onChanged(p0: T) {
        when {
            (p0 as Boolean) -> {
                MainActivityToolbar.getLogoImage(this.toolbar).setVisibility(0)
                loadImageWithListener(MainActivityToolbar.getLogoImage(this.toolbar), MainActivityToolbar.getPartnerHandlerOf(this.toolbar).partnerLogoUrl, onError = { MainActivityToolbar.getPartnerHandlerOf(this.toolbar).showFallback() })
                // Hiding leaves this click listener attached, and it is set again on every true
                // value.
                MainActivityToolbar.getLogoImage(this.toolbar).setOnClickListener(WebLinkClickListener(MainActivityToolbar.getPartnerHandlerOf(this.toolbar)))
            }
            else -> MainActivityToolbar.getLogoImage(this.toolbar).setVisibility(8)
        }
    }
}
