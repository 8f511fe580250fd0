/*
 * Two text-track kinds, each tied to its lowercase label string.
 */
package app.article.model

enum class TextTrackKind(val label: String) {
    SUBTITLES("subtitles"),
    CLOSED_CAPTIONS("captions")
}
