/*
 * Turns player events into startup output events for each playback request. invoke shares the
 * events up to a cast connection. Each PlaybackRequest switches to a new startup pipeline and
 * disposes the previous one. That pipeline races an exit against metadata-driven start events, and
 * it keeps only the first result. The result is either an exit-before-start content event or a
 * stream start event, timed from the request with the injected clock.
 */
package app.playback.startup

import ads.beacon.event.LoadedInitStreamData as LoadedInitStreamDataEvent
import ads.beacon.event.LoadedMetadataEvent as LoadedMetadata
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent
import ads.beacon.event.PlayerEvent2 as StreamEvent
import ads.beacon.event.StreamRequestEvent
import ads.tracking.events.StreamRequestEvent.StreamRequestType
import ads.tracking.listeners.EventsModule
import ads.vast.common.Result2 as OptionalResult
import app.ads.timeline.eventStreamPlannedAds
import app.playback.model.StreamType
import util.rx.toOptionalResult
import io.reactivex.Observable
import player.analytics.events.ContentEventMapper as PlayerEventMapper
import player.analytics.events.StreamStartEventMapper

/**
 * Maps stream events into the output events for the player startup.
 */
class PlaybackStartupTransformer(
    private val timestampProvider: () -> Long,
    private val playerEventMapper: PlayerEventMapper,
    private val streamStartEventMapper: StreamStartEventMapper
) : (LoadedInitStreamDataEvent, Observable<StreamEvent>) -> Observable<EventsModule.ModuleOutputEvent> {

    /**
     * Create observable to map events into output events for the player startup.
     */
    override fun invoke(
        loadedInitStreamData: LoadedInitStreamDataEvent,
        streamEvents: Observable<StreamEvent>
    ): Observable<EventsModule.ModuleOutputEvent> {
        // takeWhile completes everything on the first CastConnected. share gives the request
        // filter and every startup pipeline one upstream subscription, so a pipeline sees only
        // events emitted after it subscribes. switchMap keeps at most one startup in flight.
        return streamEvents
            .takeWhile(::isNotStopEvent)
            .share()
            .let { sharedStreamEvents ->
                sharedStreamEvents
                    .ofType(StreamRequestEvent.PlaybackRequest::class.java)
                    .switchMap { playbackRequest ->
                        buildStartupEvents(
                            timestampProvider = timestampProvider,
                            streamEvents = sharedStreamEvents,
                            loadedInitStreamData = loadedInitStreamData,
                            playbackRequest = playbackRequest,
                            playerEventMapper = playerEventMapper,
                            streamStartEventMapper = streamStartEventMapper
                        )
                    }
            }
    }

    companion object {
        /**
         * CastConnected is the only event that stops processing.
         */
        private fun isNotStopEvent(streamEvent: StreamEvent) = streamEvent !is StreamRequestEvent.CastConnected

        /**
         * Build the stream start event map and players events.
         */
        fun buildStartupEvents(
            timestampProvider: () -> Long,
            loadedInitStreamData: LoadedInitStreamDataEvent,
            streamEvents: Observable<StreamEvent>,
            playbackRequest: StreamRequestEvent.PlaybackRequest,
            playerEventMapper: PlayerEventMapper,
            streamStartEventMapper: StreamStartEventMapper
        ): Observable<EventsModule.ModuleOutputEvent> {
            // Read once when the request reaches switchMap. A request at 1000 ms with
            // StreamStarted at 3500 ms gives a startup time of 2500.
            val timestampAtPlaybackRequest = timestampProvider()
            // May be null. It is passed unchanged to the start event.
            val collectionId = loadedInitStreamData.sessionMetadata.collectionId

            // amb mirrors whichever source emits first and disposes the other. The metadata source
            // emits only when a start event is built. So an Exit that arrives after LoadedMetadata
            // but before StreamStarted or Play still wins. take(1) then completes after that
            // single event.
            val resultObservable: Observable<EventsModule.ModuleOutputEvent> = Observable
                .amb<EventsModule.ModuleOutputEvent>(
                    listOf(
                        streamEvents
                            .ofType(PlaybackEvent.Exit::class.java)
                            .map {
                                // The Exit event's contents are not used. Only the original
                                // request is wrapped.
                                makeExitBeforeStartEvent(playerEventMapper, playbackRequest)
                            },
                        streamEvents
                            .ofType(LoadedMetadata::class.java)
                            .flatMap { loadedMetadata ->
                                makeStartEvents(
                                    playbackRequest = playbackRequest,
                                    streamEvents = streamEvents,
                                    timestampProvider = timestampProvider,
                                    timestampAtPlaybackRequest = timestampAtPlaybackRequest,
                                    streamStartEventMapper = streamStartEventMapper,
                                    collectionId = collectionId,
                                    loadedMetadata = loadedMetadata
                                )
                            }
                    )
                )
                .take(1)

            // Emits exactly one event, or nothing if neither source emits before the shared stream
            // ends.
            return resultObservable
        }

        /**
         * Make the event for [StreamRequestType.EXIT_BEFORE_START]: the request exited before it
         * loaded.
         */
        private fun makeExitBeforeStartEvent(
            playerEventMapper: PlayerEventMapper,
            playbackRequest: StreamRequestEvent.PlaybackRequest
        ): EventsModule.ModuleOutputEvent.PlayerEvent {
            return playerEventMapper.buildContentEvent(
                StreamRequestType.EXIT_BEFORE_START,
                StreamRequestEvent.ExitBeforeLoaded(playbackRequest)
            )
        }

        /**
         * Make all the start up events.
         */
        private fun makeStartEvents(
            playbackRequest: StreamRequestEvent.PlaybackRequest,
            streamEvents: Observable<StreamEvent>,
            timestampProvider: () -> Long,
            timestampAtPlaybackRequest: Long,
            streamStartEventMapper: StreamStartEventMapper,
            collectionId: String?,
            loadedMetadata: LoadedMetadata
        ): Observable<EventsModule.ModuleOutputEvent.PlaybackEvent> {
            // Planned ads are counted only for VOD. A null streamInfo falls back to 0, as does
            // every other stream type.
            val plannedAds = if (playbackRequest.streamType == StreamType.VOD) {
                loadedMetadata.streamInfo?.eventStreamPlannedAds ?: 0
            } else {
                0
            }

            // Startup time is measured when each start or play event arrives, not when metadata
            // loaded. Later LoadedMetadata events add more inner streams, and only the outer
            // take(1) limits output.
            return streamEvents
                .filter(::isStartOrPlay)
                .map { event: StreamEvent ->
                    val startupTime = timestampProvider() - timestampAtPlaybackRequest
                    // Both branches call the same builder. The result goes through
                    // toOptionalResult, only Success values pass ofType, and their value is cast
                    // back to a PlaybackEvent.
                    when (event) {
                        is PlaybackEvent.StreamStarted -> streamStartEventMapper.buildStreamStartEvent(
                            event,
                            event.streamContext,
                            collectionId,
                            startupTime,
                            plannedAds
                        )
                        is PlaybackEvent.Play -> streamStartEventMapper.buildStreamStartEvent(
                            event,
                            event.streamContext,
                            collectionId,
                            startupTime,
                            plannedAds
                        )
                        else -> null
                    }.toOptionalResult()
                }
                .ofType(OptionalResult.Success::class.java) // filter non-null values
                .map { it.value as EventsModule.ModuleOutputEvent.PlaybackEvent }
        }

        /**
         * Must match the when branches in makeStartEvents. Otherwise events reach the else branch
         * and are dropped.
         */
        private fun isStartOrPlay(streamEvent: StreamEvent): Boolean {
            return streamEvent is PlaybackEvent.StreamStarted || streamEvent is PlaybackEvent.Play
        }
    }
}
