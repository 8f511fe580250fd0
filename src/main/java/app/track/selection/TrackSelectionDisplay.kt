/*
 * Contract for one track picker: feed it tracks and the current selection, show or dismiss its
 * popup, toggle its anchor button, and observe picks, dismissals and scroll activity.
 */
package app.track.selection

import io.reactivex.Observable

interface TrackSelectionDisplay {
    fun selectTrack(track: TrackViewModel)
    fun observeTrackSelection(): Observable<TrackViewModel>
    fun setButtonChecked(checked: Boolean)
    fun observeDismiss(): Observable<Unit>
    fun dismiss()
    fun observeScrollState(): Observable<Unit>
    fun showButton()
    fun hideButton()
    fun setTracks(tracks: List<TrackViewModel>)
    fun show()
}
