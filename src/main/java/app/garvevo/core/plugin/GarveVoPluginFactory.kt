package app.garvevo.core.plugin

import ad.obstruction.OmsdkModuleImpl
import ads.omsdk.player.OmsdkAdSession
import ad.plugin.obstruction.ObstructionHost
import ad.plugin.obstruction.ObstructionPluginApi.PluginAdapter
import app.ads.adapter.PlaybackAdapter
import app.ads.adapter.LunaPlayerPluginConfig as PlayerPluginConfig
import app.ads.model.Platform
import app.norrarex.manifest.NorraRexManifestEvents
import norrarex.events.NorraRexCoordinator.NorraRexCoordinatorFactory
import ads.tracking.listeners.EventsModule
import app.coordinator.CoordinatorHolder
import app.coordinator.PlaybackCoordinator
import app.playback.event.PlaybackEvent
import com.veltavo.garvevo.core.adapters.norrarex.NorraRexRepositoryImpl
import com.veltavo.garvevo.core.adapters.openmeasurement.OpenMeasurementRepositoryImpl
import io.reactivex.subjects.PublishSubject
import player.plugin.Plugin.PluginConfig
import ui.view.PlayerViewHolder

class GarveVoPluginFactory(
    val defaultConfig: PlayerPluginConfig,
    private val registry: AdModuleRegistry,
    private val adModuleFactory: CoordinatorHolder,
    private val eventSubject: PublishSubject<String>?
) : PluginAdapter<ObstructionHost, PlaybackAdapter>() {

    /**
     * create() reads this value on each call, so reassigning it affects only plugins created
     * afterwards.
     */
    var activeConfig: PlayerPluginConfig = defaultConfig
    override val id: String = "com.veltavo.garvevo.core.adapters.luna.GarveVoCorePluginFactory"

    /**
     * config must be an ObstructionHost. Any other value makes the cast throw.
     */
    override fun create(config: PluginConfig): PlaybackAdapter {
        // The modules are built inside coordinatorProvider. Each coordinator therefore gets new
        // Open Measurement and NorraRex instances tied to the adapter passed to it, while the
        // registry modules are shared instances.
        return PlaybackAdapter(
            config as ObstructionHost,
            coordinatorProvider = { adapter ->

                val adModules = listOf(

                    // Create the Open Measurement module with the player's view holder
                    registry.config.configBundle?.let { bundle ->
                        bundle.openMeasurementConfig?.let { omc ->
                            if (registry.config.session == Platform.ANDROID) {
                                // The Open Measurement module exists only when a config bundle and
                                // an openMeasurementConfig are present and the platform is
                                // ANDROID. Otherwise the entry is null, and filterNotNull removes
                                // it, leaving NorraRex in place.
                                OmsdkModuleImpl.OmsdkModuleFactory(
                                    openMeasurementAdapter = OmsdkAdSession(
                                        context = registry.config.applicationConfig.appContext,
                                        playerViewProvider = PlayerViewHolder(adapter),
                                        openMeasurementRepository = OpenMeasurementRepositoryImpl(
                                            apiFactory = registry.networkService.apiClient
                                        ),
                                        useDevUrl = omc.useSandbox
                                    )
                                )
                            } else {
                                // Open Measurement is only set up on Android
                                null
                            }
                        }
                    },

                    NorraRexCoordinatorFactory(
                        repository = NorraRexRepositoryImpl(registry.networkService.apiClient),
                        manifestEventProvider = NorraRexManifestEvents(
                            adapter.adapterEvents.ofType(PlaybackEvent.ManifestEvent::class.java),
                        )
                    )).filterNotNull()

                PlaybackCoordinator(
                    config = adModuleFactory.coordinatorConfig,
                    inputEvents = adapter.adapterEvents,
                    // Registry modules come first, followed by the plugin-specific ones
                    moduleFactories = registry.adModules + adModules,
                ).also {
                    // Output is forwarded only when a subject was supplied, and only EventsModule
                    // events are sent, as their toString() text. If no event callbacks are
                    // configured, the EventsModule is absent and nothing is emitted.
                    eventSubject?.let { eventSubject ->
                        it.outputEvents
                            .ofType(EventsModule.ModuleOutputEvent::class.java)
                            .map { event -> event.toString() }
                            .subscribe(eventSubject)
                    }
                }
            },
            config = activeConfig,
            playbackResponseParser = PlaybackResponseParser
        )
    }
}
