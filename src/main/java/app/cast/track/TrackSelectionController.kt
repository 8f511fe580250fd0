/*
 * Connects the app's Track model to an ExoPlayer DefaultTrackSelector. Reads first map a
 * Track.TrackType to a renderer index through getRendererIndex, then take formats from the
 * selector's current mapped track info and convert them with TrackLabelFormatter. Each setter
 * rebuilds the parameters from the current ones and assigns them back, so earlier preferences are
 * kept. Before track info is mapped, reads return empty or null and setCaptionsEnabled does
 * nothing.
 */
package app.cast.track

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class TrackSelectionController(
    private val trackSelector: DefaultTrackSelector,
    private val trackHelper: TrackLabelFormatter
) : TrackController {

  override fun getTracks(type: Track.TrackType, preferManifestLabel: Boolean): List<Track> {
    // Either lookup returns an empty list before tracks are mapped or when no renderer handles
    // this type.
    val trackIndex: Int = getRendererIndex(type) ?: return emptyList()
    val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo =
        trackSelector.currentMappedTrackInfo ?: return emptyList()
    val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(trackIndex)

    val formats = mutableListOf<Format>()
    // Flattens every group, so each format of the renderer becomes one Track, in group order and
    // then format order.
    for (i in 0 until trackGroups.length) {
      val group: TrackGroup = trackGroups[i]
      for (j in 0 until group.length) {
        formats.add(group.getFormat(j))
      }
    }

    return formats.map { trackHelper.toTrack(it, preferManifestLabel) }
  }

  override fun setAudioLanguage(languageCode: String?) {
    val parameters =
        trackSelector.buildUponParameters().setPreferredAudioLanguage(languageCode).build()
    // Assigning the rebuilt parameters to the selector is the step that applies the new
    // preference.
    trackSelector.parameters = parameters
  }

  override fun setCaptionsEnabled(enabled: Boolean) {
    getRendererIndex(Track.TrackType.CAPTION)?.let { index ->
      val parameters =
          trackSelector.buildUponParameters().setRendererDisabled(index, !enabled).build()
      trackSelector.parameters = parameters
    }
  }

  override fun setTextLanguage(languageCode: String?) {
    val params =
        trackSelector
            .buildUponParameters()
            .setSelectUndeterminedTextLanguage(true)
            .setPreferredTextLanguage(languageCode)
            .build()
    trackSelector.parameters = params
  }

  /**
   * Returns the selected [Track] of [type] in [trackSelectionArray], or null if there is none.
   */
  override fun getSelectedTrack(
    type: Track.TrackType,
    trackSelectionArray: TrackSelectionArray,
    preferManifestLabel: Boolean
  ): Track? {
    val trackIndex: Int = getRendererIndex(type) ?: return null
    val rendererTrack: TrackSelection = trackSelectionArray[trackIndex] ?: return null
    // Only an ExoTrackSelection exposes selectedFormat, so other TrackSelection kinds yield null.
    val format = if (rendererTrack is ExoTrackSelection) {
      rendererTrack.selectedFormat
    } else {
      return null
    }

    return trackHelper.toTrack(format, preferManifestLabel)
  }

  fun getRendererIndex(type: Track.TrackType): Int? {
    val rendererType: Int = when (type) {
      Track.TrackType.AUDIO -> C.TRACK_TYPE_AUDIO
      Track.TrackType.CAPTION -> C.TRACK_TYPE_TEXT
    }

    val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo =
        trackSelector.currentMappedTrackInfo ?: return null

    // The first renderer of the matching type wins, so with text renderers at indices 2 and 3,
    // index 2 is returned.
    for (i in 0 until mappedTrackInfo.rendererCount) {
      if (mappedTrackInfo.getRendererType(i) == rendererType) {
        return i
      }
    }

    return null
  }
}
