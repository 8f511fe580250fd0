/*
 * Lists video categories, and each label equals its constant's name. The empty companion object
 * provides a receiver for extension functions.
 */
package app.article.model

enum class VideoType(val label: String) {
    EPISODE("EPISODE"),
    STANDALONE("STANDALONE"),
    CLIP("CLIP"),
    TRAILER("TRAILER"),
    FOLLOW_UP("FOLLOW_UP"),
    LIVE("LIVE"),
    LISTING("LISTING"),
    UNKNOWN("UNKNOWN")
    ;

    companion object
}
