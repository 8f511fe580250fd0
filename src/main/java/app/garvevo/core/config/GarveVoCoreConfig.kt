package app.garvevo.core.config

import app.ads.model.Platform
import app.ads.timeline.toDeviceType
import app.defaults.ClientConfig
import app.playback.model.CountryCode
import app.playback.model.Device
import io.reactivex.Observer
import player.config.PlayerConfig

/**
 * Implementation of [PlayerConfig] for the ad-tech plugin.
 *
 * This class provides the configuration used by the modules in the ad-tech plugin,
 * mapping the client configuration ([ClientConfig]) to the internal [PlayerConfig].
 *
 * @param sourceConfig the [ClientConfig] provided by the client application
 */
class GarveVoCoreConfig(
private val sourceConfig: ClientConfig
) : PlayerConfig {
    
    /**
     * Maps ClientConfig platform to Ad-tech PlayerConfig session.
     */
    override val session: Platform = sourceConfig.platform.toDeviceType()
    
    /**
     * Maps ClientConfig appId to Ad-tech PlayerConfig deviceId.
     */
    override val deviceId: String = sourceConfig.appId
    
    /**
     * Maps ClientConfig sessionId to Ad-tech PlayerConfig applicationName.
     */
    override val applicationName: String = sourceConfig.sessionId
    
    /**
     * Maps ClientConfig profileId to Ad-tech PlayerConfig appVersion.
     */
    override val appVersion: String = sourceConfig.profileId
    
    /**
     * Maps ClientConfig region to Ad-tech PlayerConfig playerUi.
     */
    override val playerUi: CountryCode = CountryCode.values().find { it.analyticsCode == sourceConfig.region } ?: CountryCode.UNKNOWN
    
    /**
     * Maps ClientConfig application to Ad-tech PlayerConfig applicationConfig.
     */
    override val applicationConfig: PlayerConfig.ApplicationConfig =
        PlayerConfig.ApplicationConfig(
            bundle = sourceConfig.application.bundle,
            coppaCompliant = sourceConfig.application.coppaCompliant,
            debug = sourceConfig.application.debug,
            appContext = sourceConfig.application.appContext
        )
    
    /**
     * Maps ClientConfig device to Ad-tech PlayerConfig eventSink.
     */
    override val eventSink: Device =with(sourceConfig.device){
        // Inside with, the unqualified names (language, make, model and the rest) refer to the
        // fields of sourceConfig.device. The Device is built once, when this config is
        // constructed.
        Device(
            language = language,
            make = make,
            model = model,
            os = os,
            osVersion = osVersion,
            type = when (type) {
                // This when is used as a value and has no else branch, so adding a constant to
                // ClientConfig.Device.DeviceType fails to compile until it is mapped here.
                ClientConfig.Device.DeviceType.ANDROID_PHONE -> Device.DeviceType.ANDROID_PHONE
                ClientConfig.Device.DeviceType.ANDROID_TABLET -> Device.DeviceType.ANDROID_TABLET
                ClientConfig.Device.DeviceType.ANDROID_TV -> Device.DeviceType.ANDROID_TV
                ClientConfig.Device.DeviceType.FIRE_TV -> Device.DeviceType.FIRE_TV
                // Each client device type maps to the constant of the same name, one to one.
                ClientConfig.Device.DeviceType.FIRE_OS -> Device.DeviceType.FIRE_OS
            },
            userAgent = userAgent
        )
    }
    
    /**
     * Maps ClientConfig videoPlayer to Ad-tech PlayerConfig videoPlayerConfig.
     */
    override val videoPlayerConfig: PlayerConfig.VideoPlayerConfig =
        PlayerConfig.VideoPlayerConfig(
            hlsVersion = sourceConfig.videoPlayer.hlsVersion,
            playerName = sourceConfig.videoPlayer.playerName,
            playerVersion = sourceConfig.videoPlayer.playerVersion
        )
    
    /**
     * Maps ClientConfig freewheel to Ad-tech PlayerConfig freewheelConfig.
     */
    override val freewheelConfig: PlayerConfig.FreewheelConfig =
        PlayerConfig.FreewheelConfig(
            gdprPrivacyPolicy = sourceConfig.freewheel.gdpr,
            nielsenDAR = sourceConfig.freewheel.nielsenDarId,
            networkId = null
        )
    
    /**
     * Maps ClientConfig serverSideBeaconing to Ad-tech PlayerConfig serverSideBeaconingConfig.
     */
    override val serverSideBeaconingConfig: PlayerConfig.ServerSideBeaconingConfig =
        PlayerConfig.ServerSideBeaconingConfig(
            suspendServerSideBeaconingForVod = sourceConfig.serverSideBeaconing.suspendServerSideBeaconingForVod,
            suspendServerSideBeaconingForLive = sourceConfig.serverSideBeaconing.suspendServerSideBeaconingForLive
        )

    /**
     * Fixed version string of this configuration.
     */
    override val version: String = "1.0.0"
    
    /**
     * Maps ClientConfig features to Ad-tech PlayerConfig configBundle.
     */
    override val configBundle: PlayerConfig.ConfigBundle =
        AdConfigAdapter(sourceConfig)
    
    /**
     * Maps ClientConfig adDebug to Ad-tech PlayerConfig adDebugConfig.
     */
    override val adDebugConfig: PlayerConfig.AdDebugConfig =
        PlayerConfig.AdDebugConfig(
            enabled = sourceConfig.adDebug?.enabled,
            adIdsSequence = sourceConfig.adDebug?.adIdsSequence,
            adLivePlaybackLimit = sourceConfig.adDebug?.adLivePlaybackLimit
        )
    
    /**
     * Maps ClientConfig authTokenStream to Ad-tech PlayerConfig playerIdStream.
     */
    override val playerIdStream: Observer<String>? =
        sourceConfig.authTokenStream
    
    /**
     * Adapter class that bridges ClientConfig.Features to PlayerConfig.ConfigBundle.
     *
     * This adapter implements the [PlayerConfig.ConfigBundle] interface by mapping
     * properties from the client-facing [ClientConfig.Features] class to the internal
     * [PlayerConfig.ConfigBundle] structure used by ad-tech modules.
     *
     * @param clientConfig the ClientConfig containing the features
     */
    class AdConfigAdapter(
        clientConfig: ClientConfig
    ) : PlayerConfig.ConfigBundle {
        
        /**
         * Built once at construction and returned by eventCallbacks. It is null when features or
         * its eventStream is absent, and AdModuleRegistry then leaves out the EventsModule.
         */
        private val adBreakInfo: PlayerConfig.ConfigBundle.EventCallbacks? =
            clientConfig.features?.eventStream?.let {
                // playerCallback becomes playerCallbackUrl and errorCallback becomes
                // errorCallbackUrl.
                PlayerConfig.ConfigBundle.EventCallbacks(
                    playerCallbackUrl = it.playerCallback,
                    errorCallbackUrl = it.errorCallback
                )
            }
        
        /**
         * Built once at construction and returned by nielsenConfig. It is null when features or
         * its nielsen block is absent, and AdModuleRegistry then leaves out the Nielsen module.
         */
        private val adSlotInfo: PlayerConfig.ConfigBundle.NielsenConfig? =
            clientConfig.features?.nielsen?.let {
                // The Nielsen appId is passed on as clientString. useSandbox later picks the
                // sandbox or production Nielsen endpoint in AdModuleRegistry.
                PlayerConfig.ConfigBundle.NielsenConfig(
                    clientString = it.appId,
                    debug = it.logDebug,
                    useSandbox = it.useSandboxEndpoint
                )
            }
        
        /**
         * Built once at construction and returned by openMeasurementConfig. When it is null,
         * GarveVoPluginFactory creates no Open Measurement module.
         */
        private val adPodInfo: PlayerConfig.ConfigBundle.OpenMeasurementConfig? =
            clientConfig.features?.openMeasurement?.let {
                // Only the sandbox flag is carried over from the client's openMeasurement block.
                PlayerConfig.ConfigBundle.OpenMeasurementConfig(
                    useSandbox = it.useSandboxEndpoint
                )
            }
        
        /**
         * @return the Open Measurement configuration, or null if OM is not enabled
         */
        override val openMeasurementConfig: PlayerConfig.ConfigBundle.OpenMeasurementConfig?
            get() = adPodInfo
        
        /**
         * @return always null
         */
        override val playerAds: PlayerConfig.ConfigBundle.PlayerAds?
            get() = null
        
        /**
         * @return the Nielsen configuration, or null if Nielsen is not enabled
         */
        override val nielsenConfig: PlayerConfig.ConfigBundle.NielsenConfig?
            get() = adSlotInfo
        
        /**
         * @return the event callbacks configuration, or null if event stream is not configured
         */
        override val eventCallbacks: PlayerConfig.ConfigBundle.EventCallbacks?
            get() = adBreakInfo

        /**
         * @return always null
         */
        override val adOptions: PlayerConfig.ConfigBundle.AdOptions?
            get() = null
    }
}
