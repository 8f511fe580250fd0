package app.article.model

/**
 * Holds a reference to the playlist page store.
 */
class StoreHolder(
    val store: PlaylistPageCache = PlaylistPageCache
)
