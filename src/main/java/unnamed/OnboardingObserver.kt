/*
 * Observes a value for an OnboardingFragment, with the value's type set by id. For id 0 it is an
 * Entitlement, and only Granted opens the next screen. For id 1 it is an OnboardingState, whose
 * welcome title and body fill two text views.
 */
package unnamed

import app.links.data.OnboardingState
import app.subscription.model.Entitlement
import com.veltavo.tve.presentation.fragments.OnboardingFragment
import androidx.lifecycle.Observer

class OnboardingObserver<T>(@JvmField val id: Int, @JvmField val target: Any?) :
  Observer<T> {
  public override fun onChanged(t: T): Unit {
    when(id)
    {
      0 -> {
        when(t as Entitlement)
        {
          Entitlement.Granted -> with(OnboardingFragment) { (target as OnboardingFragment).openNextScreen() }
          Entitlement.Denied -> {
          }
          else -> {
          }
        }
      }
      1 -> {
        val state = t as OnboardingState
        // binding!! throws if the view binding has been cleared.
        val binding = (target as OnboardingFragment).binding!!
        binding.onboardingNetworkTitle.setText(state.welcomeHeaderTitle)
        binding.bodyFooter.setText(state.welcomeBodyMessage)
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}
