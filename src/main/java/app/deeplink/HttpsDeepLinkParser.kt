package app.deeplink

import android.net.Uri

class HttpsDeepLinkParser : DeepLinkParser {
    override fun parse(uri: Uri): Route? {
        val path = uri.path ?: ""
        // Only https links with a non-empty path are handled; every other uri yields null.
        if (uri.scheme == "https" && path.isNotEmpty()) {
            var pendingRouteName = path
            if (pendingRouteName.contains("season")) {
                DeepLinkState.seasonNumber = pendingRouteName.substringAfterLast("/")
                pendingRouteName = pendingRouteName.substringBeforeLast("/season")
            }

            var routeUrl = uri.path ?: ""
            val pendingRoute = uri.path ?: ""

            // Url and name are both the full path, with any season segment still included.
            return DeepLinkRoute(pendingRoute, routeUrl, canRoute = true)
        }
        return null
    }
}
