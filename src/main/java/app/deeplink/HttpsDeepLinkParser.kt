/*
 * Accepts https links with a non-empty path and returns a routable route whose url is the full
 * path.
 */
package app.deeplink

import android.net.Uri

class HttpsDeepLinkParser : DeepLinkParser {
    override fun parse(uri: Uri): Route? {
        val path = uri.path ?: ""
        if (uri.scheme == "https" && path.isNotEmpty()) {
            var pendingRouteName = path
            // For /shows/x/season/2, the season number becomes 2 and the name becomes /shows/x.
            if (pendingRouteName.contains("season")) {
                DeepLinkState.seasonNumber = pendingRouteName.substringAfterLast("/")
                pendingRouteName = pendingRouteName.substringBeforeLast("/season")
            }

            var routeUrl = uri.path ?: ""
            val pendingRoute = uri.path ?: ""

            // The url is the full path; the name leaves out any season segment.
            return DeepLinkRoute(pendingRoute, pendingRouteName, canRoute = true)
        }
        // Other schemes or an empty path give no route.
        return null
    }
}
