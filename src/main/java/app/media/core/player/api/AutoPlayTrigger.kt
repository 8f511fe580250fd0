/*
 * Lists the values passed to requestPlay to say what triggered playback.
 */
package app.media.core.player.api

enum class AutoPlayTrigger{
    USER,
    AUTO,
    CONTINUOUS,
    END_CARD,
    UNKNOWN,
}
