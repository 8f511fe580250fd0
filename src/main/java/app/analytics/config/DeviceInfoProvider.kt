package app.analytics.config

import android.os.Build
import android.os.SystemClock
import app.mux.logging.DebugLogger
import f.a.b0.network.ConnectivityProvider

class DeviceInfoProvider(
    private val muxAppConfig: AppConfig,
    private val connectivityProvider: ConnectivityProvider
) : f.n.a.a.b.a {

    override fun h(): String = muxAppConfig.deviceId

    /**
     * For example, release 13 on SDK 33 gives "13 (33)".
     */
    override fun i(): String = buildString {
        append(Build.VERSION.RELEASE)
        append(" (")
        append(Build.VERSION.SDK_INT)
        append(')')
    }

    override fun c(): String = muxAppConfig.playerVersion

    override fun g(): String = Build.HARDWARE

    override fun d(): String = Build.MODEL

    override fun b(): String = Build.MANUFACTURER

    /**
     * Milliseconds since boot, counting deep sleep.
     */
    override fun e(): Long = SystemClock.elapsedRealtime()

    override fun m(): String {
        return "6.0.0"
    }

    override fun o(): String {
        return "android-mux"
    }

    /**
     * The mobile check comes first, so a metered cellular link reports cellular. Any other metered
     * link reports wifi, and unmetered ones report other.
     */
    override fun j(): String = when {
        connectivityProvider.isOnMobileNetwork() -> "cellular"
        connectivityProvider.isMetered() -> "wifi"
        else -> "other"
    }

    override fun l(): String = muxAppConfig.appName

    override fun a(): String = muxAppConfig.appVersion

    override fun k(): String {
        return "Android"
    }

    override fun n(tag: String?, message: String?) {
        // A null tag or message appears as "null".
        DebugLogger.d("[$tag] - $message")
    }

    override fun f(): String {
        return "ExoPlayer"
    }
}
