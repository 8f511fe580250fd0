/*
 * Contract for a track menu that also listens for language changes, with visibility, auto mode,
 * fullscreen and selection controls plus Rx streams for enabled state, the track list and the
 * selected track.
 */
package app.cast.track

import app.media.core.player.api.TrackChange

interface TrackMenuController : TrackListener {
  enum class Source {
    LOCAL, CAST
  }

  fun setVisible(visible: Boolean)

  fun setAutoEnabled(enabled: Boolean)

  val isEnabled: io.reactivex.subjects.BehaviorSubject<TrackChange<Boolean>>
  val selectedTrackObservable: io.reactivex.Observable<TrackChange<Track>>
  val selectedTrackSubject: io.reactivex.subjects.BehaviorSubject<TrackChange<Track>>

  fun selectTrack(newlySelectedTrack: Track, userRequestedChange: Boolean, announce: Boolean)
  fun setFullscreen(enabled: Boolean)

  val tracksSubject: io.reactivex.subjects.BehaviorSubject<List<Track>>
}
