/*
 * Rewrites event positions around seeks: while a seek is in progress every event reports the seek
 * destination, and afterwards positions are never reported below the last seek destination. Each
 * event is zipped with the seek state as it stood before that event, computed by a running scan
 * over the same stream.
 */
package app.ad.pause

import ads.vast.common.Instant as Position
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class SeekAwarePlayheadTransformer : LunaPlayerPluginEvents.PlayheadPairCorrector {
    override fun Observable<Pair<LunaPlayerPluginEvents.PluginEvent, Position>>.correctPlayhead(
    ): Observable<Pair<LunaPlayerPluginEvents.PluginEvent, Position>> =
            publish {
                // publish gives scan and zip one shared subscription, so both sides see the same
                // events in the same order.
                applySeekCorrection(it)
            }

    private fun applySeekCorrection(
        shared: Observable<Pair<LunaPlayerPluginEvents.PluginEvent, Position>>
    ): Observable<Pair<LunaPlayerPluginEvents.PluginEvent, Position>> {

        //Emits the seek state as it was before each event
        val previousSeekStateRx = shared
                .scan(Pair(SeekState(), SeekState())) { acc, event ->
                    scanSeekState(acc, event)
                }
                .map { previousSeekState(it) }
                .skip(1)

        // zip pairs by index; after skip(1) drops the seed, scan emits once per event, so the nth
        // event meets the state that preceded it.
        return Observables.zip(shared, previousSeekStateRx)
                .map { correctPosition(it) }

    }

    private fun scanSeekState(
        previous: Pair<SeekState, SeekState>,
        eventToPosition: Pair<LunaPlayerPluginEvents.PluginEvent, Position>
    ): Pair<SeekState, SeekState> {
        val previousSeekState = previous.second

        val event = eventToPosition.first

        val isSeeking = when (event) {
            is LunaPlayerPluginEvents.PluginEvent.PlayerEvent -> when (event.state) {
                is VideoPlayerState.SeekStart  -> true
                is VideoPlayerState.Prepared   -> false
                else -> previousSeekState.isSeeking

            }
            else -> previousSeekState.isSeeking
        }

        // The destination survives until the next seek start; Prepared clears isSeeking but keeps
        // it.
        val lastSeekDestination = when {
            event is LunaPlayerPluginEvents.PluginEvent.PlayerEvent && event.state is VideoPlayerState.SeekStart  -> Position(event.state.endPositionMs)
            else -> previousSeekState.lastSeekDestination
        }

        return Pair(previousSeekState, SeekState(isSeeking, lastSeekDestination))

    }

    private fun previousSeekState(pair: Pair<SeekState, SeekState>): SeekState {
        return pair.first
    }

    private fun correctPosition(
        eventToPosition: Pair<Pair<LunaPlayerPluginEvents.PluginEvent, Position>, SeekState>
    ): Pair<LunaPlayerPluginEvents.PluginEvent, Position> {

        val pair = eventToPosition.first
        val seekState = eventToPosition.second

        val event = pair.first

        val rawPosition = pair.second

        // Example: a SeekStart from 3 to 10 is stamped 3, since the state before it is not seeking
        // with destination 0. A following Progress at 4 reports 10 because seeking is on. After
        // Prepared, a Progress at 5 still reports max(5, 10) = 10, and one at 12 reports 12.
        val correctedPosition = if (seekState.isSeeking) {
            //If we were seeking before this event, we use the last seekDestination
            seekState.lastSeekDestination
        } else {
            //We want to report the maximum between position and seekDestination
            //Example: Last seek was to 10, position on the other hand is at 5, we return 10
            maxOf(rawPosition, seekState.lastSeekDestination)
            //If the user hasn't seeked then we want the original position i.e 5
        }

        return Pair(event, correctedPosition)

    }


    data class SeekState(
        val isSeeking: Boolean = false,
        val lastSeekDestination: Position = Position(0)
    )
}
