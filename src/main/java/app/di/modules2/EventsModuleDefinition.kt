/*
 * Registers the events and tracking bindings into a Koin module, pairing each type with a lambda
 * that builds it from the scope. Nine bindings are singles, created once per Koin container and
 * then shared by every caller. The five tracker bindings are factories, rebuilt on every request:
 * TrackerHolder, SearchTracker, ErrorEventReporter, AuthenticationTracker and BrowseScreenTracker.
 */
package app.di.modules2

import android.net.ConnectivityManager
import app.analytics.events.ApptentiveHelper
import app.analytics.events.AuthenticationTracker
import app.analytics.events.BrowseScreenTracker
import app.analytics.events.ErrorEventReporter
import app.analytics.events.SearchTracker
import app.analytics.events.TrackerHolder
import app.tracking.browse.BrowseEventTracker
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.veltavo.tve.data.model.events.HttpService
import com.veltavo.tve.data.model.events.KnownNetworks
import com.veltavo.tve.data.model.events.NetworkTracker
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import org.koin.core.module.Module
import okhttp3.OkHttpClient

/**
 * The explicit type argument on each call is the key that callers resolve by, so each lambda must
 * return that type or a subtype of it.
 */
internal val EventsModuleDefinition: Module.() -> Unit = {
    single<DiscoveryEventTracker>(definition = DiscoveryEventTrackerFactory)
    single<NetworkTracker>(definition = NetworkTrackerFactory)
    single<KnownNetworks>(definition = KnownNetworksFactory)
    single<ConnectivityManager>(definition = ConnectivityManagerProvider)
    single<AdvertisingIdUtils>(definition = AdvertisingIdUtilsFactory)
    single<HttpService>(definition = HttpServiceFactory)
    single<OkHttpClient>(definition = ClientFactory)
    factory<TrackerHolder>(definition = HandlerTrackerFactory)
    factory<SearchTracker>(definition = TrackerManagerFactory)
    factory<ErrorEventReporter>(definition = DefaultOptionsDefinition)
    factory<AuthenticationTracker>(definition = EmptyStoreFactory)
    factory<BrowseScreenTracker>(definition = DefaultHandlerFactory)
    single<BrowseEventTracker>(definition = UseCaseFactory)
    single<ApptentiveHelper>(definition = SessionManagerFactory)
}
