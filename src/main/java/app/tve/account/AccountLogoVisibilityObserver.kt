/*
 * Shows the partner logo image on the account screen when the observed value is true, loading it
 * from the partner logo URL, and removes it from the layout with GONE otherwise.
 */
package app.tve.account

import android.view.View
import app.settings.WebLinkClickListener
import androidx.lifecycle.Observer
import app.ads.timeline.loadImageWithListener
import com.veltavo.tve.presentation.fragments.AccountFragment

class AccountLogoVisibilityObserver(private val accountFragment: AccountFragment) : Observer<Any?> {

    override fun onChanged(visible: Any?) {
        // Null or non-Boolean values throw. onImageLoaded makes the logo open the partner sign-in page, so
        // that call waits for the image load.
        if (visible as Boolean) {
            accountFragment.binding!!.logoImage.visibility = View.VISIBLE
            loadImageWithListener(
                imageView = accountFragment.binding!!.logoImage,
                resUrl = AccountFragment.getPartnerLogoHandler(accountFragment).partnerLogoUrl,
                onImageLoaded = ::provideImageClickListener,
            )
        } else {
            accountFragment.binding!!.logoImage.visibility = View.GONE
        }
    }

    /**
     * Runs only as the image-load callback, and each run replaces the logo's click listener with a
     * WebLinkClickListener built from the partner logo handler.
     */
    private fun provideImageClickListener() =
        accountFragment.binding!!.logoImage.setOnClickListener(
            WebLinkClickListener(AccountFragment.getPartnerLogoHandler(accountFragment))
        )
}
