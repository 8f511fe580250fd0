package app.tve.account

import android.view.View
import androidx.lifecycle.Observer
import app.ads.timeline.loadImageWithListener
import com.veltavo.tve.presentation.fragments.AccountFragment

class AccountLogoVisibilityObserver(private val accountFragment: AccountFragment) : Observer<Any?> {

    override fun onChanged(visible: Any?) {
        // Null or non-Boolean values throw. onImageLoaded calls the partner handler's onClick, so
        // that call waits for the image load.
        if (visible as Boolean) {
            accountFragment.binding!!.logoImage.visibility = View.VISIBLE
            loadImageWithListener(
                imageView = accountFragment.binding!!.logoImage,
                resUrl = AccountFragment.getPartnerLogoHandler(accountFragment).logoUrl,
                onImageLoaded = ::provideImageClickListener,
            )
        } else {
            accountFragment.binding!!.logoImage.visibility = View.GONE
        }
    }

    private fun provideImageClickListener() = AccountFragment.getPartnerLogoHandler(accountFragment).onClick()
}
