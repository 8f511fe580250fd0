/*
 * Declares the caption counterpart of the audio selection contract, adding calls to enable
 * captions and set the text track kind, and emitting caption tracks instead of audio tracks.
 */
package app.player.trackselection

import app.cast.track.Track as MediaTrack
import f.a.track.TextTrackKind
import app.track.selection.TrackSelectionDisplay
import io.reactivex.Observable

interface CaptionTrackContract {
    fun setEnabled(enabled: Boolean)
    fun setTrackKind(kind: TextTrackKind)
    fun show()
    fun setLanguages(languages: List<String>)
    fun observeTrackSelection(): Observable<MediaTrack.CaptionTrack>
    fun setUserEnabled(enabled: Boolean)
    fun observeListScroll(): Observable<Unit>
    fun observePopupDismissed(): Observable<Unit>
    fun bind(selectionView: TrackSelectionDisplay)
    fun release()
}
