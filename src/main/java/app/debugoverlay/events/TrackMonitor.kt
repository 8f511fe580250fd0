/*
 * Logs audio and caption track information to the debug info while the debug overlay is enabled.
 * start listens for EnableState events from the view manager. Enabling subscribes to both
 * controllers' track lists, to the audio selection, and to the caption selection combined with the
 * caption enabled flag; disabling clears those subscriptions. Each stream writes a Plain value
 * under its own key through addInformation. release clears both disposable sets, so start must run
 * again to resume logging.
 */
package app.debugoverlay.events

import app.cast.track.Track
import app.cast.track.TrackMenuController
import app.debugoverlay.PlayerDebugState as DebugOverlayConfig
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.PlayerDebugViewManager
import app.media.core.player.api.TrackChange
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class TrackMonitor(
    private val audioTrackManager: TrackMenuController,
    private val captionTrackManager: TrackMenuController,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerDebugViewManager: PlayerDebugViewManager
) : DebugMonitor {

    private val subscriptions = CompositeDisposable()
    private val trackSubscriptions = CompositeDisposable()

    override fun start() {
        subscriptions.add(
            playerDebugViewManager.stateSubject
                .listen()
                .filter(::isEnableEvent)
                .subscribe(::onEnableChanged)
        )
    }

    private fun onEnableChanged(e: DebugOverlayConfig) {
        // The cast holds because only EnableState events pass the filter in start.
        val state = e as DebugOverlayConfig.EnableState

        if (state.isEnabled) {
            // combineLatest pairs the latest caption selection with the latest enabled value, so an
            // emission from either stream is logged once both have emitted. A repeated enabled event
            // replaces the earlier subscriptions.
            trackSubscriptions.clear()
            // Audio and caption lists share one merged stream, and logAvailableTracks tells them
            // apart by the type of the first element.
            trackSubscriptions.addAll(
                captionTrackManager.tracksSubject
                    .mergeWith(audioTrackManager.tracksSubject)
                    .filter(::isNotEmpty)
                    .subscribe {
                        logAvailableTracks(it)
                    },

                audioTrackManager.selectedTrackSubject.subscribe(::logAudioTrack),

                Observable.combineLatest(
                    captionTrackManager.selectedTrackSubject,
                    captionTrackManager.isEnabled,
                    BiFunction<TrackChange<Track>, TrackChange<Boolean>, SelectedTrack> { track, enabled ->
                        combineTracks(track, enabled)
                    }
                )
                    .subscribe(::logCaptionTrack)
            )
        } else {
            trackSubscriptions.clear()
        }
    }

    private fun logAudioTrack(trackChange: TrackChange<Track>) {
        val track = trackChange.value
        if (track is Track.AudioTrack) {
            // Selections that are not audio tracks are skipped. The logged text is the whole
            // TrackChange's toString, not just the track.
            extraDebugInfoHelper.addInformation("SelectedAudioTrack", DebugValue.Plain(trackChange.toString()))
        }
    }

    private fun logCaptionTrack(selectedTrack: SelectedTrack) {
        val track = selectedTrack.track
        if (track is Track.CaptionTrack) {
            // When captions are off, the track text is replaced by a fixed message, but the entry
            // is still written.
            val value: String = if (selectedTrack.enabled) {
                track.toString()
            } else {
                "Caption is disabled"
            }
            extraDebugInfoHelper.addInformation("SelectedCaptionTrack", DebugValue.Plain(value))
        }
    }

    private fun logAvailableTracks(list: List<Track>) {
        // This repeats the isNotEmpty filter from the subscription, so first() cannot throw here.
        if (list.isNotEmpty()) {
            // The key is chosen from the first track only, so each list is treated as either all
            // audio or all captions.
            val logKey: String = if (list.first() is Track.AudioTrack) {
                "AvailableAudios"
            } else {
                "AvailableCaptions"
            }

            val logValueBuilder = StringBuilder()
            for (track in list) {
                // Each track adds "(language, title), ". For example, tracks en/English and
                // fr/French give "(en, English), (fr, French), ", ending with a trailing
                // separator.
                logValueBuilder.append(String.format("(%s, %s), ", track.languageCode, track.title))
            }

            extraDebugInfoHelper.addInformation(logKey, DebugValue.Plain(logValueBuilder.toString()))
        }
    }

    override fun release() {
        subscriptions.clear()
        trackSubscriptions.clear()
    }

    private companion object {

        fun isEnableEvent(it: DebugOverlayConfig): Boolean = it is DebugOverlayConfig.EnableState

        fun isNotEmpty(it: List<Track>): Boolean = it.isNotEmpty()

        /**
         * Unwraps the value of each TrackChange into the pair that logCaptionTrack reads.
         */
        fun combineTracks(track: TrackChange<Track>, isEnabled: TrackChange<Boolean>): SelectedTrack =
            SelectedTrack(
                track = track.value,
                enabled = isEnabled.value
            )
    }
}
