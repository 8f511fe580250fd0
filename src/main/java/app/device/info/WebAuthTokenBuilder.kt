/*
 * Gathers session, device, network and app details into a payload, serializes it to JSON, and
 * stores the text in the login feature's preferences as linkUrl, while reset blanks that value
 * again. Connection type and device type come from the two provider classes, whose injected
 * lambdas for SDK level and mobile form factor decide which branch runs. The device and app
 * strings come from constructor lambdas that default to DeviceInfoProvider. Each call to
 * buildWebAuthToken reads every source again and overwrites the stored value, and nothing is
 * cached between calls.
 */
package app.device.info

import android.content.Context
import android.net.ConnectivityManager.TYPE_BLUETOOTH
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import android.provider.Settings
import com.veltavo.tve.data.model.AnalyticsSessionState
import com.veltavo.tve.data.model.ClientData
import com.veltavo.tve.data.model.ConnectionType
import com.veltavo.tve.data.model.DeviceInfo
import com.veltavo.tve.data.model.DeviceType
import com.veltavo.tve.data.model.OsInfo
import com.veltavo.tve.data.model.Product
import com.veltavo.tve.data.model.ProductAttributes
import com.veltavo.tve.data.model.ProductName
import com.veltavo.tve.data.model.WebAuthTokenPayload
import com.veltavo.tve.data.model.events.SessionStateProvider
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import com.diy.watcher.R
import app.luna.feature.LoginFeature
import kotlinx.serialization.json.Json
import unnamed.DeviceInfoProvider
import java.util.Locale

/**
 * The constructor lambdas are invoked at build time rather than at construction, so tests can pass
 * fixed strings in place of DeviceInfoProvider's values.
 */
class WebAuthTokenBuilder(
    val context: Context,
    val authFeature : LoginFeature,
    val sessionStateProvider: SessionStateProvider,
    val advertisingIdUtils: AdvertisingIdUtils,
    val connectivityTypeProvider : ConnectivityTypeProvider,
    val deviceTypeProvider : DeviceTypeProvider,
    val deviceManufacturer: () -> String = DeviceInfoProvider.MANUFACTURER,
    val deviceModel: () -> String = DeviceInfoProvider.MODEL,
    val deviceBrand: () -> String = DeviceInfoProvider.BRAND,
    val appVersionName: () -> String = DeviceInfoProvider.APP_VERSION,
    val appBuildNumber: () -> String = DeviceInfoProvider.BUILD_TIME,
    val osVersion: () -> String = DeviceInfoProvider.OS_VERSION,
    val productNetwork: () -> String = DeviceInfoProvider.FLAVOR,
    val clientId: () -> String = DeviceInfoProvider.APP_KEY,
) {
    /**
     * Default kotlinx Json configuration; the encoding below passes the payload's generated
     * serializer explicitly.
     */
    private val json : Json = Json

    /**
     * Lets the product-name match compare the flavor and each network name without regard to case,
     * using the device's default locale.
     */
    fun toLowerCaseDefault(value: String): String = value.lowercase(Locale.getDefault())

    /**
     * Builds the payload, encodes it and stores it, returning nothing. When advertising info is
     * null, the advertising id falls back to an empty string and limitAdTracking to false.
     * osVersion feeds both DeviceInfo.version and OsInfo.version. The deprecation suppression
     * covers activeNetworkInfo and the TYPE_* constants used on the pre-M branch.
     */
    @Suppress("DEPRECATION")
    fun buildWebAuthToken() {
        val linkUrl = json.encodeToString(WebAuthTokenPayload.serializer(), WebAuthTokenPayload(
            analyticsSessionState = sessionStateProvider.currentSessionState.let {
                AnalyticsSessionState(
                    id = it.id,
                    expirationTime = it.expirationTime,
                    createdTime = it.createdTime,
                )
            },
            clientData = ClientData(
                locale = Locale.getDefault().toLanguageTag(),
                deviceInfo = DeviceInfo(
                    brand = deviceBrand(),
                    manufacturer = deviceManufacturer(),
                    model = deviceModel(),
                    version = osVersion(),
                ),
                osInfo = OsInfo(
                    name = "Android",
                    version = osVersion(),
                ),
                deviceType = when (deviceTypeProvider.isMobileDevice()) {
                    // On mobile builds, the isTablet boolean resource, which Android resolves
                    // against the current configuration of the provider's context, picks Tablet or
                    // Mobile. Non-mobile builds always report SetTopBox.
                    true -> if (deviceTypeProvider.context.resources.getBoolean(R.bool.isTablet)) DeviceType.Tablet else DeviceType.Mobile
                    false -> DeviceType.SetTopBox
                },
                clientId = clientId(),
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                advertisingId = advertisingIdUtils.advertisingInfo?.id ?: "",
                limitAdTracking = advertisingIdUtils.advertisingInfo?.isLimitAdTrackingEnabled
                    ?: false,
                connectionType = when {
                    // ConnectivityManager.activeNetwork exists only from API 23 (M). The SDK level
                    // is read through the provider's lambda rather than from Build directly, so
                    // either branch can be forced.
                    connectivityTypeProvider.buildVersion() >= Build.VERSION_CODES.M -> {
                        val cm = connectivityTypeProvider.connectivityManager
                        // A null active network or null capabilities gives None, and so does a
                        // network that has none of the four listed transports. Example: a network
                        // reporting both Wi-Fi and cellular transports maps to Wifi, because Wi-Fi
                        // is checked first.
                        cm.getNetworkCapabilities(cm.activeNetwork)?.let { nc ->
                            // First active transport in this order of preference
                            listOf(
                                TRANSPORT_WIFI,
                                TRANSPORT_CELLULAR,
                                TRANSPORT_ETHERNET,
                                TRANSPORT_BLUETOOTH
                            ).firstOrNull(nc::hasTransport)?.let {
                                when (it) {
                                    TRANSPORT_WIFI -> ConnectionType.Wifi
                                    TRANSPORT_CELLULAR -> ConnectionType.Cellular
                                    TRANSPORT_ETHERNET -> ConnectionType.Ethernet
                                    TRANSPORT_BLUETOOTH -> ConnectionType.Bluetooth
                                    else -> ConnectionType.Unknown
                                }
                            } ?: ConnectionType.None
                        } ?: ConnectionType.None
                    }

                    else -> {
                        // Below M, activeNetworkInfo describes the single active network. Null,
                        // meaning no active network, maps to None, and any type outside the four
                        // listed, such as TYPE_VPN, maps to Unknown.
                        connectivityTypeProvider.connectivityManager.activeNetworkInfo
                            ?.let {
                                when (it.type) {
                                    TYPE_WIFI -> ConnectionType.Wifi
                                    TYPE_MOBILE -> ConnectionType.Cellular
                                    TYPE_BLUETOOTH -> ConnectionType.Bluetooth
                                    TYPE_ETHERNET -> ConnectionType.Ethernet
                                    else -> ConnectionType.Unknown
                                }
                            } ?: ConnectionType.None
                    }
                },
                productAttributes = ProductAttributes(
                    product = Product.DiscoveryAtve,
                    name = ProductName.values().firstOrNull {
                        // The flavor must match some ProductName network ignoring case; for
                        // example, a flavor "ABC" matches a network "abc". If nothing matches,
                        // error throws IllegalStateException and the whole build aborts.
                        toLowerCaseDefault(it.network) == toLowerCaseDefault(productNetwork())
                    } ?: error("Add network ${productNetwork()} to ProductName"),
                    appNamespace = context.packageName,
                    version = appVersionName(),
                    buildNumber = appBuildNumber(),
                ),
            )
        ))

        // Runs only after encoding succeeds, so an exception above leaves the previously stored
        // linkUrl unchanged.
        authFeature.lunaPreferences.linkUrl = linkUrl
    }

    /**
     * Drops the payload built for the last sign-in (back to the empty default), so the next
     * sign-in builds a fresh one.
     */
    fun reset() {
        authFeature.lunaPreferences.linkUrl = ""
    }

    companion object
}
