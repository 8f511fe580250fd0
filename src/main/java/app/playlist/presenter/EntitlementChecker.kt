/*
 * Decides whether the current route requires entitlement and whether the user may view it. It
 * reads the entitlement pages from the features config and the session from the configuration
 * store behind LunaInitializer. updateEntitlement writes isAllowed only on pages that require
 * entitlement and leaves it unchanged everywhere else.
 */
package app.playlist.presenter

import app.ads.timeline.isNotBlankString
import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import app.subscription.model.Entitlement

class EntitlementChecker(
    private val lunaSDK: LunaInitializer,
    private val getConfigUseCase: ConfigLoader
) {

    fun isEntitled(userINAuth: Boolean?, activeRouteUID: String?, isDefaultShowPage: Boolean): Boolean {
        val entitlementPages = getConfigUseCase.featuresConfig?.entitlementPages
        // A null userINAuth yields false. Otherwise all five conditions must hold: for example, a
        // granted session, userINAuth false, a listed route and a non-default show page give true.
        return userINAuth?.let {
            entitlementPages != null && userSession.isGranted() && !it && entitlementPages.contains(activeRouteUID) && !isDefaultShowPage
        } ?: false
    }

    fun updateEntitlement(userSessionGranted: Boolean, activeRouteUID: String?) {
        val useCaseConfig = getConfigUseCase.featuresConfig
        val entitlementPages = useCaseConfig?.entitlementPages
        // True only when the route is non-null, passes isNotBlankString, the config is loaded and
        // its page list contains the route.
        val isEntitlementRequiredPage = !(activeRouteUID == null || !activeRouteUID.isNotBlankString() ||
                useCaseConfig == null ||
                entitlementPages?.contains(activeRouteUID) != true)

        if (isEntitlementRequiredPage) {
            isAllowed = userSessionGranted
        }
    }

    var isAllowed: Boolean = false
    /**
     * Fetched from the data store on every access rather than cached.
     */
    val userSession: Entitlement get() = lunaSDK.getLunaConfigurationDataStore().userToken
}
