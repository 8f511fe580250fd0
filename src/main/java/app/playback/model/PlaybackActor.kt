/*
 * Enumerates three playback actors, each built with a lowercase string value.
 */
package app.playback.model

enum class PlaybackActor(value: String) {
    PLAYER("player"),
    PLUGIN("plugin"),
    USER("user")
}
