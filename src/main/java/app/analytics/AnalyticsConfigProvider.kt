/*
 * Builds one fixed ClientConfig that describes the app, the device and the feature settings for
 * the player's event and ad stack. The device type string picks both the platform and the device
 * category. Values from remote configuration come from the ConfigLoader's featuresConfig and fall
 * back to false or an empty string when any level is null. The event-stream callbacks wrap a
 * DiscoveryEventTracker taken lazily from the Koin root scope, so that tracker must be registered
 * before this class is constructed.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import app.ads.timeline.getDeviceType
import app.ads.timeline.isTablet2
import app.defaults.ClientConfig
import app.di.KoinHelper.getKoin as koinApp
import app.links.data.ConfigLoader
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import io.reactivex.Observer
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope
import java.util.Locale

internal class AnalyticsConfigProvider(
    context: Context,
    getConfigUseCase: ConfigLoader,
) : KoinComponent {

    /**
     * Routes KoinComponent lookups to the KoinHelper instance, the same one whose root scope
     * supplies the tracker.
     */
    override fun getKoin(): Koin = koinApp()

    private val scope: Scope = koinApp().rootScope

    /**
     * Resolved on the first read of value; the features block reads it twice, and both reads
     * return the same tracker instance.
     */
    private val trackerLazy: Lazy<DiscoveryEventTracker> = lazy {
        scope.get()
    }

    /**
     * Computed eagerly during construction, including every override in the anonymous object
     * below, so the result is a snapshot and later changes to featuresConfig are not reflected.
     */
    val appConfig: ClientConfig = run {

        val deviceType = context.getDeviceType()

        // Any device type string other than the two TV values, including one that is not
        // recognized, maps to the plain ANDROID platform.
        val platform = when (deviceType) {
            "ANDROIDTV" -> ClientConfig.Platform.ANDROIDTV
            "FIRETV" -> ClientConfig.Platform.FIRETV
            else -> ClientConfig.Platform.ANDROID
        }

        val application = ClientConfig.Application(
            bundle = "com.diy.watcher",
            coppaCompliant = false,
            debug = false,
            appContext = context
        )

        val device = ClientConfig.Device(
            language = Locale.getDefault().language,
            make = Build.MANUFACTURER ?: "",
            model = Build.MODEL ?: "",
            os = "Android",
            osVersion = Build.VERSION.SDK_INT.toString(),
            type = when {
                // The TV checks come before the tablet check, so a TV is never classified as a
                // tablet; for example, "FIRETV" yields FIRE_TV without calling isTablet2.
                deviceType == "ANDROIDTV" -> ClientConfig.Device.DeviceType.ANDROID_TV
                deviceType == "FIRETV" -> ClientConfig.Device.DeviceType.FIRE_TV
                context.isTablet2() -> ClientConfig.Device.DeviceType.ANDROID_TABLET
                else -> ClientConfig.Device.DeviceType.ANDROID_PHONE
            },
            userAgent = WebSettings.getDefaultUserAgent(context)
        )

        object : ClientConfig {
            override val platform = platform
            override val appId: String = "diy"
            override val application = application
            override val profileId: String = ""
            override val sessionId: String = context.applicationInfo.loadLabel(
                context.packageManager
            ).toString()
            override val authTokenStream: Observer<String>? = null
            override val device = device

            override val adDebug: ClientConfig.AdDebug = ClientConfig.AdDebug(
                enabled = false,
                adIdsSequence = null,
                adLivePlaybackLimit = null
            )

            // Each flag defaults to false, meaning beaconing is not suspended, when
            // featuresConfig, suspendServerBeaconing or the individual flag is null.
            override val serverSideBeaconing: ClientConfig.ServerSideBeaconing =
                ClientConfig.ServerSideBeaconing(
                    suspendServerSideBeaconingForVod = getConfigUseCase.featuresConfig?.suspendServerBeaconing?.vod ?: false,
                    suspendServerSideBeaconingForLive = getConfigUseCase.featuresConfig?.suspendServerBeaconing?.live ?: false
                )
            override val videoPlayer = ClientConfig.VideoPlayer(
                7, "Discovery Player Android googlePlay", "4.3.0",
            )

            // Without a nielsen config, the DAR id falls back to an empty string, and so does the
            // Nielsen appId below.
            override val freewheel = ClientConfig.Freewheel(
                gdpr = false,
                nielsenDarId = getConfigUseCase.featuresConfig?.nielsen?.dar ?: ""
            )

            override val region = ""

            // The player and error callbacks share the single tracker from trackerLazy, so every
            // forwarded event reaches the same DiscoveryEventTracker.
            override val features = ClientConfig.Features(
                eventStream = ClientConfig.Features.EventStream(
                    playerCallback = PlayerEventForwarder(trackerLazy.value),
                    errorCallback = ErrorEventForwarder(trackerLazy.value)
                ),
                nielsen = ClientConfig.Features.Nielsen(
                    appId = getConfigUseCase.featuresConfig?.nielsen?.dcr ?: "",
                    logDebug = false,
                    useSandboxEndpoint = false
                ),
                openMeasurement = ClientConfig.Features.OpenMeasurement(
                    useSandboxEndpoint = false
                )
            )

        }
    }
}
