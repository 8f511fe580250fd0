package app.analytics

import android.content.Context
import app.defaults.PlaybackInitializer
import app.garvevo.core.plugin.GarveVoPluginFactory
import app.links.data.ConfigLoader

/**
 * Builds the ad-tech player plugin factory: the client config for this device and the loaded
 * features config goes to a [PlaybackInitializer], whose dependencies end in the factory.
 */
fun EventTrackingConstants.createPluginFactory(context: Context, getConfigUseCase: ConfigLoader): GarveVoPluginFactory =
    PlaybackInitializer(AnalyticsConfigProvider(context, getConfigUseCase).appConfig).dependencies.value
