/*
 * Names the two kinds of text track: subtitles and captions.
 */
package f.a.track

enum class TextTrackKind {
    SUBTITLES,
    CAPTIONS
}
