/*
 * Declares the track operations a player controller offers: listing audio or caption tracks,
 * reporting the selected one, and setting caption and language preferences.
 */
package app.cast.track

import com.google.android.exoplayer2.trackselection.TrackSelectionArray

interface TrackController {
  fun getTracks(type: Track.TrackType, preferManifestLabel: Boolean): List<Track>
  fun setCaptionsEnabled(enabled: Boolean)
  fun getSelectedTrack(type: Track.TrackType, trackSelectionArray: TrackSelectionArray, preferManifestLabel: Boolean): Track?
  fun setAudioLanguage(languageCode: String?)
  fun setTextLanguage(languageCode: String?)
}
