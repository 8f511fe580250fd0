package app.player.common.base.util.ext

import app.cast.track.Track
import app.track.selection.TrackViewModel

/**
 * The row shown for a track: its language code is the id and its title the label.
 */
fun Track.toTrackViewModel(): TrackViewModel = TrackViewModel(languageCode, title, hasAccessibilityFeatures)

/**
 * The track of the given kind that a picked row stands for.
 */
fun TrackViewModel.toMediaTrack(type: Track.TrackType): Track = when (type) {
    Track.TrackType.AUDIO -> Track.AudioTrack(id, label, hasAccessibilityFeatures)
    Track.TrackType.CAPTION -> Track.CaptionTrack(id, label, hasAccessibilityFeatures)
}
