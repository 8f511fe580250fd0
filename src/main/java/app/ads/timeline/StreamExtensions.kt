package app.ads.timeline

import ad.ui.signaling.AdBreakPayload
import ad.ui.signaling.AdPayload
import ad.ui.signaling.AdUiSignalingModuleOutputEvent
import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdEvent
import ads.beacon.event.AdInfo
import ads.beacon.event.AdPosition
import ads.beacon.event.LoadedMetadataEvent
import ads.beacon.event.PauseAdEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import ads.beacon.event.StreamEventProvider
import ads.beacon.output.ClientSideBeaconModuleOutputEvent
import ads.tracking.events.AdTrackingEvent.TrackingEvent
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Request
import ads.vast.common.Result2
import ads.vast.common.Url
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.ads.model.Beacon
import app.cast.model.PositionProvider
import app.collection.component.ComponentRenderer
import app.nielsen.NielsenPayload
import app.nielsen.dcr.ScanState
import app.player.PlaybackControls
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackResponse
import f.a.player.item.MediaPosition
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Date
import player.analytics.events.PauseEventMapper
import player.plugin.PlayerApi

/**
 * For each [LoadedMetadataEvent] on this stream, switches to the stream that [block] builds for
 * that metadata; the stream built for the previous metadata is dropped.
 */
fun <R> Observable<*>.switchOnLoadedMetadata(block: (LoadedMetadataEvent) -> ObservableSource<out R>): Observable<R> =
    ofType(LoadedMetadataEvent::class.java).switchMap { block(it) }

/**
 * Pushes this value to the observer, e.g. a module's event subject.
 */
fun <T : Any> T.emitTo(observer: Observer<T>) = observer.onNext(this)

/**
 * Keeps the state steps that produced an output stream.
 */
fun <S, T> hasOutputPublisher(): Predicate<Pair<S, Observable<T>?>> =
    Predicate { (_, outputs) -> outputs != null }

/**
 * The output stream of a state step; used after [hasOutputPublisher], so it is never null.
 */
fun <S, T> getOutputPublisher(): Function<Pair<S, Observable<T>?>, Observable<T>> =
    Function { (_, outputs) -> outputs!! }

/**
 * For each stream-init event, runs the startup transformer over the input events, so the startup
 * output follows the newest stream only.
 */
fun <I, E, R> switchToOutputOnPlaybackRequest(
    inputEvents: Observable<E>,
    transformer: (I, Observable<E>) -> Observable<R>
): Function<I, Observable<R>> = Function { initEvent -> transformer(initEvent, inputEvents) }

/**
 * Maps a shown pause ad to its START event. The ad has been on screen for no time yet.
 */
fun mapStartEvent(pauseEventMapper: PauseEventMapper) = { shown: PauseAdEvent.PauseAdShown ->
    pauseEventMapper.buildPauseAdEvent(shown, TrackingEvent.START, Duration(0L))
}

/**
 * Maps a hidden pause ad, paired with the time it was shown, to its STOP event. The duration is
 * the time on screen, read from the same clock as the shown time.
 */
fun mapStopEvent(getTimestamp: () -> Long, pauseEventMapper: PauseEventMapper) =
    { (hidden, shownAt): Pair<PauseAdEvent.PauseAdHidden, Long> ->
        pauseEventMapper.buildPauseAdEvent(hidden, TrackingEvent.STOP, Duration(getTimestamp() - shownAt))
    }

/**
 * Scan step for the ad UI: tracks whether playback is running and the ad break playback is in.
 * Play starts playback, Pause, Buffering and Exit stop it; positions inside an ad name the break,
 * positions in a chapter and break ends clear it.
 */
fun updateWasPlaying(
    state: Pair<Boolean, Result2<AdBreak>>,
    event: PlayerEvent2
): Pair<Boolean, Result2<AdBreak>> {
    val (wasPlaying, adBreak) = state
    return when (event) {
        is PlaybackEvent.Play -> true to event.timelineContext.toAdBreakResult()
        is PlaybackEvent.Progress -> wasPlaying to event.timelineContext.toAdBreakResult()
        is PlaybackEvent.Pause, is PlaybackEvent.Buffering, is PlaybackEvent.Exit -> false to adBreak
        is AdBreakEvent.AdBreakStartedEvent -> wasPlaying to Result2.Success(event.adBreak)
        is AdBreakEvent.AdBreakEndedEvent -> wasPlaying to Result2.Empty
        else -> state
    }
}

private fun AdPosition.toAdBreakResult(): Result2<AdBreak> = when (this) {
    is AdPosition.InAd -> Result2.Success(adBreak)
    is AdPosition.InChapter -> Result2.Empty
}

/**
 * The ad break of a scan step, known only while playback is running.
 */
fun getAdBreakFromPair(state: Pair<Boolean, Result2<AdBreak>>): Result2<AdBreak> =
    if (state.first) state.second else Result2.Empty

/**
 * Emits once the ad UI of this break should go: when the break ends or playback exits.
 */
fun Observable<PlayerEvent2>.observeAdUiShouldBeHidden(adBreak: AdBreak): Observable<PlayerEvent2> =
    filter { event ->
        when (event) {
            is AdBreakEvent.AdBreakEndedEvent -> event.adBreak == adBreak
            is PlaybackEvent.Exit -> true
            else -> false
        }
    }.take(1)

/**
 * The ad UI signals of one break window: break start, the start and end of each of its ads, and
 * the break end when the window closes.
 */
fun adUiSignalingStream(
    windowAndAdBreak: Pair<Observable<PlayerEvent2>, AdBreak>
): Observable<AdUiSignalingModuleOutputEvent> {
    val (events, adBreak) = windowAndAdBreak
    val adBreakPayload = AdBreakPayload(adBreak)
    val adSignals = events
        .ofType(AdEvent::class.java)
        .filter { it.adBreak == adBreak }
        .concatMap<AdUiSignalingModuleOutputEvent> { adEvent ->
            when (adEvent) {
                is AdEvent.AdStartedEvent -> Observable.just(AdUiSignalingModuleOutputEvent.AdStarted(adEvent.toAdPayload()))
                is AdEvent.AdEndedEvent -> Observable.just(AdUiSignalingModuleOutputEvent.AdEnded(adEvent.toAdPayload()))
                else -> Observable.empty()
            }
        }
    return adSignals
        .startWith(AdUiSignalingModuleOutputEvent.AdBreakStarted(adBreakPayload))
        .concatWith(Observable.just(AdUiSignalingModuleOutputEvent.AdBreakEnded(adBreakPayload)))
}

/**
 * Ads with a companion creative run an interactive unit over the video.
 */
private fun AdInfo.toAdPayload() = AdPayload(adBreak, ad, adIndexInBreak, isInteractive = ad.adCompanion != null)

/**
 * The client-side beacons an ad event fires: one output per tracking URL of the ad or break for
 * that event. Other events fire none.
 */
fun mapAdEventsToBeaconPayload(event: PlayerEvent2): Observable<ClientSideBeaconModuleOutputEvent> =
    when (event) {
        is AdEvent -> {
            val (urls, type) = event.ad.trackingUrls(event)
            Observable.fromIterable(urls.map { url ->
                ClientSideBeaconModuleOutputEvent.AdBeaconOutput(event, Beacon.AdBeacon(Request(Url(url)), type))
            })
        }
        is AdBreakEvent.AdBreakStartedEvent -> Observable.fromIterable(event.adBreak.events.impressions.map { url ->
            ClientSideBeaconModuleOutputEvent.AdBreakBeaconOutput(
                event, Beacon.AdBreakBeacon(Request(Url(url)), Beacon.AdBreakBeacon.AdBreakBeaconType.AD_BREAK_IMPRESSION)
            )
        })
        is AdBreakEvent.AdBreakEndedEvent -> Observable.fromIterable(event.adBreak.events.complete.map { url ->
            ClientSideBeaconModuleOutputEvent.AdBreakBeaconOutput(
                event, Beacon.AdBreakBeacon(Request(Url(url)), Beacon.AdBreakBeacon.AdBreakBeaconType.AD_BREAK_COMPLETE)
            )
        })
        else -> Observable.empty()
    }

private fun LinearAd.trackingUrls(event: AdEvent): Pair<List<String>, Beacon.AdBeacon.AdBeaconType> = when (event) {
    is AdEvent.AdStartedEvent -> events.impressions to Beacon.AdBeacon.AdBeaconType.AD_IMPRESSION
    is AdEvent.AdFirstQuartileEvent -> events.firstQuartiles to Beacon.AdBeacon.AdBeaconType.AD_FIRST_QUARTILE
    is AdEvent.AdMidpointEvent -> events.midpoints to Beacon.AdBeacon.AdBeaconType.AD_MIDPOINT
    is AdEvent.AdThirdQuartileEvent -> events.thirdQuartiles to Beacon.AdBeacon.AdBeaconType.AD_THIRD_QUARTILE
    is AdEvent.AdEndedEvent -> events.completes to Beacon.AdBeacon.AdBeaconType.AD_COMPLETE
    is AdEvent.AdClickEvent -> events.clickTrackings.orEmpty() to Beacon.AdBeacon.AdBeaconType.AD_CLICK_TRACKING
}

/**
 * Nielsen scan step. While playback runs, a playhead payload goes out at play, at each ad start
 * and end, and whenever the stream has moved on by the beacon interval since the last one. Ad
 * ends and content or stream ends add a complete payload, and exit a delete payload. Payloads
 * belong to the step that made them and are cleared on the next.
 */
fun computeNextNielsenState(
    beaconInterval: Duration,
    deviceInfo: NielsenPayload.NielsenDeviceInfo,
    contentMetadata: NielsenPayload.NielsenContentMetadata,
    state: ScanState,
    event: StreamEventProvider
): ScanState {
    val position = event.streamPosition
    fun payload(type: NielsenPayload.NielsenEventType, adState: AdInfo?) = NielsenPayload(
        position,
        type,
        Date(),
        deviceInfo,
        NielsenPayload.NielsenMetadata(
            contentMetadata,
            adState?.let { NielsenPayload.NielsenAdMetadata(it.ad.adId, it.adBreak.type) }
        )
    )

    val next = state.copy(payload = null, completePayload = null)
    return when (event) {
        is PlaybackEvent.Play -> next.copy(
            streamPosition = position,
            isPlaying = true,
            payload = payload(NielsenPayload.NielsenEventType.PLAYHEAD, state.adState)
        )
        is PlaybackEvent.Pause, is PlaybackEvent.Buffering -> next.copy(isPlaying = false)
        is AdEvent.AdStartedEvent -> next.copy(
            streamPosition = position,
            adState = event,
            payload = payload(NielsenPayload.NielsenEventType.PLAYHEAD, event)
        )
        is AdEvent.AdEndedEvent -> next.copy(
            streamPosition = position,
            adState = null,
            completePayload = payload(NielsenPayload.NielsenEventType.COMPLETE, event),
            payload = payload(NielsenPayload.NielsenEventType.PLAYHEAD, null)
        )
        is PlaybackEvent.ContentEnded, is PlaybackEvent.StreamEnded -> next.copy(
            isPlaying = false,
            completePayload = payload(NielsenPayload.NielsenEventType.COMPLETE, state.adState)
        )
        is PlaybackEvent.Exit -> next.copy(
            isPlaying = false,
            adState = null,
            completePayload = payload(NielsenPayload.NielsenEventType.DELETE, state.adState)
        )
        else -> {
            val intervalPassed = state.streamPosition < Instant(0L) ||
                position.durationSince(state.streamPosition) >= beaconInterval
            if (state.isPlaying && intervalPassed) {
                next.copy(
                    streamPosition = position,
                    payload = payload(NielsenPayload.NielsenEventType.PLAYHEAD, state.adState)
                )
            } else {
                next
            }
        }
    }
}

/**
 * The payloads of a Nielsen scan step: the complete or delete payload first, then the playhead.
 */
fun toPayloadObservable(state: ScanState): Observable<NielsenPayload> =
    Observable.fromIterable(listOfNotNull(state.completePayload, state.payload))

/**
 * The player's playhead positions, every heartbeatMs after initialDelayMs.
 */
fun PlayerApi.observePlayhead(heartbeatMs: Long, initialDelayMs: Long): Observable<MediaPosition> =
    seekBy(initialDelayMs, heartbeatMs, false)

/**
 * The position shown to the user: the latest value, from the cast session while casting.
 */
fun PositionProvider.getElapsedUi(): Long = getPositionMs(false)

/**
 * Stops the player and clears its media, before another item is loaded.
 */
fun resetPlayback(playbackControls: PlaybackControls) = playbackControls.stop(true)

/**
 * Reports a selected item to the listener; the index and scroll flag default to none.
 */
fun ComponentRenderer.ComponentListener.dispatchWithDefaults(
    sender: ComponentRenderer,
    item: Any?,
    index: Int? = null,
    hasScrolled: Boolean = false
) = onEvent(sender, item, index, hasScrolled)

/**
 * Parses a raw playback response; the JSON shape depends on the stream's SSAI provider.
 */
fun parsePlaybackResponse(response: String, provider: MetadataProvider): PlaybackResponse =
    StreamResponseParser.parseResponse(response, provider)
