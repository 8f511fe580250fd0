/*
 * Turns a stream of player and ad events into tracking output events for a single ad break. A scan
 * folds each input into an AdBreakMode plus the events that step produced. It starts from Initial
 * and stops after the first Done. Separately, inputs that carry ad info feed a heartbeat, from the
 * first such input until Done, which builds PROGRESS events from the latest mode and ad state. The
 * transition events are flattened in order and merged with the PROGRESS events into the returned
 * stream.
 */
package ads.coordinator.progress

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdEvent
import ads.beacon.event.AdInfo
import ads.beacon.event.AdPosition
import ads.beacon.event.PlayerEvent2 as Image
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent
import ads.beacon.event.PositionProvider
import ads.beacon.event.StreamEventProvider
import ads.tracking.listeners.EventsModule.ModuleOutputEvent
import ads.tracking.events.AdTrackingEvent.TrackingEvent.BUFFER_START
import ads.tracking.events.AdTrackingEvent.TrackingEvent.BUFFER_STOP
import ads.tracking.events.AdTrackingEvent.TrackingEvent.COMPLETE
import ads.tracking.events.AdTrackingEvent.TrackingEvent.PAUSE_START
import ads.tracking.events.AdTrackingEvent.TrackingEvent.PAUSE_STOP
import ads.tracking.events.AdTrackingEvent.TrackingEvent.PROGRESS
import ads.tracking.events.AdTrackingEvent.TrackingEvent.RESUME
import ads.tracking.events.AdTrackingEvent.TrackingEvent.START
import ads.tracking.events.AdTrackingEvent.TrackingEvent.STOP
import ads.vast.common.Duration
import ads.vast.common.Result2
import ads.vast.common.SchedulerProvider
import player.analytics.events.StreamEventMapper
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.NoWhenBranchMatchedException
import util.rx.observableOf
import util.rx.swapWithLatestFrom
import util.rx.toInterval
import util.rx.toOptionalResult

/**
 * The returned stream ends only when both merged sources end. If no input ever carries ad info,
 * the heartbeat never starts and only transition events appear.
 */
fun createAdEventStream(
    inputEvents: Observable<Image>,
    progressHeartbeatStep: Duration,
    mapper: StreamEventMapper,
    schedulerProvider: SchedulerProvider
): Observable<ModuleOutputEvent> {
    // scan emits initialState before any input, so modes starts with Initial. The predicate form
    // of takeUntil passes the first Done pair through before completing, so its STOP or break
    // COMPLETE events still reach the output.
    val modesToOutputEvents = inputEvents
        .scan(initialState) { lastState, inputEvent ->
            reduceModeState(
                mapper,
                lastState,
                inputEvent
            )
        }
        .takeUntil(::isDoneMode)
    // modes is not shared, so each of its subscribers below (the heartbeat's combineLatest and the
    // takeUntil) runs its own scan over inputEvents.
    val modes = modesToOutputEvents.map(::extractMode)

    // Keeping only events that are both StreamEventProvider and PlayerEvent is what lets
    // toProgressEvent cast to those two types.
    val optionalAdStates = inputEvents.filter(::isCoordinatorEvent).map(::toOptionalAdState)
    // ofType keeps Success results only, dropping events without ad info, and
    // SuccessValueExtractor recovers the Pair built in toOptionalAdState.
    val adStateObservable = optionalAdStates.ofType(Result2.Success::class.java)
        .map(SuccessValueExtractor<Image, AdInfo>())

    // take(1) starts the heartbeat once, on the first ad state. Later ad states reach it through
    // its own subscription inside startProgressHeartbeat, and it stops when modes emits Done.
    val progressEvents = adStateObservable.take(1).flatMap { currentAdState ->
        startProgressHeartbeat(
            progressHeartbeatStep,
            schedulerProvider,
            modes,
            adStateObservable,
            currentAdState
        )
    }
        .takeUntil(modes.ofType(AdBreakMode.Done::class.java))
        .map { toProgressEvent(mapper, it) }

    // concatMap emits each step's events in order and finishes one step's events before the next;
    // mergeWith interleaves PROGRESS events as they arrive.
    return modesToOutputEvents
        .concatMap(Pair<AdBreakMode, Observable<ModuleOutputEvent>>::extractOutputEvents)
        .mergeWith(
            progressEvents
        )
}

/**
 * Seed for the scan: Initial with no events, so the first emitted pair adds no output.
 */
private val initialState: Pair<AdBreakMode, Observable<ModuleOutputEvent>> =
    AdBreakMode.Initial to Observable.empty<ModuleOutputEvent>()

/**
 * Pure transition: from the previous mode and one input it returns the next mode and that step's
 * events. Only the mode of lastState is read, because its events were already emitted downstream.
 */
private fun reduceModeState(
    mapper: StreamEventMapper,
    lastState: Pair<AdBreakMode, Observable<ModuleOutputEvent>>,
    inputEvent: Image,
): Pair<AdBreakMode, Observable<ModuleOutputEvent>> {
    val (currentMode, _) = lastState

    return when {
        // An Exit inside an ad ends the break from any mode with STOP; the last argument is false
        // only when the mode was Ready.
        inputEvent is PlaybackEvent.Exit && inputEvent.timelineContext is AdPosition.InAd -> {
            AdBreakMode.Done to observableOf(
                mapper.buildEvent(
                    STOP,
                    inputEvent,
                    inputEvent.streamContext,
                    inputEvent.timelineContext as AdInfo,
                    currentMode !is AdBreakMode.Ready
                )
            )
        }
        // Initial waits for evidence that a break is under way; any other input keeps Initial with
        // no events.
        currentMode is AdBreakMode.Initial -> {
            when {
                // An explicit break start moves to Ready with only the break START; no ad START is
                // emitted here.
                inputEvent is AdBreakEvent.AdBreakStartedEvent -> {
                    AdBreakMode.Ready to observableOf(
                        mapper.buildAdBreakEvent(
                            ads.tracking.events.AdBreakEvent.BreakState2.START,
                            inputEvent
                        )
                    )
                }
                // Play inside an ad counts as both the break start and the ad START, in that
                // order.
                inputEvent is PlaybackEvent.Play && inputEvent.timelineContext is AdPosition.InAd -> {
                    AdBreakMode.Ready to Observable.just(
                        mapper.buildAdBreakStartEvent(
                            inputEvent,
                            inputEvent.timelineContext as AdInfo
                        ),
                        mapper.buildEvent(
                            START,
                            inputEvent,
                            inputEvent.streamContext,
                            inputEvent.timelineContext as AdInfo
                        )
                    )
                }
                // Any other playback event positioned inside an ad, such as joining mid-break, is
                // checked against the break's time offset.
                inputEvent is PlaybackEvent
                        && inputEvent is PositionProvider
                        && (inputEvent as PositionProvider).position is AdPosition.InAd -> {
                    val adInfo = (inputEvent as PositionProvider).position as? AdPosition.InAd

                    // Example: timeOffset 30s and streamPosition 45s gives 30 < 45, so break start
                    // and START are emitted and the event is then resolved. A Pause gives Paused
                    // with PAUSE_START after START. A position of 30s or less keeps Initial.
                    if(adInfo!= null && adInfo.adBreak.timeOffset < (inputEvent as PlaybackEvent).streamContext.streamPosition) {
                        val (nextMode, nextEvents) = resolveTransition(inputEvent, mapper)

                        // concatWith keeps break start and START ahead of whatever
                        // resolveTransition produced.
                        nextMode to Observable.just(
                            mapper.buildAdBreakStartEvent(inputEvent, adInfo),
                            mapper.buildEvent(
                                START,
                                inputEvent,
                                inputEvent.streamContext,
                                adInfo
                            )
                        )
                                .concatWith(nextEvents)
                    } else {
                        AdBreakMode.Initial to Observable.empty()
                    }
                }
                else -> {
                    AdBreakMode.Initial to Observable.empty()
                }
            }
        }
        // Ready delegates to resolveTransition, the same logic used for the mid-break join above.
        currentMode is AdBreakMode.Ready -> {
            resolveTransition(inputEvent, mapper)
        }
        // Paused leaves only on Play inside an ad, emitting PAUSE_STOP then RESUME. Every other
        // input, including Buffering, keeps Paused silently.
        currentMode is AdBreakMode.Paused -> {
            when {
                inputEvent is PlaybackEvent.Play
                        && inputEvent.timelineContext is AdPosition.InAd -> {
                    AdBreakMode.Ready to Observable.just(
                        mapper.buildEvent(
                            PAUSE_STOP,
                            inputEvent,
                            inputEvent.streamContext,
                            inputEvent.timelineContext as AdInfo,
                            false
                        ),
                        mapper.buildEvent(
                            RESUME,
                            inputEvent,
                            inputEvent.streamContext,
                            inputEvent.timelineContext as AdInfo,
                            false
                        )
                    )
                }
                else -> {
                    AdBreakMode.Paused to Observable.empty()
                }
            }
        }
        // A Buffered event inside an ad moves to Paused, not Ready. Entering Buffering already
        // emitted PAUSE_START, so a later Play is what emits PAUSE_STOP and RESUME.
        currentMode is AdBreakMode.Buffering -> {
            when {
                inputEvent is PlaybackEvent.Buffered
                        && inputEvent.timelineContext is AdPosition.InAd -> {
                    AdBreakMode.Paused to observableOf(
                        mapper.buildEvent(
                            BUFFER_STOP,
                            inputEvent,
                            inputEvent.streamContext,
                            inputEvent.timelineContext as AdInfo,
                            true
                        )
                    )
                }
                else -> {
                    AdBreakMode.Buffering to Observable.empty()
                }
            }
        }
        // Done absorbs input, though takeUntil has already completed the scan at the first Done.
        currentMode is AdBreakMode.Done -> {
            AdBreakMode.Done to Observable.empty()
        }
        else -> {
            // Reached only if AdBreakMode gains a subtype not handled above.
            throw NoWhenBranchMatchedException()
        }
    }
}

private fun isDoneMode(modeAndOutputEvents: Pair<AdBreakMode, Observable<ModuleOutputEvent>>) =
    modeAndOutputEvents.first == AdBreakMode.Done

private fun extractMode(modeToOutputEvents: Pair<AdBreakMode, Observable<ModuleOutputEvent>>) =
    modeToOutputEvents.first

private fun Pair<*, Observable<ModuleOutputEvent>>.extractOutputEvents() = this.second

private fun isCoordinatorEvent(event: Image) =
    event is StreamEventProvider && event is PlayerEvent

/**
 * Pairs the event with its ad info. An AdEvent is cast to AdInfo itself. A PositionProvider
 * contributes its position when that is AdInfo. Anything else gives null, which toOptionalResult
 * wraps.
 */
private fun toOptionalAdState(event: Image): Result2<Pair<Image, AdInfo>> {
    val value = when (event) {
        is AdEvent -> {
            event to event as AdInfo
        }
        is PositionProvider -> {
            if ((event as PositionProvider).position is AdInfo) {
                event to (event as PositionProvider).position as AdInfo
            } else {
                null
            }
        }
        else -> {
            null
        }
    }

    return value.toOptionalResult()
}

/**
 * heartbeatStep.toInterval on the computation2 scheduler supplies ticks, and startWith(0L) adds
 * one immediately. combineLatest pairs the latest mode with the latest ad state. Seeding ad states
 * with currentAdState lets a pair form as soon as modes emits, without waiting for another ad
 * event. swapWithLatestFrom joins the ticks with these pairs, and its items are the mode/state
 * pairs that toProgressEvent reads.
 */
private fun startProgressHeartbeat(
    heartbeatStep: Duration,
    schedulerProvider: SchedulerProvider,
    adBreakModeObservable: Observable<AdBreakMode>,
    adStateObservable: Observable<Pair<Image, AdInfo>>,
    currentAdState: Pair<Image, AdInfo>
) = heartbeatStep.toInterval(schedulerProvider.computation2())
    .startWith(0L)
    .let { heartbeats ->
        Observable.combineLatest(
            adBreakModeObservable,
            adStateObservable.startWith(currentAdState),
            BiFunction<AdBreakMode, Pair<Image, AdInfo>, Pair<AdBreakMode, Pair<Image, AdInfo>>> { breakMode, adState ->
                breakMode to adState
            })
            .let { adBreakModeAndState ->
                heartbeats.swapWithLatestFrom(
                    adBreakModeAndState
                )
            }
    }

/**
 * The casts hold because of the isCoordinatorEvent filter upstream. As with STOP, the last
 * argument is false only while the mode was Ready.
 */
private fun toProgressEvent(
    mapper: StreamEventMapper,
    adBreakModeAndState: Pair<AdBreakMode, Pair<Image, AdInfo>>
): ModuleOutputEvent {
    val (modeWhenTriggered, adStateWhenTriggered) = adBreakModeAndState
    val (event, adState) = adStateWhenTriggered
    return mapper.buildEvent(
        PROGRESS,
        event as PlayerEvent,
        (event as StreamEventProvider).streamContext,
        adState,
        modeWhenTriggered !is AdBreakMode.Ready
    )
}

/**
 * Handles input while a break is under way. Pause or Buffering inside an ad move to Paused or
 * Buffering. A break end moves to Done with break COMPLETE. Ad start and end emit ad START and
 * COMPLETE. Any other input settles on Ready with no events.
 */
private fun resolveTransition(
    event: Image,
    mapper: StreamEventMapper
): Pair<AdBreakMode, Observable<ModuleOutputEvent>> = when {
    event is PlaybackEvent && (event as? PositionProvider)?.position is AdPosition.InAd -> {
        val adPos = (event as? PositionProvider)?.position as AdPosition.InAd
        when (event) {
            is PlaybackEvent.Pause -> {
                AdBreakMode.Paused to observableOf(
                    mapper.buildEvent(
                        PAUSE_START,
                        event,
                        event.streamContext,
                        adPos,
                        true
                    )
                )
            }
            is PlaybackEvent.Buffering -> {
                // Buffering is reported as BUFFER_START then PAUSE_START, so leaving the pause
                // later pairs it with PAUSE_STOP.
                AdBreakMode.Buffering to Observable.just(
                    mapper.buildEvent(
                        BUFFER_START,
                        event,
                        event.streamContext,
                        adPos,
                        false
                    ),
                    mapper.buildEvent(
                        PAUSE_START,
                        event,
                        event.streamContext,
                        adPos,
                        true
                    )
                )
            }
            else -> {
                AdBreakMode.Ready to Observable.empty()
            }
        }
    }
    event is AdBreakEvent.AdBreakEndedEvent -> {
        AdBreakMode.Done to observableOf(
            mapper.buildAdBreakEvent(
                ads.tracking.events.AdBreakEvent.BreakState2.COMPLETE,
                event
            )
        )
    }
    event is AdEvent.AdStartedEvent -> {
        AdBreakMode.Ready to observableOf(
            mapper.buildAdEventFromAdState(
                START,
                event
            )
        )
    }
    event is AdEvent.AdEndedEvent -> {
        AdBreakMode.Ready to observableOf(
            mapper.buildAdEventFromAdState(
                COMPLETE,
                event
            )
        )
    }
    else -> {
        AdBreakMode.Ready to Observable.empty()
    }
}
