/*
 * Supplies a text value taken from the legacy login cookie, guarded by a one-time migration flag
 * in the splash preferences. resolve looks in the stored affiliate JSON for the authorize link and
 * reads that URL's cookies from the WebView cookie store. It then marks the migration as done and
 * expires each cookie by name.
 */
package app.ui.setup

import android.webkit.CookieManager
import app.ads.timeline.isNotEmpty
import app.storage.prefs.AppPreferences
import app.storage.prefs.SplashScreenPreferences
import app.text.source.TextSource
import org.json.JSONObject

// Reads the auth cookie of the last legacy affiliate login once, then clears it from the cookie store
class AuthCookieMigrator(
    val legacyAppPreference: AppPreferences,
    private val splashScreenSharedPreferences: SplashScreenPreferences
) : TextSource {
    /**
     * A call without auth also switches the migration off, so a later call with auth returns ""
     * too.
     */
    override fun resolve(withAuth: Boolean): String {
        return if (!withAuth) {
            splashScreenSharedPreferences.prefs.edit().putBoolean("SPLASH_SCREEN_AUTH_MIGRATION", false).apply()
            ""
        } else if (splashScreenSharedPreferences.prefs.getBoolean("SPLASH_SCREEN_AUTH_MIGRATION", true)) {
            val link = try {
                val jsonString = legacyAppPreference.prefs.getString("last_logged_in_affiliate", "") ?: ""
                // Expected shape: an object with a "links" array of objects, where the first
                // object whose "rel" is "authorize_networks" supplies its "href". A stored "null"
                // string, a missing array or malformed JSON ends in "".
                val legacyAffiliate = if (jsonString.isNotEmpty() && jsonString != "null") JSONObject(jsonString)
                    .getJSONArray(LINKS).run {
                        (0 until length())
                            .asSequence()
                            .map { getJSONObject(it) }
                            .firstOrNull {
                                it["rel"] == "authorize_networks"
                            }?.getString("href") ?: ""
                    } else ""
                legacyAffiliate
            } catch (e: Exception) {
                ""
            }

            // When no link is found the flag stays true, and the lookup runs again on the next
            // call.
            if (!link.isNullOrEmpty()) {
                val prevAuthCookie = CookieManager.getInstance().getCookie(link)
                splashScreenSharedPreferences.prefs.edit().putBoolean("SPLASH_SCREEN_AUTH_MIGRATION", false).apply()
                expireCookies(link, prevAuthCookie)
                // Returns the cookie string that was read before the cookies were expired.
                prevAuthCookie ?: ""
            } else ""
        } else ""
    }

    private fun expireCookies(link: String, cookies: String?) {
        // Example: "a=1; b=2" gives the names "a" and "b". Each is set again with an empty value
        // and an expiry at the epoch, which removes it.
        cookies?.split(";")
            ?.map { it.substringBefore("=").trim() }
            ?.filter { it.isNotEmpty() }
            ?.forEach { CookieManager.getInstance().setCookie(link, "$it=; Expires=Thu, 01 Jan 1970 00:00:00 GMT") }
    }

    companion object {
        private const val LINKS = "links"
    }
}
