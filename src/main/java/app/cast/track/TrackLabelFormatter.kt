/*
 * Turns an ExoPlayer Format into an audio or caption Track, deciding whether it carries
 * accessibility features and building a readable title. toTrack branches on the MIME-derived track
 * type and calls buildLabel, which picks the manifest label or the language's own name and appends
 * a localized suffix for accessibility tracks. Formats of any other type raise
 * UnsupportedTrackException.
 */
package app.cast.track

import android.content.Context
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.StringIds
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes
import java.util.Locale

class TrackLabelFormatter(private val context: Context) {
  /**
   * @param preferManifestLabel whether we prefer the label present in the manifest.
   */
  fun toTrack(format: Format, preferManifestLabel: Boolean): Track {
    val language = format.language ?: ""
    return when (MimeTypes.getTrackType(format.sampleMimeType)) {
      C.TRACK_TYPE_AUDIO -> {
        // Audio counts as accessible when the described-video role bit is set or an accessibility
        // channel is present, while caption tracks below check only the channel.
        val isAccessibilityTrack = format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO == C.ROLE_FLAG_DESCRIBES_VIDEO ||
            format.accessibilityChannel != Format.NO_VALUE
        PlayerLog.debug("Audio track hasAccessibilityChannel: $isAccessibilityTrack")
        Track.AudioTrack(
            languageCode = language,
            title = buildLabel(format, preferManifestLabel, isAccessibilityTrack),
            hasAccessibilityFeatures = isAccessibilityTrack
        )
      }
      C.TRACK_TYPE_TEXT -> {
        val isCaptionAccessibilityTrack = format.accessibilityChannel != Format.NO_VALUE
        PlayerLog.debug("Text track hasAccessibilityChannel: $isCaptionAccessibilityTrack")
        Track.CaptionTrack(
            languageCode = language,
            title = buildLabel(format, preferManifestLabel, isCaptionAccessibilityTrack),
            hasAccessibilityFeatures = isCaptionAccessibilityTrack
        )
      }
      else -> throw UnsupportedTrackException("Only audio and caption track types are supported")
    }
  }

  /**
   * Gets the HUMAN READABLE representation of the track.
   */
  private fun buildLabel(format: Format, preferManifestLabel: Boolean, isAccessibilityTrack: Boolean): String {
    // A Format with label "English AD" and language "fr" gets "English AD" when the manifest label
    // is preferred, and "Français" otherwise; with neither available the label is empty.
    val mainLabel = if (preferManifestLabel) {
      format.label ?: capitalizedLanguageName(format.language) ?: ""
    } else {
      capitalizedLanguageName(format.language) ?: format.label ?: ""
    }

    val trackTypeQualifier = if (isAccessibilityTrack) {
      when (MimeTypes.getTrackType(format.sampleMimeType)) {
        C.TRACK_TYPE_AUDIO -> context.getString(StringIds.track_suffix_audio_description)
        C.TRACK_TYPE_TEXT -> context.getString(StringIds.track_suffix_closed_caption)
        else -> null
      }
    } else {
      null
    }

    // The space goes before the qualifier, so a track without accessibility features gets only the
    // main label.
    val accessibilitySuffix = trackTypeQualifier?.let { " $it" } ?: ""
    return "$mainLabel$accessibilitySuffix"
  }

  /**
   * Returns the name of the language in that language, capitalized.
   */
  private fun capitalizedLanguageName(language: String?): String? {
    val locale = language?.let { Locale.forLanguageTag(it) }
    // The language name is given in that language itself, lowercased, and then its first letter is
    // titlecased using the device locale.
    return locale?.getDisplayName(locale)?.lowercase(Locale.getDefault())
        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
  }
}
