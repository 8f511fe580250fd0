package app.cast.track

/**
 * type is set by each subclass: AudioTrack passes AUDIO and CaptionTrack passes CAPTION. It is
 * private, so callers tell the kinds apart with is-checks instead.
 */
sealed class Track(private val type: TrackType) {
  abstract val languageCode: String
  abstract val title: String
  abstract val hasAccessibilityFeatures: Boolean

  /**
   * Mirrors the two track kinds the formatter can produce; any other kind throws.
   */
  enum class TrackType {
    AUDIO, CAPTION
  }

  /**
   * Represents an audio track.
   *
   * @property languageCode The language code of the track, or empty if unknown.
   * @property title The human readable title of the track.
   * @property hasAccessibilityFeatures Whether the track has accessibility features.
   */
  data class AudioTrack(
      override val languageCode: String,
      override val title: String,
      override val hasAccessibilityFeatures: Boolean
  ) : Track(TrackType.AUDIO)

  /**
   * Represents a text track.
   *
   * @property languageCode The language code of the track, or empty if unknown.
   * @property title The human readable title of the track.
   * @property hasAccessibilityFeatures Whether the track has accessibility features.
   */
  data class CaptionTrack(
      override val languageCode: String,
      override val title: String,
      override val hasAccessibilityFeatures: Boolean
  ) : Track(TrackType.CAPTION)
}
