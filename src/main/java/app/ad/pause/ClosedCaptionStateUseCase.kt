/*
 * Combines caption on/off changes with the selected caption track's language into closed-caption
 * state events for the plugin. A language code is read from each caption track change, with an
 * empty code emitted first so that a state can be built before any track is chosen. The codes are
 * then joined with the latest enabled flag.
 */
package app.ad.pause

import ads.vast.common.SchedulerProvider
import app.ad.pause.LunaPlayerPluginEvents.PluginEvent
import app.cast.track.Track.CaptionTrack
import app.playback.model.ClosedCaptionSettings
import io.reactivex.Observable
import kotlin.Pair
import app.media.core.player.api.TrackChange

class ClosedCaptionStateUseCase(
    private val schedulerProvider: SchedulerProvider
) : LunaPlayerPluginEvents.ClosedCaptionStateSource {
    /**
     * combineLatest waits for the first value from the enabled stream, since the language side
     * already starts with the empty code. Language codes move to the main-thread scheduler before
     * they are combined. A pair is dropped only when it compares equal to the one before it.
     */
    override fun closedCaptionState(
        closedCaptionEnabledState: Observable<TrackChange<Boolean>>,
        closedCaptionLanguageState: Observable<TrackChange<CaptionTrack>>
    ): Observable<PluginEvent.ClosedCaptionState> = closedCaptionLanguageState
        .map { it.toLanguageCode() }
        .startWith("")
        .observeOn(schedulerProvider.mainThread2())
        .let { languageCodeObservable ->
            Observable.combineLatest(
                closedCaptionEnabledState,
                languageCodeObservable,
                { newValue: TrackChange<Boolean>, language: String -> Pair(newValue, language) }
            )
        }
        .distinctUntilChanged()
        .map { it.toClosedCaptionState() }

    private fun TrackChange<CaptionTrack>.toLanguageCode() = value.languageCode

    /**
     * first holds the enabled flag, and second holds the language code, which is empty until a
     * caption track arrives.
     */
    private fun Pair<TrackChange<Boolean>, String>.toClosedCaptionState() = PluginEvent.ClosedCaptionState(
        ClosedCaptionSettings(
            enabled = first.value,
            languageCode = second
        )
    )
}
