/*
 * Combines brain states with empty-ad-break signals from module output into one brain state
 * stream. A scan carries the pending empty break and the last brain state. The next brain state
 * whose playerEvent is Play gets that break's ad break entries prepended and clears the pending
 * break. Consecutive equal states are dropped.
 */
package player.timeline

import ads.timeline.TimelineEntry
import ads.seek.state.AdSkipModuleOutputEvent
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.state.BrainState
import app.playback.state.BrainStateDefaults
import io.reactivex.Observable

/**
 * Seed for the scan; skip(1) removes it, so it is never emitted.
 */
val INIT = Pair<AdSkipModuleOutputEvent.EmptyAdBreakCouldHavePlayed?, BrainState>(
    null, BrainStateDefaults.initialState
)

fun mergeBrainStates(
    brainStateObservable: Observable<BrainState>,
    moduleOutputEvents: Observable<Any>
) = Observable.merge(
    moduleOutputEvents.ofType(AdSkipModuleOutputEvent.EmptyAdBreakCouldHavePlayed::class.java),
    brainStateObservable
)

    .scan(INIT) { emptyBreakAndPrevBrainState, event ->
        val (emptyBreak, prevBrainState) = emptyBreakAndPrevBrainState
        // An empty break re-emits the previous brain state, which distinctUntilChanged then drops
        // as a repeat.
        when (event) {
            is AdSkipModuleOutputEvent.EmptyAdBreakCouldHavePlayed -> event to prevBrainState
            is BrainState -> when (event.playerEvent) {
                // a pending empty ad break adds its entries to the state of the next Play event
                is AdapterEvent.Play -> {
                    // Example: with a pending break of adBreakIndex 2 and entries for breaks 1 and
                    // 2, only the break-2 AdBreakEntry is placed before the event's own entries.
                    val newBrainState = if (emptyBreak != null) {
                        event.copy(
                            timelineEntries = event.timelineState.entries
                                .filterIsInstance<TimelineEntry.AdBreakEntry>()
                                .filter { it.adBreakIndex == emptyBreak.adBreakIndex } +
                                event.timelineEntries
                        )
                    } else {
                        event
                    }
                    // Returning null clears the pending break, so it is applied to one Play only.
                    null to newBrainState
                }
                else -> emptyBreak to event // other PlayerEvents are passed through
            }
            else -> emptyBreak to prevBrainState // unknown types are skipped
        }
    }
    .skip(1) // The initial INIT seed
    .map { (_, brainState) -> brainState }
    .distinctUntilChanged()
