/*
 * Decides where the splash screen goes when an auth result arrives, reading the value as a
 * forced-logout flag. When the SDK is initialized, the checks run in order. A "link" route
 * dismisses the splash activity, and a forced logout is tracked and opens onboarding. A first
 * launch opens onboarding and clears the first-launch flag, a route that resolves to ROUTE goes to
 * the activity's deep link handler, and anything else forwards to the next activity.
 */
package app.tve.account

import androidx.lifecycle.Observer
import app.ads.timeline.resolveRouteStatus
import app.deeplink.RouteStatus
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.tve.presentation.activities.SplashActivity
import com.veltavo.tve.presentation.fragments.SplashFragment
import com.diy.watcher.R
import androidx.navigation.fragment.findNavController

class SplashAuthObserver<T>(private val fragment: SplashFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val forcedLogout = value as Boolean
        if (fragment.sdkOf().isInitialized()) {
            if (fragment.configOf().route?.name == "link") {
                // The dismiss is skipped while the fragment is not attached to a context.
                if (fragment.context != null) {
                    (fragment.activity as SplashActivity).dismiss()
                }
            } else if (forcedLogout) {
                fragment.tracker.value.trackAuthentication(AuthenticationPayload.ActionType.FORCED_LOGOUT, null)
                fragment.findNavController().navigate(R.id.onBoardingFragment)
            } else if (fragment.analyticsOf().isFirstLaunch()) {
                fragment.findNavController().navigate(R.id.onBoardingFragment)
                // The flag is cleared only after navigating, so later launches skip onboarding
                // unless a forced logout leads there.
                fragment.analyticsOf().prefs.edit().putBoolean("SPLASH_SCREEN_APP_FIRST_LAUNCH", false).apply()
            } else if (fragment.configOf().resolveRouteStatus() == RouteStatus.ROUTE) {
                (fragment.activity as SplashActivity).handleDeepLink()
            } else {
                fragment.forwardToActivity()
            }
        } else {
            ErrorDisplayReference(fragment.viewModel)
        }
    }
}
