/*
 * Shows the partner name in the account screen's logo text when the observed value is true and
 * hides that text otherwise; a null or non-Boolean value throws at the cast.
 */
package app.tve.account

import android.view.View
import androidx.lifecycle.Observer
import com.veltavo.tve.presentation.fragments.AccountFragment

class AccountLogoTextObserver(private val accountFragment: AccountFragment) : Observer<Any?> {
    override fun onChanged(visible: Any?) {
        if (visible as Boolean) {
            accountFragment.binding!!.logoText.visibility = View.VISIBLE
            accountFragment.binding!!.logoText.text =
                AccountFragment.getPartnerLogoHandler(accountFragment).partnerName
        } else {
            accountFragment.binding!!.logoText.visibility = View.GONE
        }
    }
}
