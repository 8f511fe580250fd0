package app.toolbar.bindings

import androidx.lifecycle.Observer
import app.settings.WebLinkClickListener
import com.veltavo.tve.presentation.views.MainActivityToolbar

public class MainToolbarTitleObserver<T> : Observer<T> {
    private final val toolbar : MainActivityToolbar

    public constructor(toolbar : MainActivityToolbar) {
        this.toolbar = toolbar
    }

    /**
     * The value must be a non-null Boolean or the cast throws. True shows the partner name and
     * makes it clickable, and false sets the text GONE.
     */
    public override fun onChanged(p0: T) {
        when {
            (p0 as Boolean) -> {
                MainActivityToolbar.getLogoText(this.toolbar).setVisibility(0)
                MainActivityToolbar.getLogoText(this.toolbar).setText(MainActivityToolbar.getPartnerHandlerOf(this.toolbar).partnerName)
                MainActivityToolbar.getLogoText(this.toolbar).setOnClickListener(WebLinkClickListener(MainActivityToolbar.getPartnerHandlerOf(this.toolbar)))
            }
            else -> MainActivityToolbar.getLogoText(this.toolbar).setVisibility(8)
        }
    }
}
