package app.deeplink

import android.net.Uri

/*
 * This interface represents an entity that can parse a specific [Uri] and provide a [Route] with a boolean
 * if the routing is valid or not
 */
interface DeepLinkParser {
    /**
     * Returns null when this parser does not handle the given uri.
     */
    fun parse(uri: Uri): Route?
}
