/*
 * Moves on from the splash screen when an entitlement arrives. If the configured route resolves to
 * ROUTE, the deep link is handed to the hosting SplashActivity; otherwise the fragment forwards to
 * the next activity.
 */
package app.tve.account

import androidx.lifecycle.Observer
import app.subscription.model.Entitlement
import com.veltavo.tve.presentation.activities.SplashActivity
import com.veltavo.tve.presentation.fragments.SplashFragment
import app.ads.timeline.resolveRouteStatus
import app.deeplink.RouteStatus

class SplashNavigationObserver<T>(private val fragment: SplashFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Only a resolved entitlement triggers navigation. Any other value is ignored.
        if (value is Entitlement) {
            // The activity is cast to SplashActivity, so this branch expects the fragment to be
            // hosted there.
            if (fragment.configOf().resolveRouteStatus() == RouteStatus.ROUTE) {
                (fragment.activity as SplashActivity).handleDeepLink()
            } else {
                fragment.forwardToActivity()
            }
        }
    }
}
