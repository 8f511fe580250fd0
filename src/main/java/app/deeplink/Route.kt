/*
 * Describes a deep link's url, display name and whether it can route.
 */
package app.deeplink

interface Route {
    val url: String
    val canRoute: Boolean
    val name: String
}
