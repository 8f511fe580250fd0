/*
 * Declares a track list control that takes enablement, text track kind, audio and caption
 * languages and a selection view, shows or hides itself, and emits scroll and dismissal events.
 */
package app.player.trackselection

import f.a.track.TextTrackKind
import app.track.selection.TrackSelectionView
import io.reactivex.Observable

interface TrackListContract {
    fun setEnabled(enabled: Boolean)
    fun setTrackKind(kind: TextTrackKind)
    fun setLanguages(languages: List<String>)
    fun setCaptionLanguages(languages: List<String>)
    fun observeListScroll(): Observable<Unit>
    fun setUserEnabled(enabled: Boolean)
    fun show()
    fun observePopupDismissed(): Observable<Unit>
    fun hide()
    fun setSelectedTrack(selectionView: TrackSelectionView)
}
