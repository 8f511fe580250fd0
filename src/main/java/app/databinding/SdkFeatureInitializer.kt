/*
 * Holds everything needed to set up Luna SDK features after startup: Android context, page,
 * component and nav item providers, tracking helpers, config loader and Mux config provider. Its
 * two methods each push one piece of setup into the SDK. SdkSetupConsumer reads its fields to
 * build player plugins.
 */
package app.databinding

import android.content.Context
import app.ads.timeline.isTelevision
import app.analytics.EventTrackingConstants
import app.analytics2.MuxRemoteConfigProvider
import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import app.settings.PageFactoryHolder
import app.settings.PageSource
import app.tracking.browse.BrowseEventTracker
import app.ui.setup.NavItemProvider
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils

class SdkFeatureInitializer(
    val lunaSDK: LunaInitializer,
    val context: Context,
    val componentFactoriesProvider: PageSource,
    val pageFactoriesProvider: PageFactoryHolder,
    val navBarItemsProvider: NavItemProvider,
    val garveVoSdkFactory: EventTrackingConstants,
    val advertisingIdUtils: AdvertisingIdUtils,
    val discoveryEventTracker: DiscoveryEventTracker,
    val getConfigUseCase: ConfigLoader,
    val muxConfigProvider: MuxRemoteConfigProvider,
    val browseEventInteractorHelper: BrowseEventTracker
) {

    var initialized: Boolean = false

    /**
     * Builds the nav items from the current context and replaces the realms client's list with
     * them.
     */
    fun refreshNavBarItems() {
        lunaSDK.realmsClient.apply {
            setNavItems(navBarItemsProvider.getNavItems(context))
        }
    }

    fun applyBrowseEventPolicy() {
        // On a television device the plugins feature starts with no plugins. On other devices it
        // starts with only the browse event tracker.
        if (context.isTelevision) {
            lunaSDK.lunaPluginsFeature.value.initialize(listOf())
        } else {
            lunaSDK.lunaPluginsFeature.value.initialize(listOf(browseEventInteractorHelper))
        }
    }

}
