/*
 * Shows the error toast layout as a custom toast whenever the observed value changes, whatever
 * that value is, and only while the fragment has a context.
 */
package app.tve.account

import android.view.View
import com.veltavo.tve.presentation.fragments.AccountFragment
import com.diy.watcher.R
import app.ads.timeline.makeCustomToast
import androidx.lifecycle.Observer

class AccountToastObserver(private val fragment: AccountFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            context?.let {
                val view = View.inflate(it, R.layout.toast_error, null)
                it.makeCustomToast(view)
            }
        }
    }
}
