/*
 * Global state: parsers write seasonNumber and content loading reads it; empty means no season.
 */
package app.deeplink

object DeepLinkState {
    var pending = false
    var seasonNumber: String = ""
}
