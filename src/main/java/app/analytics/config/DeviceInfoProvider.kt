/*
 * Answers the stats SDK's device queries. Identity and the app and player versions come from the
 * AppConfig. OS, model and hardware come from the Android Build constants, uptime comes from the
 * elapsed-realtime clock, and the network type comes from the connectivity provider. Plugin, OS
 * family and player software are fixed strings, and SDK log output is forwarded to the debug
 * logger.
 */
package app.analytics.config

import android.os.Build
import android.os.SystemClock
import app.mux.logging.DebugLogger
import f.a.b0.network.ConnectivityProvider

class DeviceInfoProvider(
    private val muxAppConfig: AppConfig,
    private val connectivityProvider: ConnectivityProvider
) : com.mux.stats.sdk.muxstats.IDevice {

    override fun getDeviceId(): String = muxAppConfig.deviceId

    /**
     * Joins the release name and the API level, e.g. release 13 with SDK level 33 gives "13 (33)".
     */
    override fun getOSVersion(): String = buildString {
        append(Build.VERSION.RELEASE)
        append(" (")
        append(Build.VERSION.SDK_INT)
        append(')')
    }

    override fun getPlayerVersion(): String = muxAppConfig.playerVersion

    override fun getHardwareArchitecture(): String = Build.HARDWARE

    override fun getModelName(): String = Build.MODEL

    override fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * Elapsed realtime counts from boot and keeps running through deep sleep, unlike wall-clock
     * time, which can be changed.
     */
    override fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun getPluginVersion(): String {
        return "6.0.0"
    }

    override fun getPluginName(): String {
        return "android-mux"
    }

    /**
     * The checks run in order, so a mobile network wins over the metered flag; when neither holds,
     * the result is "other".
     */
    override fun getNetworkConnectionType(): String = when {
        connectivityProvider.isOnMobileNetwork -> "cellular"
        connectivityProvider.isMetered -> "wifi"
        else -> "other"
    }

    override fun getAppName(): String = muxAppConfig.appName

    override fun getAppVersion(): String = muxAppConfig.appVersion

    override fun getOSFamily(): String {
        return "Android"
    }

    /**
     * Both parts are nullable and are put into the template as they are, so a null tag logs as
     * "[null] - message".
     */
    override fun outputLog(tag: String?, message: String?) {
        DebugLogger.d("[$tag] - $message")
    }

    override fun getPlayerSoftware(): String {
        return "ExoPlayer"
    }
}
