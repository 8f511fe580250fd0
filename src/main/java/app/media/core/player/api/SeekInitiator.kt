/*
 * Identifies the origin of a seek, as carried by SeekRequest.
 */
package app.media.core.player.api

enum class SeekInitiator {
    PLAYER,
    PLUGIN,
    USER
}
