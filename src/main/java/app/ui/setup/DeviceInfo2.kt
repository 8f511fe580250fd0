/*
 * Holds fixed app identifiers and device build values and combines them into a user agent string.
 * It also offers a helper that URL-encodes text as UTF-8.
 */
package app.ui.setup

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.URLEncoder

class DeviceInfo2(private val context: Context) {
    val appName: String = "tvapp"
    val appVersion: String = "3.0.19"
    val platform: String = "ANDROID"
    val clientId: String = "CLIENT_ID_PLACEHOLDER"
    val osVersion: String = Build.VERSION.RELEASE
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL

    /**
     * The getter builds the string on every read and reads ANDROID_ID each time, giving the shape
     * name/version (manufacturer/model; platform/osVersion; androidId/clientId).
     */
    val userAgent: String get() = "$appName/$appVersion ($manufacturer/$model; $platform/$osVersion; ${
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}" +
            "/$clientId)"
    /**
     * URLEncoder applies form encoding, so a space becomes "+" rather than "%20".
     */
    fun encodeUrl(url: String): String = URLEncoder.encode(url, "utf-8")
}
