/*
 * Turns each stream request into a stream of adapter events, dropping the previous request's
 * events when a new request arrives. For each request it races four sources: per-stream events,
 * built once the player is registered and metadata has loaded; player errors detected before
 * start; a first cast connection; and a lifecycle exit. amb follows whichever source emits first,
 * and the output ends after an Exit event.
 */
package app.ad.pause

import ads.vast.common.Instant
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.model.StreamType
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlin.Pair
import app.media.core.player.api.PlayerEvent
import player.plugin.PlayerApi as PluginPlayerApi

class StreamEventsCoordinator(
    private val streamRequests: Observable<StreamType>,
    private val mediaLoadedMetadata: Observable<out Any>,
    private val registered: Observable<PluginPlayerApi>,
    private val lifecycleExits: Observable<out Any>,
    private val playerEvents: Observable<PlayerEvent>,
    private val castConnectedEvents: Observable<Boolean>,
    private val buildEventsPerStreamObservable: (PluginPlayerApi, StreamType) -> Observable<AdapterEvent>,
    private val detectPlayerErrorBeforeStartUseCase: PlayerErrorDetector
) {

    interface PlayerErrorDetector {
        fun detect(playerEvents: Observable<PlayerEvent>): Observable<AdapterEvent>
    }

    fun buildStreamEvents(): Observable<AdapterEvent> {
        return streamRequests.switchMap { streamType ->

            val player = Observables.zip(registered, mediaLoadedMetadata).take(1)

            // zip pairs the first registration with the first metadata, and take(1) means later
            // registrations are ignored for this request.
            val playerStartedEventsObservable = player.flatMap { buildEventsForStream(streamType, it) }
            // Any emission from the detector wins the race, and the player's own per-stream events
            // are then dropped.
            val playerErrorEventsObservable = detectPlayerErrorBeforeStartUseCase.detect(playerEvents)
            // share lets the cast branch and the standalone branch use one lifecycle subscription,
            // so a single exit reaches whichever branch amb chose.
            val progressExitEventObservable = lifecycleExits
                .take(1)
                .map { it.mapToProgressEvent() }
                .cast(AdapterEvent::class.java)
                .share()

            val events = listOf(
                playerStartedEventsObservable,
                playerErrorEventsObservable,
                castConnectedEvents
                    .filter { it.isTrue() }
                    .take(1)
                    .map { it.mapToFullScreenEvent() }
                    .cast(AdapterEvent::class.java)
                    .mergeWith(progressExitEventObservable),
                progressExitEventObservable
            )
            // The first source to emit wins; the stream ends once an exit event has passed.
            Observable.amb(events).takeUntil { it.isProgressEvent() }
        }
    }

    private fun buildEventsForStream(
        streamType: StreamType,
        it: Pair<PluginPlayerApi, *>
    ) = it.first.let {
        buildEventsPerStreamObservable(it, streamType)
    }

    private fun Boolean.isTrue() = this

    /**
     * The true flag itself is unused, and the event is always stamped Instant(0).
     */
    private fun Boolean.mapToFullScreenEvent() = AdapterEvent.CastConnected(Instant(0))

    /**
     * Exit ends the stream: takeUntil forwards the matching item and then completes.
     */
    private fun AdapterEvent.isProgressEvent() = this is AdapterEvent.Exit

    /**
     * Any lifecycle value becomes the same Exit stamped Instant(0).
     */
    private fun Any.mapToProgressEvent() = AdapterEvent.Exit(Instant(0))
}
