/*
 * Resolution outcome: a route, definitely none, or not yet known.
 */
package app.deeplink

enum class RouteStatus {
    ROUTE,
    NO_ROUTE,
    UNDEFINED
}
