/*
 * Connects an audio track list display to a track controller and to the player's
 * controls-visibility stream. bind stores the display and sets up subscriptions in both
 * directions. Picks from the display go to the controller, and scrolls and dismissals are
 * re-emitted through the presenter's own subjects. Available-track and selected-track changes come
 * back from the controller to update the display. Hiding the controls dismisses the display.
 * release dismisses it, drops the reference and clears every subscription, so bind comes first and
 * release must run before any second bind, because bind adds subscriptions without removing
 * earlier ones.
 */
package app.player.trackselection

import io.reactivex.rxkotlin.addTo as addToComposite
import app.player.common.base.util.ext.toMediaTrack
import app.player.common.base.util.ext.toTrackViewModel
import app.media.core.player.api.TrackChange
import app.player2.PlayerEventBridge
import app.cast.track.Track as MediaTrack
import app.cast.track.TrackListener
import app.cast.track.TrackMenuController as TrackManager
import app.track.selection.TrackSelectionDisplay
import app.track.selection.TrackViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AudioTrackPresenter(
    private val audioTrackManager: TrackManager,
    private val exoPlayerEventHandler: PlayerEventBridge
) : TrackSelectionContract, TrackListener {
    /**
     * Null until bind and again after release; every update goes through ?. so events arriving
     * while unbound are ignored.
     */
    private var selectionView: TrackSelectionDisplay? = null
    /**
     * Holds every subscription made in bind; clear in release disposes them while leaving the
     * container usable for a later bind.
     */
    private val disposables = CompositeDisposable()
    /**
     * Relays scroll events from the display; exposed through hide() so callers can only observe
     * it, never push into it.
     */
    private val listScrollPublisher = PublishSubject.create<Unit>()

    private val popupDismissedPublisher = PublishSubject.create<Unit>()
    override fun setLanguages(languages: List<String>) {
        onLanguagesChanged(languages)
    }

    override fun show() {
        selectionView?.show()
    }

    override fun setUserEnabled(enabled: Boolean) {
        audioTrackManager.setFullscreen(enabled)
    }

    override fun observeListScroll(): Observable<Unit> {
        return listScrollPublisher.hide()
    }

    override fun observeTrackSelection(): Observable<MediaTrack.AudioTrack> {
        return audioTrackManager.selectedTrackObservable.map { unwrapAudioTrack(it) }
    }

    override fun bind(selectionView: TrackSelectionDisplay) {
        this.selectionView = selectionView
        selectionView.observeTrackSelection().subscribe { onTrackSelected(this, it) }.addToComposite(disposables)
        selectionView.observeScrollState().subscribe { onListScrolled(this, it) }.addToComposite(disposables)
        selectionView.observeDismiss().subscribe { onPopupDismissed(this, it) }.addToComposite(disposables)
        audioTrackManager.tracksSubject.subscribe { onAvailableTracksChanged(this, it) }.addToComposite(disposables)
        audioTrackManager.selectedTrackSubject.subscribe { onSelectedTrackChanged(this, it) }.addToComposite(disposables)
        exoPlayerEventHandler.controlsVisibilityObservable.subscribe { onControlsVisibilityChanged(this, it) }.addToComposite(disposables)
    }

    override fun observePopupDismissed(): Observable<Unit> {
        return popupDismissedPublisher.hide()
    }

    override fun release() {
        selectionView?.dismiss()
        selectionView = null
        disposables.clear()
    }

    override fun onLanguagesChanged(languages: List<String>) {
        audioTrackManager.onLanguagesChanged(languages)
    }

    companion object {
        private fun unwrapAudioTrack(change: TrackChange<MediaTrack>): MediaTrack.AudioTrack {
            // Throws ClassCastException if the controller emits a change whose value is not an
            // audio track.
            return change.value as MediaTrack.AudioTrack
        }

        private fun onAvailableTracksChanged(
            presenter: AudioTrackPresenter,
            tracks: List<MediaTrack>
        ) {
            // The picker button appears only when there is a choice: two tracks show it, while one
            // or zero tracks hide it.
            if (tracks.size > 1) {
                presenter.selectionView?.showButton()
            } else {
                presenter.selectionView?.hideButton()
            }
            // The list is pushed even when the button is hidden, so the display always holds the
            // current tracks.
            presenter.selectionView?.setTracks(tracks.map { it.toTrackViewModel() })
        }

        private fun onSelectedTrackChanged(
            presenter: AudioTrackPresenter,
            change: TrackChange<MediaTrack>
        ) {
            presenter.selectionView?.selectTrack(change.value.toTrackViewModel())
        }

        private fun onControlsVisibilityChanged(
            presenter: AudioTrackPresenter,
            visible: Boolean
        ) {
            if (!visible) {
                presenter.selectionView?.dismiss()
            }
        }

        private fun onTrackSelected(
            presenter: AudioTrackPresenter,
            track: TrackViewModel
        ) {
            // Converts the picked view model back into an audio track before handing it to the
            // controller.
            presenter.audioTrackManager.selectTrack(track.toMediaTrack(MediaTrack.TrackType.AUDIO), true, true)
        }

        private fun onListScrolled(
            presenter: AudioTrackPresenter,
            unit: Unit
        ) {
            presenter.listScrollPublisher.onNext(unit)
        }

        private fun onPopupDismissed(
            presenter: AudioTrackPresenter,
            unit: Unit
        ) {
            presenter.popupDismissedPublisher.onNext(unit)
        }
    }
}
