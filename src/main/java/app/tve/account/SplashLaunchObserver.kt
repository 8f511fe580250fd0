/*
 * Reacts to the splash screen's launch result by clearing the legacy device ID and, on a first
 * launch that needs onboarding, navigating to the onboarding screen.
 */
package app.tve.account

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veltavo.ecl.ECL
import com.veltavo.tve.presentation.fragments.SplashFragment
import com.diy.watcher.R

internal class SplashLaunchObserver<T>(private val splashFragment: SplashFragment) : Observer<T> {

        override fun onChanged(t: T) {
            val data = t as ECL.Result<*>
            splashFragment.stateHolderOf()
            ECL.clearLegacyDeviceId()
            // After navigating, false is stored under SPLASH_SCREEN_APP_FIRST_LAUNCH; apply saves
            // it asynchronously.
            if (splashFragment.analyticsOf().isFirstLaunch() && splashFragment.sdkOf().isOnboardingRequired()) {
                splashFragment.findNavController().navigate(R.id.onBoardingFragment)
                splashFragment.analyticsOf().prefs.edit().putBoolean(
                    "SPLASH_SCREEN_APP_FIRST_LAUNCH",
                    false,
                ).apply()
            }
        }
    }
