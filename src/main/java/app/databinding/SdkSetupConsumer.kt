/*
 * Registers the video analytics plugins once the Luna SDK emits a state signal. Three factories
 * are built: ad-click with brand colours, the GarveVo plugin from the config loader and a Mux
 * plugin. The metadata publisher's events are then routed to the feature. SdkFeatureInitializer
 * supplies every dependency, so its fields must be set before a state signal arrives.
 */
package app.databinding

import app.analytics.GarveVoMetadataPublisher
import app.error.consumers.ErrorNoopConsumer
import app.analytics.config.AppConfig as MuxAppMetadata
import app.analytics.config.PlayerConfig as MuxPluginConfig
import app.analytics.createPluginFactory
import app.mux.model.MuxCustomerPlayerData
import app.mux.plugin.MuxPlayerFactory
import f.a.player.adclick.AdClickPluginConfig
import f.a.player.adclick.AdClickPluginFactory
import com.diy.watcher.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import player.plugin.Plugin.PluginFactory

class SdkSetupConsumer(private val initializer: SdkFeatureInitializer) : Consumer<Unit> {

    /**
     * Runs on every state emission; the feature's initialized flag is the only check that stops plugins from
     * being registered again.
     */
    override fun accept(t: Unit) {
        if (!initializer.lunaSDK.getVideoAnalyticsFeature().initialized) {
            val playerPluginDataSource = initializer.lunaSDK.getVideoAnalyticsFeature()

                // Plugin order in the list matches the order the factories are given here:
                // ad-click first, then GarveVo, then Mux.
                playerPluginDataSource.initialize(
                    listOf<PluginFactory<*, *>>(
                        AdClickPluginFactory(
                            AdClickPluginConfig(
                                externalPageToolbarColor = R.color.brand_highlight_alpha_25,
                                externalPageNavigationBarColor = R.color.brand_highlight_alpha_25,
                                externalPageShowTitle = true,
                                externalPageShowShareMenu = true
                            )
                        ),
                        initializer.garveVoSdkFactory.createPluginFactory(initializer.context, initializer.getConfigUseCase),
                        run {
                            // Each call to createMuxRemoteConfig builds a fresh config. The player
                            // version and name therefore come from separate calls, while the
                            // environment key and the copied name and version come from muxConfig.
                            val muxConfig = initializer.muxConfigProvider.createMuxRemoteConfig()
                            val playerVersion = initializer.muxConfigProvider.createMuxRemoteConfig().playerVersion
                            val playerName = initializer.muxConfigProvider.createMuxRemoteConfig().playerName
                            // App-level Mux metadata mixes fixed strings with the player name and
                            // version read from the remote config.
                            val appMetadata = MuxAppMetadata(
                                "com.example.app", "3.0.19-1634748319", "example", playerName, playerVersion,
                                "", "", 0L, "", "example"
                            )
                            // Customer data copies the experiment name, page type, device id, time
                            // base and sub-property id from appMetadata, so the two objects agree
                            // on those values.
                            val customerPlayerData = MuxCustomerPlayerData(
                                muxConfig.environmentKey,
                                muxConfig.environmentKey,
                                "",
                                appMetadata.experimentName,
                                appMetadata.pageType,
                                appMetadata.deviceId,
                                muxConfig.playerName,
                                muxConfig.playerVersion,
                                appMetadata.timeBase,
                                appMetadata.subPropertyId
                            )
                            // The run block returns this factory, so it becomes the third entry in
                            // the plugin list.
                            MuxPlayerFactory(initializer.context, MuxPluginConfig(appMetadata, customerPlayerData))
                        }
                    )
                )

            // For each publisher, the observable is subscribed on the IO scheduler and its events
            // reach onPluginEvent on the main thread. Errors go to ErrorNoopConsumer.INSTANCE
            // rather than ending in an unhandled-error crash.
            listOf(
                GarveVoMetadataPublisher(initializer.lunaSDK, initializer.advertisingIdUtils, initializer.discoveryEventTracker)
            ).forEach {
                it.observe().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event ->
                            playerPluginDataSource.onPluginEvent(event)

                        }, ErrorNoopConsumer.INSTANCE)
            }
        }
    }

}
