/*
 * Deprecated enum naming who started playback, passed to the PlaylistController play methods.
 */
package app.media.core.player.api

@Deprecated("PlaybackStartedBy will replace this class. Their purpose and logic is slightly different")
enum class LegacyStartedBy{
    USER,
    PLAYER,
    PLUGIN,
    SEEK,
}
