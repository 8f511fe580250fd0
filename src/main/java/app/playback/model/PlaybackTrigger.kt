/*
 * Enumerates four playback triggers, each built with a camel-case string value.
 */
package app.playback.model

enum class PlaybackTrigger(value: String) {
    AUTO("auto"),
    CONTINUOUS("continuous"),
    USER_INITIATED("userInitiated"),
    END_CARD("endCard")
}
