/*
 * Handles clicks on an OnboardingFragment's two buttons, chosen by id. Each click is first logged
 * through a new InteractionTracker with the LINKPROVIDER screen path and the button's current
 * text. Id 0 then launches the provider-linking flow, and id 1 moves to the next screen. target
 * must be an OnboardingFragment, and other ids throw NullPointerException.
 */
package unnamed

import android.view.View
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.LinkProviderLauncher
import app.analytics.events.ScreenName
import app.analytics.events.ScreenType
import app.account.viewmodels.UnitAction
import com.veltavo.tve.presentation.fragments.OnboardingFragment

class OnboardingClickListener(@JvmField val id: Int, @JvmField val target: Any?) :
  View.OnClickListener {
  override fun onClick(v: View?): Unit {
    val screenType = ScreenType.LINKPROVIDER
    when(id)
    {
      0 -> {
        val fragment = target as OnboardingFragment
        val linkTv = fragment.buttonsBinding.firstButton
        // The click is logged before navigation, and linkText reads the button through
        // buttonsBinding. The binding must therefore still be available when the click arrives.
        InteractionTracker().trackClick(
                element = ButtonAction.AFFILIATE.label,
                locationPosition = 0,
                screenPath = screenType.path,
                locationLabel = ScreenName.ACTIVATION.route,
                linkText = linkTv.getText().toString())
        fragment.onboardingStateUseCase
        LinkProviderLauncher.launch(fragment.requireContext(), null, fragment, UnitAction)
      }
      1 -> {
        val fragment = target as OnboardingFragment
        val maybeLater = fragment.buttonsBinding.secondButton
        // The location label is the HOME route here but ACTIVATION for id 0, so each label names
        // the screen that button leads to.
        InteractionTracker().trackClick(
                element = ButtonAction.CONTINUE.label,
                locationPosition = 0,
                screenPath = screenType.path,
                locationLabel = ScreenName.HOME.route,
                linkText = maybeLater.getText().toString());
        with(OnboardingFragment) { fragment.openNextScreen() }
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}
