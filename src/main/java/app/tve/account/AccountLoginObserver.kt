/*
 * Applies a new Entitlement to the account screen through AccountFragment.updateLoginStateFrom.
 * When the entitlement is Denied, it also shows a custom toast saying the TV provider was
 * unlinked.
 */
package app.tve.account

import android.view.View
import android.widget.TextView
import com.veltavo.tve.presentation.fragments.AccountFragment
import com.diy.watcher.R
import app.ads.timeline.makeCustomToast
import app.databinding.ViewIds
import app.subscription.model.Entitlement
import androidx.lifecycle.Observer

class AccountLoginObserver(private val fragment: AccountFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            val loginState = value as Entitlement
            AccountFragment.updateLoginStateFrom(this, loginState)
            if (loginState == Entitlement.Denied) {
                // The context is null when the fragment is detached, and then no toast is shown.
                context?.let {
                    val view = View.inflate(it, R.layout.toast_message, null)
                    val message = view.findViewById<TextView>(ViewIds.message)
                    message.setText(R.string.successful_tv_provider_unlink)
                    it.makeCustomToast(view)
                }
            }
        }
    }
}
