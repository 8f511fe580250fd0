package ads.timeline

import ads.beacon.event.AdEvent
import ads.beacon.event.AdEventData
import ads.beacon.event.AdPosition
import ads.beacon.event.CoordinatorEventData
import ads.beacon.event.LoadedMetadataEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackEventData
import ads.beacon.event.PlaybackPositionProvider
import ads.beacon.event.PlayerEvent2 as ModuleInputEvent
import ads.beacon.event.PositionProvider
import ads.beacon.event.StreamEventData
import ads.beacon.event.StreamEventProvider
import ads.beacon.event.StreamRequestEvent
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import app.ads.timeline.getContentPositionWithoutAds
import app.coordinator.CoordinatorConfig
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.event.PlayerEvent as AdapterPlayerEvent
import app.playback.state.AdBreakStartStateImpl
import app.playback.state.BrainState
import app.playback.state.BrainStateDefaults
import app.playback.state.SortKeyComparator
import app.playback.state.StreamStateImpl
import app.playback.state.StreamTimeImpl
import app.playback.state.TimelineInfoSource
import app.playback.state.toCoordinatorEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import player.timeline.TimelineStateImpl
import player.timeline.mergeBrainStates

/**
 * The coordinator events of one stream request: the stream-initiate request, the exit or error of
 * a request that never loaded, then for each loaded metadata its metadata event followed by the
 * events of playback. Each player event is folded with the latest timeline into a [BrainState];
 * a state gives the timeline entries playback crossed and the playback event itself, in stream
 * order.
 */
fun buildPlaybackEventStream(
    inputEvents: Observable<AdapterEvent>,
    timeline: TimelineInfoSource,
    moduleOutputEvents: Observable<Any>,
    config: CoordinatorConfig,
    streamRequest: AdapterEvent.StreamRequested
): Observable<ModuleInputEvent> {
    val loadedMetadata = inputEvents.ofType(AdapterEvent.LoadedMetadata::class.java)

    val castConnected = inputEvents
        .ofType(AdapterEvent.CastConnected::class.java)
        .map<ModuleInputEvent> { StreamRequestEvent.CastConnected(streamRequest) }

    val beforeLoaded = inputEvents
        .takeUntil(loadedMetadata)
        .filter { it is AdapterEvent.Exit || it is AdapterEvent.PlayerErrored }
        .take(1)
        .map<ModuleInputEvent> { event ->
            if (event is AdapterEvent.PlayerErrored) StreamRequestEvent.ErrorBeforeLoaded(streamRequest, event.playerError)
            else StreamRequestEvent.ExitBeforeLoaded(streamRequest)
        }

    val playback = loadedMetadata.switchMap { metadata ->
        val data = CoordinatorEventData(
            metadata.playbackStartType,
            metadata.adInfo?.sessionId,
            streamRequest.playbackId,
            streamRequest.streamType,
            streamRequest.videoId
        )
        val playerEvents = inputEvents
            .filter { it is AdapterPlayerEvent && it !is AdapterEvent.CastConnected }
            .map { it as AdapterPlayerEvent }
        val brainStates = playerEvents
            .withLatestFrom(timeline.getTimelineInfo(), BiFunction { event: AdapterPlayerEvent, info: TimelineSource -> event to info })
            .scan(BrainStateDefaults.initialState) { state, (event, info) -> reduceBrainState(config, state, event, info) }
            .skip(1)
        mergeBrainStates(brainStates, moduleOutputEvents)
            .concatMap { state -> Observable.fromIterable(toCoordinatorEvents(state, data)) }
            .startWith(LoadedMetadataEvent(data, metadata.videoMetadata, metadata.ssaiProvider, metadata.adInfo))
    }

    return Observable.merge(beforeLoaded, playback, castConnected)
        .startWith(StreamRequestEvent.StreamInitiateRequest(streamRequest))
}

/**
 * Folds one player event into the playback state. Playing moves the timeline horizon forward and
 * fires the entries it passes, when the step is no longer than the heartbeat allows; a seek or a
 * longer jump moves it without firing. Stream completion fires the entries still ahead.
 */
private fun reduceBrainState(
    config: CoordinatorConfig,
    previous: BrainState,
    event: AdapterPlayerEvent,
    info: TimelineSource
): BrainState {
    val position = event.position
    val entries = info.entries.sortedBy { it.triggerTime }
    val adBreaks = info.adBreaks

    val isPlaying = when (event) {
        is AdapterEvent.Play, is AdapterEvent.Buffered -> true
        is AdapterEvent.Pause, is AdapterEvent.Buffering, is AdapterEvent.Exit,
        is AdapterEvent.StreamComplete, is AdapterEvent.PlayerErrored -> false
        else -> previous.isPlaying
    }
    val isSeeking = when (event) {
        is AdapterEvent.SeekRequested, is AdapterEvent.Seeking -> true
        is AdapterEvent.Seeked, is AdapterEvent.Play -> false
        else -> previous.isSeeking
    }

    // Entries fired so far are counted against the timeline they came from; a new timeline is
    // searched again from the horizon.
    val searchFrom = if (previous.timelineState.timelineInfo === info) previous.timelineSearchFromIndex
    else entries.indexOfFirst { it.triggerTime > previous.timelineHorizon }.let { if (it < 0) entries.size else it }

    val maxStep = config.heartbeatStep * config.heartbeatFudgeFactor
    val isValidWindow = !isSeeking && !previous.isSeeking &&
        position >= previous.timelineHorizon &&
        position.durationSince(previous.timelineHorizon) <= maxStep

    val reached = entries.indexOfFirst { it.triggerTime > position }.let { if (it < 0) entries.size else it }
    val timelineEntries = if (isValidWindow && reached > searchFrom) entries.subList(searchFrom, reached).toList() else emptyList()
    val streamEndTimelineEntries =
        if (event is AdapterEvent.StreamComplete) entries.drop(maxOf(searchFrom, reached)) else emptyList()
    val nextSearchFrom = if (event is AdapterEvent.StreamComplete) entries.size else reached

    // Time watched grows only while playing continuously; content time only outside ads.
    val context = positionOf(position, adBreaks, info)
    val step = if (previous.isPlaying && isValidWindow) position.durationSince(previous.timelineHorizon) else Duration(0L)
    val streamWatched = previous.streamState.streamDuration + step
    val contentWatched = previous.streamState.playbackDuration + (if (context is AdPosition.InChapter) step else Duration(0L))

    val upcomingBreak = adBreaks.withIndex().firstOrNull { it.value.timeOffset > position }
        ?.let { AdBreakStartStateImpl(it.index, it.value) }

    val previousStream = previous.streamState
    val streamState = StreamStateImpl(
        StreamTimeImpl(position, getContentPositionWithoutAds(position, adBreaks), contentWatched, streamWatched),
        context,
        upcomingBreak,
        (event as? AdapterEvent.FullScreenChanged)?.isFullScreen ?: previousStream.isLive,
        (event as? AdapterEvent.ClosedCaptionsChanged)?.settings ?: previousStream.adState,
        (event as? AdapterEvent.AudioLanguageChanged)?.audioLanguage ?: previousStream.contentId,
        (event as? AdapterEvent.StreamQualityChanged)?.resolution ?: previousStream.videoSize
    )

    return BrainState(
        playerEvent = event,
        streamState = streamState,
        timelineState = TimelineStateImpl(info, object : PlaybackPositionProvider {
            override val playbackPosition: Instant? = position
        }),
        isPlaying = isPlaying,
        isSeeking = isSeeking,
        timelineHorizon = position,
        isValidWindow = isValidWindow,
        timelineEntries = timelineEntries,
        streamEndTimelineEntries = streamEndTimelineEntries,
        timelineSearchFromIndex = nextSearchFrom
    )
}

/**
 * Where a stream position lies: in an ad of a break, or else in the chapter that started last.
 */
private fun positionOf(position: Instant, adBreaks: List<AdBreak>, info: TimelineSource): AdPosition {
    adBreaks.forEachIndexed { adBreakIndex, adBreak ->
        if (position >= adBreak.timeOffset && position < adBreak.timeOffset + adBreak.duration) {
            var adStart = adBreak.timeOffset
            adBreak.linearAds.forEachIndexed { adIndexInBreak, ad ->
                if (position < adStart + ad.duration) {
                    return AdPosition.InAd(adIndexInBreak, adBreakIndex, ad, adBreak)
                }
                adStart += ad.duration
            }
        }
    }
    val chapter = info.entries
        .filterIsInstance<TimelineEntry.ChapterEntry>()
        .filter { it.action == TimelineEntry.ChapterEntry.ChapterAction.START && it.streamPosition <= position }
        .maxByOrNull { it.streamPosition }
    return if (chapter != null) AdPosition.InChapter(chapter.position, chapter.chapter)
    else AdPosition.InChapter(-1, Chapter(Instant(0L), Duration(0L)))
}

/**
 * The coordinator events of one state: the entries crossed and the playback event, ordered by
 * stream position (entries first where they meet the event).
 */
private fun toCoordinatorEvents(state: BrainState, data: CoordinatorEventData): List<ModuleInputEvent> {
    val timelineEvents = (state.timelineEntries + state.streamEndTimelineEntries)
        .mapNotNull { toCoordinatorEvent(it, state.streamState, data) }
    val playbackEvent = toPlaybackEvent(state, data)
    return (timelineEvents + listOfNotNull(playbackEvent))
        .sortedWith(SortKeyComparator<StreamEventProvider>())
        .map { it as ModuleInputEvent }
}

/**
 * The coordinator event of a player event; a click counts only on an ad.
 */
private fun toPlaybackEvent(state: BrainState, data: CoordinatorEventData): StreamEventProvider? {
    val streamState = state.streamState
    val eventData = PlaybackEventData(data, streamState.isLive, streamState.adState, streamState.contentId, streamState.videoSize)
    val event = state.playerEvent
    val streamEventData = StreamEventData(streamState, event.position)
    val context = streamState.timelineWindow
    return when (event) {
        is AdapterEvent.Play -> PlaybackEvent.Play(eventData, streamEventData, context)
        is AdapterEvent.Pause -> PlaybackEvent.Pause(eventData, streamEventData, context)
        is AdapterEvent.Seeking -> PlaybackEvent.Seeking(eventData, streamEventData, context)
        is AdapterEvent.Seeked -> PlaybackEvent.Seeked(eventData, streamEventData, context)
        is AdapterEvent.SeekRequested -> PlaybackEvent.SeekRequest(
            eventData,
            streamEventData,
            event.destination,
            getContentPositionWithoutAds(event.destination, state.timelineState.adBreaks),
            positionOf(event.destination, state.timelineState.adBreaks, state.timelineState),
            event.initiator
        )
        is AdapterEvent.Progress -> PlaybackEvent.Progress(eventData, streamEventData, context)
        is AdapterEvent.Buffering -> PlaybackEvent.Buffering(eventData, streamEventData, context)
        is AdapterEvent.Buffered -> PlaybackEvent.Buffered(eventData, streamEventData, context)
        is AdapterEvent.Exit -> PlaybackEvent.Exit(eventData, streamEventData, context)
        is AdapterEvent.StreamComplete -> PlaybackEvent.StreamEnded(eventData, streamEventData)
        is AdapterEvent.PlayerErrored -> PlaybackEvent.PlayerError(eventData, streamEventData, event.position, event.playerError)
        is AdapterEvent.VolumeChanged -> PlaybackEvent.VolumeChange(eventData, streamEventData, event.level)
        is AdapterEvent.FullScreenChanged -> PlaybackEvent.FullscreenChange(eventData, streamEventData)
        is AdapterEvent.ClosedCaptionsChanged -> PlaybackEvent.ClosedCaptionsChange(eventData, streamEventData)
        is AdapterEvent.AudioLanguageChanged -> PlaybackEvent.AudioLanguageChange(eventData, streamEventData)
        is AdapterEvent.AdObstructingChanged -> PlaybackEvent.AdObstructingChange(eventData, streamEventData, event.obstructions)
        is AdapterEvent.StreamQualityChanged -> PlaybackEvent.QualityChange(eventData, streamEventData, event.resolution, event.bitRate)
        is AdapterEvent.Click -> (context as? AdPosition.InAd)?.let { ad ->
            AdEvent.AdClickEvent(
                AdEventData(data, ad.ad, ad.adBreak, ad.adIndexInBreak, ad.adBreakIndex, ad.ad.duration),
                streamEventData
            )
        }
        else -> null
    }
}

/**
 * A content-metadata request is the playback request of the coordinator.
 */
fun wrapEventRequest(request: AdapterEvent.ContentMetadataRequested): ModuleInputEvent =
    StreamRequestEvent.PlaybackRequest(request)

/**
 * Positions before playback first plays are the player's own start-up values, not the content's.
 */
fun shouldSkipEvent(event: ModuleInputEvent): Boolean = event !is PlaybackEvent.Play

/**
 * While a seek is under way the position has not landed, so the state before it is kept.
 */
fun selectPreferredState(previous: PositionProvider, next: PositionProvider): PositionProvider =
    if (next is PlaybackEvent.Seeking) previous else next

/**
 * Playback leaving the stream reports no position to resume from.
 */
fun isNotEndState(state: PositionProvider): Boolean = state !is PlaybackEvent.Exit

/**
 * The content position of a state, ad time left out.
 */
fun getContentPosition2(state: PositionProvider): Instant = state.streamContext.contentPosition
