/*
 * Builds a routable route from any scheme with a non-empty path, using the host with every "live"
 * replaced by "video".
 */
package app.deeplink

import android.net.Uri

class LiveDeepLinkParser : DeepLinkParser {
    override fun parse(uri: Uri): Route? {
        val path = uri.path ?: ""
        if (path.isNotEmpty()) {
            var pendingRoute = path
            // As in the https parser, a season segment is stored in DeepLinkState and cut from the
            // path.
            if (pendingRoute.contains("season")) {
                DeepLinkState.seasonNumber = pendingRoute.substringAfterLast("/")
                pendingRoute = pendingRoute.substringBeforeLast("/season")
            }
            // For host live and path /news, the url is /video/news and the name is video/news.
            val routeUrl = "%s%s%s".format(
                    "/",
                    uri.host?.replace("live", "video"),
                    pendingRoute)
            val pendingRouteName = "%s%s".format(
                    uri.host?.replace("live", "video"),
                    pendingRoute)
            return DeepLinkRoute(routeUrl, pendingRouteName, canRoute = true)
        }
        // An empty path gives no route.
        return null
    }
}
