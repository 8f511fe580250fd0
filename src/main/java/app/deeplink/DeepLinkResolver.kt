/*
 * Maps whether a deep link is still pending to a route status.
 */
package app.deeplink

interface DeepLinkResolver {
    fun resolveStatus(isPending: Boolean): RouteStatus
}
