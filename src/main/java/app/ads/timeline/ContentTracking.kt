package app.ads.timeline

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdPosition
import ads.beacon.event.BeaconEvent
import ads.beacon.event.ChapterEvent
import ads.beacon.event.ContentInfo
import ads.beacon.event.LogEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackTime
import ads.beacon.event.PlayerEvent2
import ads.beacon.event.PositionProvider
import ads.beacon.event.StreamRequestEvent
import ads.coordinator.progress.MetaState
import ads.coordinator.progress.PlaybackSegment
import ads.coordinator.progress.createAdEventStream
import ads.tracking.events.PlaybackProgressEvent.ProgressEventType
import ads.tracking.events.PlayerEvent.PlayerEventName
import ads.tracking.events.PlayerEvent.PlayerMessageType
import ads.tracking.events.StreamRequestEvent.StreamRequestType
import ads.tracking.events.VideoPlaybackEvent.VideoState2 as VideoState
import ads.tracking.listeners.EventsModule.ModuleOutputEvent
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Result2
import ads.vast.common.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import player.analytics.events.BeaconEventMapper
import player.analytics.events.ContentEventMapper
import player.analytics.events.ErrorEventMapper
import player.analytics.events.StreamEventMapper
import util.rx.toOptionalResult

/**
 * Maps a coordinator event or a module log entry to its output event. Stream requests become
 * player events, fired beacons beacon events and logs error events; anything else gives Empty.
 */
fun mapPlayerEvent(
    playerEventMapper: ContentEventMapper,
    beaconEventMapper: BeaconEventMapper,
    errorEventMapper: ErrorEventMapper
): Function<Any, Result2<ModuleOutputEvent>> = Function { event ->
    when (event) {
        is StreamRequestEvent.PlaybackRequest ->
            Result2.Success(playerEventMapper.buildContentEvent(StreamRequestType.PLAYBACK_REQUEST, event))
        is StreamRequestEvent.StreamInitiateRequest ->
            Result2.Success(playerEventMapper.buildContentEvent(StreamRequestType.STREAM_INITIATE, event))
        is BeaconEvent -> beaconEventMapper.buildBeaconEvent(event).toOptionalResult()
        is LogEvent -> {
            // The ping and pause-ad modules report under their own name and code; everything else
            // is a player playback error.
            val (type, code) = when (event.source) {
                LogEvent.EventSource.PING_MODULE -> PlayerEventName.PING to PlayerMessageType.PING
                LogEvent.EventSource.PAUSE_ADS_MODULE -> PlayerEventName.PAUSE_AD to PlayerMessageType.PAUSE_AD
                else -> PlayerEventName.PLAYBACK_ERROR to PlayerMessageType.PLAYER
            }
            Result2.Success(errorEventMapper.buildErrorEvent(event, type, code))
        }
        else -> Result2.Empty
    }
}

/**
 * Step of the PROGRESS heartbeat of content and ad breaks, the app's usual progress-report
 * interval.
 */
private val PROGRESS_HEARTBEAT = Duration(1L, TimeUnit.SECONDS)

/**
 * Scan step of the content tracking: folds one input event into the stream state and gives the
 * output stream it starts, or null when it starts none (the output stream of an earlier step then
 * keeps running). An ad break hands over to the ad-break stream of [createAdEventStream], which
 * follows [inputEvents] until the break is done; while it runs every step gives null so it is not
 * replaced. Content playback gives its progress events (start, pause, resume, buffering, seek,
 * complete, stop), the chapter start and completion, and while it plays a PROGRESS heartbeat.
 */
fun reduceState(
    inputEvents: Observable<PlayerEvent2>,
    mapper: StreamEventMapper,
    schedulerProvider: SchedulerProvider,
    state: Pair<MetaState, Observable<ModuleOutputEvent>?>,
    inputEvent: PlayerEvent2
): Pair<MetaState, Observable<ModuleOutputEvent>?> {
    val meta = state.first
    val inAdBreak = meta.lastSegmentStarted is PlaybackSegment.AdBreakSegment

    if (inAdBreak) {
        // The ad-break stream ends by itself once the break ends or playback exits.
        val next = when (inputEvent) {
            is AdBreakEvent.AdBreakEndedEvent -> meta.copy(lastSegmentStarted = null)
            is PlaybackEvent.Exit -> meta.copy(lastSegmentStarted = null, isPlaying = false)
            is PlaybackEvent.Play -> meta.copy(isPlaying = true, isPaused = false)
            is PlaybackEvent.Pause -> meta.copy(isPlaying = false, isPaused = true)
            else -> meta
        }
        return next to null
    }

    // A break starts with its start event, or with any position inside an ad when playback joins
    // a break under way.
    val adBreakSegment = when (inputEvent) {
        is AdBreakEvent.AdBreakStartedEvent -> PlaybackSegment.AdBreakSegment(inputEvent.adBreakIndex, inputEvent.adBreak)
        is PlaybackEvent -> ((inputEvent as? PositionProvider)?.position as? AdPosition.InAd)
            ?.let { PlaybackSegment.AdBreakSegment(it.adBreakIndex, it.adBreak) }
        else -> null
    }
    if (adBreakSegment != null) {
        return meta.copy(lastSegmentStarted = adBreakSegment) to
            createAdEventStream(inputEvents.startWith(inputEvent), PROGRESS_HEARTBEAT, mapper, schedulerProvider)
    }

    val (next, events) = reduceContentState(mapper, meta, inputEvent)
    // While content plays, a step's events are followed by the PROGRESS heartbeat, which runs
    // until a later step starts another output stream.
    val output = events?.let {
        val heartbeat = if (next.isPlaying && !next.isSeeking && !next.isStreamCompleted) {
            inputEvents.ofType(PlaybackEvent.Progress::class.java)
                .sample(PROGRESS_HEARTBEAT.toMillis(), TimeUnit.MILLISECONDS, schedulerProvider.computation2())
                .map<ModuleOutputEvent> { progress ->
                    mapper.buildStreamEvent(ProgressEventType.PROGRESS, progress, progress.streamContext, false)
                }
        } else {
            Observable.empty()
        }
        Observable.fromIterable(it).concatWith(heartbeat)
    }
    return next to output
}

/**
 * The content part of [reduceState]: the next state and the events of the step, or null when the
 * step changes nothing that is reported.
 */
private fun reduceContentState(
    mapper: StreamEventMapper,
    meta: MetaState,
    inputEvent: PlayerEvent2
): Pair<MetaState, List<ModuleOutputEvent>?> {
    fun streamEvent(type: ProgressEventType, event: ContentInfo, time: PlaybackTime, paused: Boolean): ModuleOutputEvent =
        mapper.buildStreamEvent(type, event, time, paused)

    return when (inputEvent) {
        is PlaybackEvent.StreamStarted -> meta.copy(streamStarted = true) to null
        is PlaybackEvent.ContentStarted ->
            if (meta.contentStarted) meta to null
            else meta.copy(contentStarted = true, isPaused = false) to
                listOf(streamEvent(ProgressEventType.START, inputEvent, inputEvent.streamContext, false))
        is ChapterEvent.ChapterStartedEvent -> meta.copy(
            lastSegmentStarted = PlaybackSegment.ChapterSegment(inputEvent.position, inputEvent.streamPosition)
        ) to listOf(mapper.buildSeekEvent(VideoState.START, inputEvent))
        is ChapterEvent.ChapterEndedEvent ->
            meta to listOf(mapper.buildSeekEvent(VideoState.COMPLETE, inputEvent))
        is PlaybackEvent.Play -> when {
            // The first play of the content is its start; after that, play ends a pause.
            !meta.contentStarted -> meta.copy(contentStarted = true, isPlaying = true, isPaused = false) to
                listOf(streamEvent(ProgressEventType.START, inputEvent, inputEvent.streamContext, false))
            meta.isPaused -> meta.copy(isPlaying = true, isPaused = false) to listOf(
                streamEvent(ProgressEventType.PAUSE_STOP, inputEvent, inputEvent.streamContext, false),
                streamEvent(ProgressEventType.RESUME, inputEvent, inputEvent.streamContext, false)
            )
            meta.isPlaying -> meta to null
            // Playing again after buffering or a seek restarts the heartbeat.
            else -> meta.copy(isPlaying = true) to emptyList()
        }
        is PlaybackEvent.Pause ->
            if (meta.isPaused) meta to null
            else meta.copy(isPlaying = false, isPaused = true) to
                listOf(streamEvent(ProgressEventType.PAUSE_START, inputEvent, inputEvent.streamContext, true))
        is PlaybackEvent.Buffering -> meta.copy(isPlaying = false) to
            listOf(streamEvent(ProgressEventType.BUFFER_START, inputEvent, inputEvent.streamContext, meta.isPaused))
        // Buffering over, playback goes on unless it was paused.
        is PlaybackEvent.Buffered -> meta.copy(isPlaying = !meta.isPaused) to
            listOf(streamEvent(ProgressEventType.BUFFER_STOP, inputEvent, inputEvent.streamContext, meta.isPaused))
        is PlaybackEvent.SeekRequest ->
            if (meta.isSeeking) meta.copy(seekDestination = inputEvent.destinationTime()) to null
            else meta.copy(isSeeking = true, seekDestination = inputEvent.destinationTime()) to
                listOf(streamEvent(ProgressEventType.SEEK_START, inputEvent, inputEvent.streamContext, meta.isPaused))
        is PlaybackEvent.Seeked ->
            if (!meta.isSeeking) meta to null
            else meta.copy(isSeeking = false, seekDestination = null) to listOf(
                streamEvent(ProgressEventType.SEEK_STOP, inputEvent, meta.seekDestination ?: inputEvent.streamContext, meta.isPaused)
            )
        is PlaybackEvent.ContentEnded -> meta.copy(isPlaying = false) to
            listOf(streamEvent(ProgressEventType.COMPLETE, inputEvent, inputEvent.streamContext, meta.isPaused))
        is PlaybackEvent.StreamEnded -> meta.copy(isPlaying = false, isStreamCompleted = true) to
            listOf(streamEvent(ProgressEventType.STREAM_COMPLETE, inputEvent, inputEvent.streamContext, meta.isPaused))
        is PlaybackEvent.Exit ->
            // A stream that completed has already reported its end.
            if (meta.isStreamCompleted) meta.copy(isPlaying = false) to null
            else meta.copy(isPlaying = false) to
                listOf(streamEvent(ProgressEventType.STOP, inputEvent, inputEvent.streamContext, meta.isPaused))
        else -> meta to null
    }
}

/**
 * The stream time a seek request leads to: its destination, with the durations at the request.
 */
private fun PlaybackEvent.SeekRequest.destinationTime(): PlaybackTime {
    val requestTime = streamEventData.time
    return object : PlaybackTime {
        override val contentPosition: Instant = seekContentDestination
        override val streamPosition: Instant = seekDestination
        override val playbackDuration: Duration = requestTime.playbackDuration
        override val streamDuration: Duration = requestTime.streamDuration
    }
}
