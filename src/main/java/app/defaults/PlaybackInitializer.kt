/*
 * Sets up playback from a ClientConfig: the constructor builds the core config, adds a Koin module
 * the first time, plants Timber trees for debug logging and starts a background pre-cache of JSON
 * object maps. The heavier graph of API session, session storage, remote logger, ad module
 * registry and plugin and coordinator configs waits in a lazy value until first read and ends in a
 * GarveVoPluginFactory. Process-wide flags on CacheFlags and NielsenLogger keep module
 * registration and the extra log tree from repeating when more than one initializer is built.
 */
package app.defaults

import com.veltavo.garvevo.core.adapters.remotelogging.RemoteLoggerImpl
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import ads.vast.common.Duration
import app.network.ApiSession
import app.ads.model.Platform
import app.ads.adapter.LunaPlayerPluginConfig as PlayerPluginConfig
import app.remote.log.LogBatcher
import app.remote.log.RemoteLoggerConfig
import app.network.connectivity.NetworkConnectivityMonitor
import app.network.connectivity.SessionStorage
import app.ads.timeline.StreamResponseParser
import app.stream.config.DeserializedPlaybackServiceRequest as PlaybackRequest
import app.ads.timeline.toDeviceType
import app.garvevo.core.config.GarveVoCoreConfig
import player.config.PlayerConfig as CoreConfig
import app.garvevo.core.plugin.AdModuleRegistry
import app.garvevo.core.plugin.GarveVoPluginFactory
import app.garvevo.core.plugin.GarveVoPluginInfo
import app.garvevo.core.plugin.GarveVoPreferenceKeys
import app.garvevo.core.plugin.CoreConfigHolder
import app.coordinator.CoordinatorConfig
import app.coordinator.CoordinatorHolder
import app.nielsen.logging.NielsenLogger
import app.playback.model.MetadataProvider
import app.di.modules3.CacheFlags
import app.di.modules3.KoinModuleLambda
import app.di.koin.KoinManager
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class PlaybackInitializer(clientConfig: ClientConfig) {
    /**
     * Assigned in init before any other step, and every later step, including the lazy
     * dependencies, reads its settings through it.
     */
    val playbackService: CoreConfig

    init {
        UUID.randomUUID()
        playbackService = GarveVoCoreConfig(clientConfig)
        val specializedKoinModules = ConfigListener(clientConfig)
        // CacheFlags.enabled is process-wide, so only the first initializer adds a module; later
        // ones add nothing, and the module stays built around the first ConfigListener.
        if (!CacheFlags.enabled) {
            val module = org.koin.dsl.module(false, false, KoinModuleLambda(specializedKoinModules))
            KoinManager.extraModules.add(module)
            CacheFlags.enabled = true
        }
        // Checks the forest for an existing DebugTree first, so building a second initializer does
        // not plant another tree and log every line twice.
        if (playbackService.applicationConfig.debug) {
            val isDebugTreePlanted = Timber.forest().any { logTree ->
                logTree is Timber.DebugTree
            }

            if (!isDebugTreePlanted) {
                Timber.plant(Timber.DebugTree())
            }
        }
        // Both a config and its debug flag must be present; a missing config gives false through
        // the elvis, and NielsenLogger.enabled stops a second tree being planted.
        val hasNielsenConfig = playbackService.configBundle?.nielsenConfig != null
        val nielsenLogDebug = playbackService.configBundle?.nielsenConfig?.debug ?: false
        if (hasNielsenConfig && nielsenLogDebug && !NielsenLogger.enabled) {
            Timber.plant(NielsenLogger.NielsenLogTree())
            NielsenLogger.enabled = true
        }
        // The pre-cache runs on the computation scheduler, so the constructor returns without
        // waiting, and a failure there is only logged.
        Completable.fromCallable(PreCacheTask)
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onError = { e -> Timber.tag("PlaybackService").e("Error pre-caching playback request/response object maps $e") },
                onComplete = {}
            )
    }

    /**
     * Nothing here is built until the value is first read. The result is the GarveVoPluginFactory,
     * the last expression.
     */
    val dependencies = lazy {
        // The chain runs in order: the holder wraps the core config, plugin info wraps the holder
        // and ApiSession wraps the info; its apiClient feeds the remote logger below.
        val coreConfig = CoreConfigHolder(playbackService)
        val pluginInfo = GarveVoPluginInfo(coreConfig)
        val apiSession = ApiSession(pluginInfo)
        val sessionStorage = SessionStorage(playbackService.applicationConfig.appContext)

        val remoteLoggerConfig =
            RemoteLoggerConfig(
                playbackService.session.alias,
                playbackService.eventSink.osVersion,
                "TODO",
                playbackService.appVersion,
                "9.2.0",
                playbackService.applicationName,
                "0.1.0",
                "com.veltavo.garvevo.core",
                "0.1.0",
                "localhost:3000"
            )

        // The logger instance is not stored; its LogBatcher gets a batch size of 50 and a timespan
        // of 10000 milliseconds.
        RemoteLoggerImpl(
            remoteLoggerConfig,
            apiSession.apiClient,
            LogBatcher(batchSize = 50, batchTimespan = Duration(10000L, TimeUnit.MILLISECONDS)),
            NetworkConnectivityMonitor(playbackService.applicationConfig.appContext))

        val adModuleRegistry = AdModuleRegistry(playbackService, apiSession, sessionStorage)
        // Shared by the plugin config and the coordinator config
        val checkInterval = Duration(250L)
        val pluginConfig =
            PlayerPluginConfig(
                heartbeatStep = checkInterval,
                sessionMetadataKeys = GarveVoPreferenceKeys(),
                userSessionIdStorageProvider = sessionStorage,
                coreConfig = playbackService)
        // A cast session, whose positions come from the receiver, may drift by 250 ms; every other
        // platform by none. Passed on as the coordinator's timeline leeway.
        val maxDrift =
            when (playbackService.session) {
                Platform.CHROMECAST -> Duration(250L)
                else -> Duration(0L)
            }
        val coordinatorConfig =
            CoordinatorConfig(
                heartbeatStep = checkInterval,
                timelineLeeway = maxDrift)
        val coordinatorHolder = CoordinatorHolder(coordinatorConfig)
        // When playerIdStream is present, every id later emitted on the subject is forwarded to
        // it, since the observer subscribes before the subject is handed on; when it is null,
        // subject is null and the factory receives null.
        val subject =
            playbackService.playerIdStream?.let { playerIdStream ->
                io.reactivex.subjects.PublishSubject.create<String>().apply {
                    subscribe(playerIdStream)
                }
            }
        GarveVoPluginFactory(
            pluginConfig,
            adModuleRegistry,
            coordinatorHolder,
            subject)
    }

    /**
     * Each of the three steps sits in its own try, so a JsonProcessingException in one is logged
     * and the next still runs; any other exception ends the call and reaches the Completable's
     * onError.
     */
    internal object PreCacheTask : Callable<Unit> {
        override fun call() {
            try {
                // An empty JSON object is enough input; the parsed result is discarded and only
                // the parse itself matters.
                StreamResponseParser.parseResponse("{}", MetadataProvider.WISTERIA)
                Timber.tag("PlaybackService")
                    .d("Pre-cached object map for Wisteria response")
            } catch (e: JsonProcessingException) {
                Timber.tag("PlaybackService")
                    .e("Error pre-caching Wisteria response object map $e")
            }

            try {
                StreamResponseParser.parseResponse("{}", MetadataProvider.GPS)
                Timber.tag("PlaybackService")
                    .d("Pre-cached object map for Gps response")
            } catch (e: JsonProcessingException) {
                Timber.tag("PlaybackService")
                    .e("Error pre-caching Gps response object map $e")
            }

            // Every argument is a literal, 0, null or an empty list, and the request is used only
            // for the serialization below.
            val emptyPlaybackRequest = PlaybackRequest(
                "fake",
                "fake",
                0,
                "fake",
                "fake",
                "fake",
                "fake",
                PlaybackRequest.Advertiser(
                    null,
                    null,
                    0,
                    0,
                    "fake",
                    emptyList(),
                    "fake",
                    null,
                    null
                ),
                PlaybackRequest.Device(
                    "fake",
                    "fake",
                    "fake",
                    "fake",
                    "fake",
                    "fake",
                    PlaybackRequest.Device.Player("fake", "fake")
                ),
                null,
                PlaybackRequest.StreamProvider(0, null, 0, "fake"),
                null
            )

            try {
                // NON_NULL inclusion leaves the null fields out of the output, so the null
                // arguments above are not written.
                ObjectMapper(null, null, null).apply {
                    setSerializationInclusion(JsonInclude.Include.NON_NULL)
                }.writeValueAsString(emptyPlaybackRequest)

                Timber.tag("PlaybackService")
                    .d("Pre-cached object map for Playback request")
            } catch (e: JsonProcessingException) {
                Timber.tag("PlaybackService")
                    .e("Error pre-caching Playback request object map $e")
            }
        }
    }

    /**
     * Implements CacheFlags.CacheMarker and is wrapped in KoinModuleLambda by the constructor; its
     * init runs at once, calling toDeviceType on the platform and reading adDebug.enabled with
     * false when either is null.
     */
    internal class ConfigListener(val clientConfig: ClientConfig) : CacheFlags.CacheMarker {
        init {
            clientConfig.platform.toDeviceType()
            clientConfig.adDebug?.enabled ?: false
        }
    }
}
