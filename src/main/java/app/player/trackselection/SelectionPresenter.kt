/*
 * Routes each track-selection call either to a single combined handler or to separate audio and
 * caption handlers, based on the attributes' useCombinedAudioSubtitleSelectionView flag.
 * isCombined is reread on every call, so setAttributes must come before bindSelectionViews,
 * observeEvents and the setters. Without attributes, every call goes to the separate handlers. In
 * separate mode the caption view and its events take part only when closed captioning is enabled.
 */
package app.player.trackselection

import f.a.track.TextTrackKind
import app.fullscreen.DiscoveryMediaPlayerAttributes as MediaPlayerAttributes
import app.track.selection.TrackSelectionFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SelectionPresenter(
    private val audioSelectionViewHandler: TrackSelectionContract,
    private val captionSelectionViewHandler: CaptionTrackContract,
    private val combinedSelectionViewHandler: TrackListContract,
    private val selectionViewProvider: TrackSelectionFactory
) : SelectionHandler {

    /**
     * Null until setAttributes; both derived flags below then read false.
     */
    private var attributes: MediaPlayerAttributes? = null
    private val disposables = CompositeDisposable()

    override fun setEnabled(enabled: Boolean) {
        if (isCombined) {
            combinedSelectionViewHandler.setEnabled(enabled)
        } else {
            captionSelectionViewHandler.setEnabled(enabled)
        }
    }

    override fun setAudioLanguages(languages: List<String>) {
        if (isCombined) {
            combinedSelectionViewHandler.setLanguages(languages)
        } else {
            audioSelectionViewHandler.setLanguages(languages)
        }
    }

    override fun setCaptionLanguages(languages: List<String>) {
        if (isCombined) {
            combinedSelectionViewHandler.setCaptionLanguages(languages)
        } else {
            captionSelectionViewHandler.setLanguages(languages)
        }
    }

    override fun setKind(kind: TextTrackKind) {
        if (isCombined) {
            combinedSelectionViewHandler.setTrackKind(kind)
        } else {
            captionSelectionViewHandler.setTrackKind(kind)
        }
    }

    override fun show() {
        // This always targets the combined handler whatever the mode; separate handlers are shown
        // through showAudioSelection and showCaptionSelection.
        combinedSelectionViewHandler.show()
    }

    override fun showAudioSelection() {
        audioSelectionViewHandler.show()
    }

    override fun showCaptionSelection() {
        captionSelectionViewHandler.show()
    }

    override fun setAttributes(attributes: MediaPlayerAttributes) {
        this.attributes = attributes
    }

    override fun bindSelectionViews() {
        if (isCombined) {
            // The user-enabled flag comes from useHlsManifestLabels, not from
            // enableClosedCaptioning.
            combinedSelectionViewHandler.setUserEnabled(isCaptionsEnabled)
            // If the factory returns null, setSelectedTrack is skipped, so no subscriptions are
            // made and the combined show finds no view.
            selectionViewProvider.createCombinedView()?.let(combinedSelectionViewHandler::setSelectedTrack)

        } else {
            audioSelectionViewHandler.setUserEnabled(isCaptionsEnabled)
            captionSelectionViewHandler.setUserEnabled(isCaptionsEnabled)

            selectionViewProvider.createAudioView()?.let(audioSelectionViewHandler::bind)

            // The caption view is created only when the flag is exactly true; null attributes or
            // false skip it.
            if (attributes?.enableClosedCaptioning == true) {
                selectionViewProvider.createCaptionView()?.let(captionSelectionViewHandler::bind)
            }
        }
    }

    override fun observeEvents(): Observable<Unit> {
        var obs: Observable<Unit>
        if (isCombined) {
            // Combined mode emits only scroll and dismiss events; track selections are not part of
            // this stream.
            obs = combinedSelectionViewHandler.observeListScroll()
                .mergeWith(combinedSelectionViewHandler.observePopupDismissed())
        } else {
            // Selection emissions are mapped to Unit so that all sources merge into one
            // Observable<Unit>.
            obs = audioSelectionViewHandler.observeListScroll()
                .mergeWith(audioSelectionViewHandler.observeTrackSelection().map{ Unit })
                .mergeWith(audioSelectionViewHandler.observePopupDismissed())
            // This is the same condition that gates caption view binding, so caption events join
            // only when that view was created.
            if (attributes?.enableClosedCaptioning == true) {
                obs = obs.mergeWith(captionSelectionViewHandler.observeListScroll())
                    .mergeWith(captionSelectionViewHandler.observeTrackSelection().map { Unit })
                    .mergeWith(captionSelectionViewHandler.observePopupDismissed())
            }
        }
        return obs
    }

    override fun release() {
        disposables.clear()
        if (isCombined) {
            // In combined mode, hide dismisses the view and disposes its subscriptions; separate
            // mode releases both handlers even if no caption view was bound.
            combinedSelectionViewHandler.hide()
        } else {
            audioSelectionViewHandler.release()
            captionSelectionViewHandler.release()
        }
    }

    private val isCaptionsEnabled: Boolean
        get() = attributes?.useHlsManifestLabels == true

    private val isCombined: Boolean
        get() = attributes?.useCombinedAudioSubtitleSelectionView == true
}
