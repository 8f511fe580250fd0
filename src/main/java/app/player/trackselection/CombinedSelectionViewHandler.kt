/*
 * Connects one combined audio-and-caption selection view to two track controllers, one for audio
 * and one for captions. setSelectedTrack subscribes in both directions: view selections go to the
 * controllers, and controller track lists and selections go back to the view. Every subscription
 * lands in one composite that hide clears. The latest list sizes from both controllers are cached
 * so the view's button appears only when more than one track exists in total. setSelectedTrack
 * must run before show, and hide drops the view.
 */
package app.player.trackselection

import io.reactivex.rxkotlin.addTo as addToComposite
import app.player.common.base.util.ext.toMediaTrack
import app.player.common.base.util.ext.toTrackViewModel
import com.diy.watcher.R
import app.media.core.player.api.TrackChange
import app.mapping.ResourceHelper
import app.cast.track.Track as MediaTrack
import app.cast.track.TrackMenuController
import f.a.track.TextTrackKind
import app.track.selection.TrackSelectionView
import app.track.selection.TrackViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class CombinedSelectionViewHandler(
    private val audioTrackManager: TrackMenuController,
    private val captionTrackManager: TrackMenuController,
    private val resourcesWrapper: ResourceHelper
) : TrackListContract {

    /**
     * Cached sizes of the most recent track lists, summed by updateLayout; starting at zero keeps
     * the button hidden until lists arrive.
     */
    private var captionTrackCount: Int = 0
    private var audioTrackCount: Int = 0
    /**
     * Null until setSelectedTrack and again after hide; the subscription lambdas read this field
     * with safe calls rather than using the parameter.
     */
    private var selectionView: TrackSelectionView? = null
    /**
     * Fields rather than per-binding objects, so hide does not touch them and callers of
     * observeListScroll keep receiving events from a later bound view.
     */
    private val listScrollPublisher = PublishSubject.create<Unit>()
    private val popupDismissedPublisher = PublishSubject.create<Unit>()
    /**
     * clear, unlike dispose, leaves the composite usable for the next setSelectedTrack.
     */
    private val disposables = CompositeDisposable()

    override fun setUserEnabled(enabled: Boolean) {
        audioTrackManager.setAutoEnabled(enabled)
        captionTrackManager.setAutoEnabled(enabled)
    }

    override fun setTrackKind(kind: TextTrackKind) {
        // Only the CAPTIONS kind makes the caption controller visible; every other kind hides it.
        captionTrackManager.setVisible(kind == TextTrackKind.CAPTIONS)
    }

    override fun setLanguages(languages: List<String>) {
        audioTrackManager.onLanguagesChanged(languages)
    }

    override fun setCaptionLanguages(languages: List<String>) {
        captionTrackManager.onLanguagesChanged(languages)
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the caption controller receives this flag; audio is left untouched.
        captionTrackManager.setFullscreen(enabled)
    }

    override fun observeListScroll(): Observable<Unit> {
        // hide() exposes the subject as a plain Observable so callers cannot push events into it.
        return listScrollPublisher.hide()
    }

    override fun observePopupDismissed(): Observable<Unit> {
        return popupDismissedPublisher.hide()
    }

    override fun setSelectedTrack(selectionView: TrackSelectionView) {
        this.selectionView = selectionView

        selectionView.observeAudioTrackSelection().subscribe {
            // Audio selections always pass true for both flags, while caption selections forward
            // the view's own enabled flag.
            audioTrackManager.selectTrack(it.toMediaTrack(MediaTrack.TrackType.AUDIO), true, true)
        }.addToComposite(disposables)

        selectionView.observeTrackChanges().subscribe { (track, enabled) ->
            captionTrackManager.selectTrack(track.toMediaTrack(MediaTrack.TrackType.CAPTION), enabled, true)
        }.addToComposite(disposables)

        selectionView.observeScrollState().subscribe {
            listScrollPublisher.onNext(Unit)
        }.addToComposite(disposables)

        selectionView.observeClose().subscribe {
            popupDismissedPublisher.onNext(Unit)
        }.addToComposite(disposables)

        // The count is stored before updateLayout so the button reflects this audio list together
        // with the latest caption count.
        audioTrackManager.tracksSubject.subscribe {
            audioTrackCount = it.size
            updateLayout()
            this.selectionView?.setAudioTracks(it.map { track -> track.toTrackViewModel() })
        }.addToComposite(disposables)

        audioTrackManager.selectedTrackSubject.subscribe {
            this.selectionView?.setAudioTrack(it.value.toTrackViewModel())
        }.addToComposite(disposables)

        captionTrackManager.tracksSubject.subscribe {
            captionTrackCount = it.size
            updateLayout()
            this.selectionView?.setCaptionTracks(it.map { track -> track.toTrackViewModel() })
        }.addToComposite(disposables)

        // combineLatest emits only after both the selected caption and the enabled state have
        // emitted, then again on any change to either; with isEnabled false the view shows the
        // "none" entry whatever track is selected.
        Observable.combineLatest(captionTrackManager.selectedTrackSubject, captionTrackManager.isEnabled, BiFunction<TrackChange<MediaTrack>, TrackChange<Boolean>, TrackViewModel> { track, isEnabled ->
            if (isEnabled.value) {
                track.value.toTrackViewModel()
            } else {
                // Disabled captions are shown as a "none" entry
                TrackViewModel("none", resourcesWrapper.getFormattedString(R.string.player_cc_none_label))
            }
        })
            .subscribe { this.selectionView?.setCaptionTrack(it) }
            .addToComposite(disposables)
    }

    override fun show() {
        selectionView?.show()
    }

    override fun hide() {
        selectionView?.dismiss()
        selectionView = null
        // Disposing the subscriptions stops forwarding to the two subjects until a new view is
        // bound.
        disposables.clear()
    }

    // Switches the view depending on whether more than one track is available in total
    private fun updateLayout() {
        // One audio track and no captions gives 1, so the button is hidden; one audio and one
        // caption gives 2, so it is shown.
        if (captionTrackCount + audioTrackCount > 1) {
            selectionView?.showButton()
        } else {
            selectionView?.hideButton()
        }
    }

}
