/*
 * Declares the presenter contract: it takes languages, caption kind, enabled state and player
 * attributes, binds selection views, and merges user interaction into one event stream.
 */
package app.player.trackselection

import f.a.track.TextTrackKind
import app.fullscreen.DiscoveryMediaPlayerAttributes as MediaPlayerAttributes
import io.reactivex.Observable

interface SelectionHandler {
    fun setEnabled(enabled: Boolean)
    fun setAudioLanguages(languages: List<String>)
    fun setCaptionLanguages(languages: List<String>)
    fun setKind(kind: TextTrackKind)
    fun show()
    fun bindSelectionViews()
    fun observeEvents(): Observable<Unit>
    fun release()
    fun showAudioSelection()
    fun showCaptionSelection()
    fun setAttributes(attributes: MediaPlayerAttributes)
}
