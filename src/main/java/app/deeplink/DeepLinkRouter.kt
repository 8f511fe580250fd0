/*
 * Reports a route status from its current route and the caller's pending flag.
 */
package app.deeplink

class DeepLinkRouter(val deepLinkParsers: List<DeepLinkParser>): DeepLinkResolver {

    var route: Route? = null

    /**
     * A null route with nothing pending gives NO_ROUTE, any route gives ROUTE, and a pending null
     * route gives UNDEFINED.
     */
    override fun resolveStatus(isPending: Boolean): RouteStatus =
            when {
                route == null && !isPending -> { RouteStatus.NO_ROUTE}
                route != null -> { RouteStatus.ROUTE}
                else -> { RouteStatus.UNDEFINED}
            }
}
