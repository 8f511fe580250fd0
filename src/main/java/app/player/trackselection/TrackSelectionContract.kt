/*
 * Declares the audio selection lifecycle: bind a display, show it, forward languages, expose the
 * scroll, dismissal and selected-track streams, then release.
 */
package app.player.trackselection

import app.cast.track.Track as MediaTrack
import app.track.selection.TrackSelectionDisplay
import io.reactivex.Observable

interface TrackSelectionContract {
    fun show()
    fun setLanguages(languages: List<String>)
    fun bind(selectionView: TrackSelectionDisplay)
    fun release()
    fun observeListScroll(): Observable<Unit>
    fun observeTrackSelection(): Observable<MediaTrack.AudioTrack>
    fun setUserEnabled(enabled: Boolean)
    fun observePopupDismissed(): Observable<Unit>
}
