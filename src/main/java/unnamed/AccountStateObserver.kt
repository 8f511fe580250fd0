package unnamed

import android.content.Intent
import androidx.lifecycle.Observer
import com.veltavo.tve.presentation.activities.AboutActivity
import com.veltavo.tve.presentation.fragments.AccountFragment

/**
 * The account screen's one-shot requests. target must be an AccountFragment. id 0 observes
 * isAuthenticated (a request to link a TV provider), id 1 isLoggedIn (the about entry was chosen)
 * and id 2 isLoadingState (the push notifications entry was chosen); each acts only on true.
 */
class AccountStateObserver<T>(@JvmField val id: Int, @JvmField val target: Any?) :
  Observer<T> {
  public override fun onChanged(t: T): Unit {
    val requested = t as Boolean
    val fragment = target as AccountFragment
    when(id)
    {
      0 -> if (requested) AccountFragment.launchLinkFlowFrom(fragment)
      1 -> if (requested) fragment.startActivity(Intent(fragment.requireContext(), AboutActivity::class.java))
      2 -> if (requested) AccountFragment.openNotificationSettings(fragment)
      else -> {
        throw NullPointerException()
      }
    }
  }
}
