/*
 * Process-wide mutable map of playlist page models keyed by string.
 */
package app.article.model

object PlaylistPageCache {

    @JvmField
    val cache = mutableMapOf<String, PlaylistPlayerPageModel>()
}
