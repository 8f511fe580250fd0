/*
 * Connects a caption track list display to a track controller, with the same bind/release
 * lifecycle as the audio presenter, but it also tracks whether captions are on. bind subscribes to
 * picks, scrolls and dismissals from the display, and to the controller's track list, enabled flag
 * and selected track. The enabled flag is cached in captionsEnabled and mirrored as the button's
 * checked state. show either opens the list or, with a single track, toggles that track in place.
 * Hiding the controls dismisses the display, and release clears every subscription.
 */
package app.player.trackselection

import io.reactivex.rxkotlin.addTo as addToComposite
import app.player.common.base.util.ext.toMediaTrack
import app.player.common.base.util.ext.toTrackViewModel
import app.media.core.player.api.TrackChange
import app.logging.DiscoPlayerLog as PlayerLog
import app.player2.PlayerEventBridge
import app.cast.track.Track as MediaTrack
import app.cast.track.TrackListener
import app.cast.track.TrackMenuController as TrackManager
import f.a.track.TextTrackKind
import app.track.selection.TrackSelectionDisplay
import app.track.selection.TrackViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class CaptionTrackPresenter(
    private val captionTrackManager: TrackManager,
    private val exoPlayerEventHandler: PlayerEventBridge
) : CaptionTrackContract, TrackListener {
    private var selectionView: TrackSelectionDisplay? = null
    /**
     * Last enabled value emitted by the controller; stays false until isEnabled emits after bind.
     */
    private var captionsEnabled = false
    private val disposables = CompositeDisposable()
    private val listScrollPublisher = PublishSubject.create<Unit>()
    private val popupDismissedPublisher = PublishSubject.create<Unit>()

    override fun setEnabled(enabled: Boolean) {
        captionTrackManager.setAutoEnabled(enabled)
    }

    override fun setTrackKind(kind: TextTrackKind) {
        // Only the CAPTIONS kind makes the control visible; any other kind hides it.
        captionTrackManager.setVisible(kind == TextTrackKind.CAPTIONS)
    }

    override fun show() {
        // Falls back to an empty list when the subject holds no value yet, which sends show to the
        // zero-track branch.
        val captions = captionTrackManager.tracksSubject.value ?: emptyList()
        // A single caption track is toggled directly instead of opening the list
        when (captions.size) {
            0 -> PlayerLog.debug("The caption button was pressed, but there are no captions. How did this happen?")
            1 -> captionTrackManager.selectTrack(
                captions.first(),
                captionTrackManager.isEnabled.value?.value?.not() ?: false,
                true
            )
            else -> selectionView?.show()
        }
    }

    override fun setLanguages(languages: List<String>) {
        onLanguagesChanged(languages)
    }

    override fun observeTrackSelection(): Observable<MediaTrack.CaptionTrack> {
        return captionTrackManager.selectedTrackObservable.map { unwrapCaptionTrack(it) }
    }

    override fun setUserEnabled(enabled: Boolean) {
        captionTrackManager.setFullscreen(enabled)
    }

    override fun observeListScroll(): Observable<Unit> {
        return listScrollPublisher.hide()
    }

    override fun observePopupDismissed(): Observable<Unit> {
        return popupDismissedPublisher.hide()
    }

    override fun bind(selectionView: TrackSelectionDisplay) {
        this.selectionView = selectionView
        selectionView.observeTrackSelection().subscribe { onTrackSelected(this, it) }.addToComposite(disposables)
        selectionView.observeScrollState().subscribe { onListScrolled(this, it) }.addToComposite(disposables)
        selectionView.observeDismiss().subscribe { onPopupDismissed(this, it) }.addToComposite(disposables)
        captionTrackManager.tracksSubject.subscribe { onAvailableTracksChanged(this, it) }.addToComposite(disposables)
        captionTrackManager.isEnabled.subscribe { onCaptionsEnabledChanged(this, it) }.addToComposite(disposables)
        captionTrackManager.selectedTrackSubject.subscribe { onSelectedTrackChanged(this, it) }.addToComposite(disposables)
        exoPlayerEventHandler.controlsVisibilityObservable.subscribe { onControlsVisibilityChanged(this, it) }.addToComposite(disposables)
    }

    override fun release() {
        selectionView?.dismiss()
        selectionView = null
        disposables.clear()
    }

    override fun onLanguagesChanged(languages: List<String>) {
        captionTrackManager.onLanguagesChanged(languages)
    }

    companion object {
        private fun unwrapCaptionTrack(change: TrackChange<MediaTrack>): MediaTrack.CaptionTrack {
            // Throws ClassCastException if the controller emits a change whose value is not a
            // caption track.
            return change.value as MediaTrack.CaptionTrack
        }

        private fun onAvailableTracksChanged(
            presenter: CaptionTrackPresenter,
            tracks: List<MediaTrack>
        ) {
            // Unlike audio, one caption track is enough to show the button, since show handles
            // that case by toggling.
            if (tracks.isNullOrEmpty()) {
                presenter.selectionView?.hideButton()
            } else {
                presenter.selectionView?.showButton()
            }
            presenter.selectionView?.setTracks(tracks.map { it.toTrackViewModel() })
        }

        private fun onCaptionsEnabledChanged(
            presenter: CaptionTrackPresenter,
            change: TrackChange<Boolean>
        ) {
            // Cached so that picks from the list reuse the current on/off state.
            presenter.captionsEnabled = change.value
            presenter.selectionView?.setButtonChecked(change.value)
        }

        private fun onSelectedTrackChanged(
            presenter: CaptionTrackPresenter,
            change: TrackChange<MediaTrack>
        ) {
            presenter.selectionView?.selectTrack(change.value.toTrackViewModel())
        }

        private fun onControlsVisibilityChanged(
            presenter: CaptionTrackPresenter,
            visible: Boolean
        ) {
            // Only a hide event matters; showing the controls leaves the display as it is.
            if (visible) {
                return
            }
            presenter.selectionView?.dismiss()
        }

        private fun onTrackSelected(
            presenter: CaptionTrackPresenter,
            track: TrackViewModel
        ) {
            // A pick keeps the current on/off state: with captions off, choosing a track passes
            // false instead of turning them on.
            presenter.captionTrackManager.selectTrack(
                track.toMediaTrack(MediaTrack.TrackType.CAPTION),
                presenter.captionsEnabled,
                true
            )
        }

        private fun onListScrolled(
            presenter: CaptionTrackPresenter,
            unit: Unit
        ) {
            presenter.listScrollPublisher.onNext(unit)
        }

        private fun onPopupDismissed(
            presenter: CaptionTrackPresenter,
            unit: Unit
        ) {
            presenter.popupDismissedPublisher.onNext(unit)
        }
    }
}
