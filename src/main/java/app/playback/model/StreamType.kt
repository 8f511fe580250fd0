/*
 * Enumerates the LIVE and VOD stream types, each built with a lowercase string.
 */
package app.playback.model

enum class StreamType(value: String) {
    LIVE("live"),
    VOD("vod")
}
