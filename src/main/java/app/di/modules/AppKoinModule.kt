/*
 * Declares the application's Koin module, registering every dependency as a single shared instance
 * that Koin builds on first request, resolving constructor arguments by type through get().
 * Preference stores, state holders and device-info providers take their collaborators from the
 * container. WebAuthTokenBuilder also reads a configuration store from the resolved
 * LunaInitializer. The Timber tree binding picks its implementation from a fixed build-type
 * string.
 */
package app.di.modules

import app.device.info.ConnectivityTypeProvider
import app.device.info.DeviceTypeProvider
import app.device.info.WebAuthTokenBuilder
import app.di2.LunaSdkHolder
import app.errors.reporting.ConfigurableLogTree
import app.errors.reporting.ErrorReporter
import app.errors.reporting.NoOpLogTree
import app.links.data.ConfigLoader
import app.luna.LunaInitializer
import app.storage.prefs.AnalyticEventStore
import app.storage.prefs.AppPreferences
import app.storage.prefs.BooleanStateHolder
import app.storage.prefs.LunaCollectionSource
import app.storage.prefs.LunaTokenStore
import app.storage.prefs.SplashScreenPreferences
import app.storage.prefs.StateHolder
import app.ui.setup.DeviceInfo2
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.dsl.module

object AppKoinModule {
val appModule = module {
    single { AppPreferences(get()) }

    single { LunaCollectionSource(get()) }

    single { LunaTokenStore(get(), get()) }
    single { SplashScreenPreferences(get()) }

    single { AnalyticEventStore(get()) }

    // The LunaInitializer comes from elsewhere in the Koin graph and is passed into the lunaSDK
    // parameter by name.
    single { LunaSdkHolder(lunaSDK = get()) }
    single { DeviceInfo2(get()) }

    single { StateHolder() }

    single { BooleanStateHolder() }

    single { ConnectivityTypeProvider(get()) }

    single { DeviceTypeProvider(get()) }

    single {
        // The second argument is not a bean but the configuration data store returned by the
        // LunaInitializer singleton, so that initializer must resolve before this builder is
        // created.
        WebAuthTokenBuilder(
            get(),
            get<LunaInitializer>().getLunaConfigurationDataStore(),
            get<DiscoveryEventTracker>(),
            get(),
            get(),
            get()
        )
    }

    // Consumers inject a Timber.Tree without knowing which implementation was chosen.
    single<timber.log.Timber.Tree> {
        val errorReporter = get<ErrorReporter>()
        val getConfigUseCase = get<ConfigLoader>()
        // The build type here is fixed to "release"; only debug and stage builds get the no-op tree
        if (!"release".equals("debug", ignoreCase = true) &&
            !"release".equals("stage", ignoreCase = true)
        ) {
            // "release" matches neither string, so both negated checks are true and this branch is
            // always taken.
            ConfigurableLogTree(errorReporter, getConfigUseCase)
        } else {
            NoOpLogTree()
        }
    }
}
}
