/*
 * Holds a parsed deep link's url, display name and routability flag.
 */
package app.deeplink

data class DeepLinkRoute (override val url: String,
                          override val name: String,
                          override val canRoute: Boolean) : Route
