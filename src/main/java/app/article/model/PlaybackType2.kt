/*
 * Closed set of playback kinds, each a singleton object carrying its type name string.
 */
package app.article.model

sealed class PlaybackType2(val typeName: String) {
    object Live: PlaybackType2("live")
    object Vtr: PlaybackType2("vtr")
    object Replay: PlaybackType2("replay")
    object Simulcast: PlaybackType2("simulcast")
    object Unknown: PlaybackType2("")
}
