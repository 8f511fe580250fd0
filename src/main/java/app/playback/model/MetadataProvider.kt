/*
 * Names two metadata providers, WISTERIA and GPS, with no extra data.
 */
package app.playback.model

enum class MetadataProvider {
    WISTERIA,
    GPS
}
