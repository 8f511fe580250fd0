package app.garvevo.core.plugin

import ad.obstruction.OmsdkModule
import ads.beacon.output.ClientSideBeaconing
import ads.seek.state.AdSkipModule
import ads.seek.state.AdSkipModuleConfig
import ad.ui.signaling.SignalingModule
import ads.tracking.listeners.EventsModule
import app.analytics3.AnalyticsSession
import app.garvevo.nielsen.storage.SharedPreferencesNielsenSessionStorage
import app.info.ApplicationInfo2
import app.network.ApiSession
import app.network.connectivity.NetworkConnectivityMonitor
import app.network.connectivity.PreferencesProvider
import app.nielsen.dcr.NielsenDcrProvider.NielsenDcrProviderFactory
import app.playback.model.SeekStepProvider
import app.ping.module.PingModule
import videoview.beacon.module.VideoViewBeaconModule
import com.veltavo.garvevo.core.adapters.clientsidebeaconing.ClientSideBeaconingRepositoryImpl
import com.veltavo.garvevo.freewheel.videoview.repository.VideoViewRepositoryImpl
import com.veltavo.garvevo.core.nielsendcr.repository.NielsenRepositoryImpl
import com.veltavo.garvevo.core.verizon.ping.repository.PingRepositoryImpl
import player.config.PlayerConfig

/**
 * The module list is built once at construction, and its order is the order used by the
 * coordinator. listOfNotNull drops the optional entries without reordering the rest. The pinging
 * and video-view beacons depend on the VOD suspend flag, and the start-session beacons depend on
 * the live flag. For example, suspendVod=true with suspendLive=false turns pinging and video-view
 * beacons off and leaves start-session beacons on.
 */
class AdModuleRegistry(
    val config: PlayerConfig,
    val networkService: ApiSession,
    sharedPreferencesStorageProvider: PreferencesProvider
    ) {

        /**
         * List of ad modules to be added to the coordinator, in order.
         *
         * These modules are responsible for various functionality needed during ad playback,
         * such as ad skipping, signaling, beaconing, Nielsen integration, etc.
         *
         * Note: Some modules (EventsModule, NielsenDcrProviderFactory) are conditionally added
         * based on whether the client provided the required configuration.
         */
        val adModules: List<OmsdkModule.ModuleFactory> = listOfNotNull(
            AdSkipModule.Factory(AdSkipModuleConfig(alwaysShowFirstUnwatched = false)),

            SignalingModule.Factory(),

            PingModule.Factory(
                pingRepository = PingRepositoryImpl(
                    apiFactory = networkService.apiClient
                ),
                disregardNextTime = config.serverSideBeaconingConfig?.suspendServerSideBeaconingForVod != true,
            ),

            ClientSideBeaconing.ClientSideBeaconingFactory(
                serverSideBeaconingEnabledForLive = config.serverSideBeaconingConfig?.suspendServerSideBeaconingForLive != true,
                serverSideBeaconingEnabledForVod = config.serverSideBeaconingConfig?.suspendServerSideBeaconingForVod != true,
                repository = ClientSideBeaconingRepositoryImpl(
                    apiClient = networkService.apiClient,
                ),
            ),

            VideoViewBeaconModule.VideoViewBeaconModuleFactory(
                videoViewBeaconTimeline = SeekStepProvider(),
                vodBeaconsSuppressed = config.serverSideBeaconingConfig?.suspendServerSideBeaconingForVod == true,
                liveBeaconsSuppressed = config.serverSideBeaconingConfig?.suspendServerSideBeaconingForLive == true,
                videoViewRepository = VideoViewRepositoryImpl(
                    apiClient = networkService.apiClient,
                ),
            ),

            // EventsModule is only added if client callbacks are provided
            config.configBundle?.eventCallbacks?.let { events ->
                EventsModule.Factory(
                    config = AnalyticsSession(events, config)
                )
            },

            // The Nielsen module is only added if Nielsen config is provided
            config.configBundle?.nielsenConfig?.let { nielsen ->
                val apiEndpoint = if (nielsen.useSandbox) {
                    "https://sandbox-cloudapi.imrworldwide.com/nmapi/v2"
                } else {
                    "https://cloudapi.imrworldwide.com/nmapi/v2"
                }
                // The Nielsen repository watches the network through its own connectivity
                // monitor, built from the app context, to restart its queue when the connection
                // comes back. Session storage uses the injected preferences provider.
                NielsenDcrProviderFactory(
                    config = ApplicationInfo2(config, nielsen),
                    repository = NielsenRepositoryImpl(
                        networkService.apiClient,
                        NetworkConnectivityMonitor(config.applicationConfig.appContext),
                        apiEndpoint = apiEndpoint,
                    ),
                    sessionStorage = SharedPreferencesNielsenSessionStorage(sharedPreferencesStorageProvider),
                )
            }
        )
    }
