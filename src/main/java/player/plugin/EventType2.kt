/*
 * Event categories that a plugin names in getSupportedEvents.
 */
package player.plugin

enum class EventType2 {
    PLAYER_STATE,
    VIDEO_METADATA,
    AD_STATE,
    LIFECYCLE,
    CAST_STATE
}
