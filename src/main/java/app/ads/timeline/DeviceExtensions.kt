package app.ads.timeline

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.os.ConfigurationCompat
import app.ads.model.Platform
import app.defaults.ClientConfig
import com.diy.watcher.R
import java.util.Locale

/**
 * Smallest screen width, in dp, from which a device counts as a tablet for [isTablet2].
 */
private const val TABLET_SMALLEST_WIDTH_DP = 600

/**
 * System feature that only Fire TV devices declare.
 */
private const val FIRE_TV_FEATURE = "amazon.hardware.fire_tv"

/**
 * Build.MANUFACTURER of every Fire OS device, tablets and Fire TV alike.
 */
private const val FIRE_OS_MANUFACTURER = "Amazon"

/**
 * The tablet flag of the resources (R.bool.isTablet), which the tablet resource folders set to true.
 */
fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = context.isTablet()

/**
 * True when the smallest screen width is at least 600dp. It reads the current configuration, so
 * it stays the same when the device rotates.
 */
val Context.isTablet2: Boolean
    get() = resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP

@JvmName("isTablet2Fun")
fun Context.isTablet2(): Boolean = isTablet2

@JvmName("isTablet2Of")
fun isTablet2(context: Context): Boolean = context.isTablet2

/**
 * True when the UI mode type of the current configuration is television.
 */
val Context.isTelevisionUiMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
        Configuration.UI_MODE_TYPE_TELEVISION

@JvmName("isTelevisionUiModeFun")
fun Context.isTelevisionUiMode(): Boolean = isTelevisionUiMode

@JvmName("isTelevisionUiModeOf")
fun isTelevisionUiMode(context: Context): Boolean = context.isTelevisionUiMode

/**
 * A television device: television UI mode, or a device that declares the leanback feature.
 */
val Context.isTelevision: Boolean
    get() = isTelevisionUiMode || packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

@JvmName("isTelevisionFun")
fun Context.isTelevision(): Boolean = isTelevision

/**
 * A Fire TV device, known by the Amazon Fire TV system feature.
 */
fun Context.isFireTv(): Boolean = packageManager.hasSystemFeature(FIRE_TV_FEATURE)

/**
 * Any Fire OS device (Fire tablets and Fire TV), known by its manufacturer.
 */
fun Context.isFireOs(): Boolean = Build.MANUFACTURER.equals(FIRE_OS_MANUFACTURER, ignoreCase = true)

@JvmName("isFireOsOf")
fun isFireOs(context: Context): Boolean = context.isFireOs()

/**
 * The device family as a [Platform] constant name: "FIRETV", "ANDROIDTV", "FIREOS" or "ANDROID".
 * Fire TV is checked before television UI mode, since Fire TV runs in that mode too.
 */
fun Context.getDeviceType(): String = when {
    isFireTv() -> Platform.FIRETV.name
    isTelevisionUiMode -> Platform.ANDROIDTV.name
    isFireOs() -> Platform.FIREOS.name
    else -> Platform.ANDROID.name
}

/**
 * Maps the client's platform to the ad-tech platform of the same name.
 */
fun ClientConfig.Platform.toDeviceType(): Platform = when (this) {
    ClientConfig.Platform.ALEXA -> Platform.ALEXA
    ClientConfig.Platform.ANDROID -> Platform.ANDROID
    ClientConfig.Platform.ANDROIDTV -> Platform.ANDROIDTV
    ClientConfig.Platform.FIRETV -> Platform.FIRETV
    ClientConfig.Platform.FIREOS -> Platform.FIREOS
    ClientConfig.Platform.CHROMECAST -> Platform.CHROMECAST
}

/**
 * The first locale of the current configuration, or null when the configuration has none.
 */
fun Context.getLocaleOrNull(): Locale? = ConfigurationCompat.getLocales(resources.configuration)[0]

/**
 * True when the active network is connected. Without a connectivity service this is false.
 */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return connectivityManager?.activeNetworkInfo?.isConnected == true
}
