package app.databinding

import app.analytics.GarveVoMetadataPublisher
import app.error.consumers.ErrorNoopConsumer
import app.mux.config.MuxAppMetadata
import app.mux.config.MuxPluginConfig
import app.mux.model.MuxCustomerPlayerData
import app.mux.plugin.MuxPlayerFactory
import f.a.player.adclick.AdClickPluginConfig
import f.a.player.adclick.AdClickPluginFactory
import com.diy.watcher.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import player.plugin.PluginFactory

class SdkSetupConsumer(private val initializer: SdkFeatureInitializer) : Consumer<Unit> {

    /**
     * Runs on every state emission; pluginsInitialized is the only check that stops plugins from
     * being registered again.
     */
    override fun accept(t: Unit) {
        if (!initializer.lunaSDK.lunaStateMemoryDataSource.pluginsInitialized) {
            val playerPluginDataSource = initializer.lunaSDK.lunaStateMemoryDataSource

                // All factories go in one call, in this order: ad click, ad tech, then the
                // metadata plugin.
                playerPluginDataSource.applyPluginFactories(
                    listOf<PluginFactory>(
                        AdClickPluginFactory(
                            AdClickPluginConfig(
                                activeEventsColor = R.color.brand_highlight_alpha_25,
                                pendingStateColor = R.color.brand_highlight_alpha_25,
                                vibrateOnEdgeStateActive = true,
                                vibrateOnAdClickState = true
                            )
                        ),
                        initializer.garveVoSdkFactory.createPluginFactory(initializer.context, initializer.getConfigUseCase),
                        run {
                            val muxConfig = initializer.muxConfigProvider.getConfig()
                            val playerVersion = initializer.muxConfigProvider.getConfig().playerVersion
                            val playerName = initializer.muxConfigProvider.getConfig().playerName
                            val appMetadata = MuxAppMetadata(
                                "com.example.app", "3.0.19-1634748319", "example", playerName, playerVersion,
                                "", "", 0L, "", "example"
                            )
                            // The environment key fills both of the first two fields; player name
                            // and version are read from muxConfig, not from appMetadata.
                            val customerPlayerData = MuxCustomerPlayerData(
                                muxConfig.environmentKey,
                                muxConfig.environmentKey,
                                "",
                                appMetadata.experimentName,
                                appMetadata.pageType,
                                appMetadata.viewerUserId,
                                muxConfig.playerName,
                                muxConfig.playerVersion,
                                appMetadata.playerInitTime,
                                appMetadata.subPropertyId
                            )
                            MuxPlayerFactory(initializer.context, MuxPluginConfig(appMetadata, customerPlayerData))
                        }
                    )
                )

            // Publishers produce on the io scheduler, but onPluginEvent is always called on the
            // main thread.
            listOf(
                GarveVoMetadataPublisher(initializer.lunaSDK, initializer.advertisingIdUtils, initializer.discoveryEventTracker)
            ).forEach {
                // A publisher error goes to ErrorNoopConsumer and ends only that publisher's
                // stream, with no crash.
                it.observe().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event ->
                            playerPluginDataSource.onPluginEvent(event)

                        }, ErrorNoopConsumer)
            }
        }
    }

}
