package f.a.n.v.auth

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device values the content API client falls back to when the init args leave them blank:
 * the access token stands for the device id, the user id for the OS name and the refresh token
 * for the user agent.
 */
class DeviceTokenProvider(private val context: Context) : TokenProvider {

    @SuppressLint("HardwareIds")
    override fun getAccessToken(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    override fun getRefreshToken(): String = System.getProperty("http.agent").orEmpty()

    override fun getUserId(): String = "Android"
}
