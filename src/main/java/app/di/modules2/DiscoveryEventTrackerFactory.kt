/*
 * Assembles a DiscoveryEventTracker from collaborators resolved from the scope. These include the
 * NetworkTracker, AdvertisingIdUtils and HttpService types that sibling factories in this package
 * build, plus client and product attributes derived from the Context.
 */
package app.di.modules2

import android.content.Context
import app.links.data.ConfigLoader
import app.storage.prefs.SplashScreenPreferences
import com.veltavo.tve.data.model.events.AttributesFactory
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.veltavo.tve.data.model.events.HttpService
import com.veltavo.tve.data.model.events.NetworkTracker
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DiscoveryEventTrackerFactory : (Scope, DefinitionParameters) -> DiscoveryEventTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): DiscoveryEventTracker {
        // Both attribute sets are computed from the scope's Context each time this factory runs.
        // The argument order must match the tracker's constructor.
        return DiscoveryEventTracker(
            scope.get<NetworkTracker>(),
            scope.get<AdvertisingIdUtils>(),
            AttributesFactory.createClientAttributes(scope.get<Context>()),
            AttributesFactory.createProductAttributes(scope.get<Context>()),
            scope.get<ConfigLoader>(),
            scope.get<HttpService>(),
            scope.get<SplashScreenPreferences>(),
        )
    }
}
