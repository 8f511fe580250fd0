/*
 * Contract for a popup offering audio and caption track choices: callers push lists and selections
 * in, show or hide it and its button, and subscribe to close, scroll and selection events.
 */
package app.track.selection

import io.reactivex.Observable

interface TrackSelectionView {
    fun show()
    fun dismiss()
    fun setAudioTracks(tracks: List<TrackViewModel>)
    fun setAudioTrack(track: TrackViewModel)
    fun setCaptionTracks(tracks: List<TrackViewModel>)
    fun setCaptionTrack(track: TrackViewModel)
    fun showButton()
    fun hideButton()
    fun observeClose(): Observable<Unit>
    fun observeScrollState(): Observable<Unit>
    fun observeAudioTrackSelection(): Observable<TrackViewModel>
    fun observeTrackChanges(): Observable<Pair<TrackViewModel, Boolean>>
}
