/*
 * Enumerates four item kinds: show, alias, URL and playlist player.
 */
package app.collection.component

enum class ItemKind {
    SHOW,
    ALIAS,
    URL,
    PLAYLIST_PLAYER
}
