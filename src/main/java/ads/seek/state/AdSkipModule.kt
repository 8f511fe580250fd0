/*
 * Enforces ad-break watching rules on VOD streams by turning coordinator seek requests and
 * ad-break start and end events into seek commands on one output subject. Once stream metadata
 * loads, the state is rebuilt from the stream's ad breaks and timeline entries. Each coordinator
 * event then goes through handleCoordinatorEvent, which records watched slots and decides whether
 * a seek is allowed, must first play an unwatched break, or should skip a break already watched.
 * startAdBreak stores the position to return to in state.seekTriggerCap, and the ad-break-ended
 * handler uses it once. Two more pipelines feed the output: chapter-end events paired with the
 * last WillSkipAroundStream, and player Seeked events paired with the module's own seek events.
 */
package ads.seek.state

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.AdBreakEvent
import ads.beacon.event.ChapterEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import ads.beacon.event.SeekToOutputEvent
import ads.timeline.TimelineEntry.AdBreakEntry
import ads.timeline.TimelineEntry.ChapterEntry
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import app.ads.timeline.createChapterBreakEvent
import app.ads.timeline.emitTo
import app.ads.timeline.flatMapAndSwitchOnLoadedMetadata
import app.ads.timeline.isAdBreakAtStart
import app.ads.timeline.isNotLive
import app.ads.timeline.isWithinBreakThreshold
import app.ads.timeline.wrapSnapshot
import app.playback.model.PlaybackActor
import app.playback.model.StreamType
import io.reactivex.rxkotlin.addTo
import util.rx.swapWithLatestFrom
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

private val TRIGGER_THRESHOLD = Duration(0.001)

/**
 * Each instance owns its state, subject and subscriptions, and release ends all of them.
 */
class AdSkipModule(coordinatorApi: CoordinatorApi, private val config: AdSkipModuleConfig) :
    OmsdkModule<AdSkipModuleOutputEvent> {
    // Mutable state shared by every handler below. It is replaced by a new object when VOD
    // metadata with stream info arrives, so watched slots recorded in the old object are not
    // carried over.
    private var state = AdBreakState()
    // Single output channel: the handlers, the chapter-end pipeline and the seek pipeline all emit
    // here, and two pipelines in init also read from it.
    private val moduleEventsPublisher = PublishSubject.create<AdSkipModuleOutputEvent>()
    private var disposables = CompositeDisposable()

    // Gives every created module the same config, while the coordinator is supplied on each call.
    class Factory(private val config: AdSkipModuleConfig) : OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<AdSkipModuleOutputEvent> =
            AdSkipModule(coordinatorApi, config)
    }

    // Exposes the PublishSubject as an Observable, so a subscriber gets only events emitted after
    // it subscribes.
    override val output: Observable<AdSkipModuleOutputEvent>
        get() = moduleEventsPublisher

    init {
        // Passes every output event to logModuleEvent until the module is released.
        moduleEventsPublisher
            .subscribe { logModuleEvent(it) }
            .addTo(disposables)

        coordinatorApi.moduleEvents
            .flatMapAndSwitchOnLoadedMetadata {
                when (it.streamType) {
                    // Gives an empty source, so no coordinator event is handled for a live stream.
                    StreamType.LIVE -> Observable.empty()
                    StreamType.VOD -> {
                        // Without stream info the previous state stays in place.
                        it.streamInfo?.let {
                            state = AdBreakState(
                                allAdBreaks = it.adBreaks,
                                adBreakTimelineEntries = it.entries.filterIsInstance<AdBreakEntry>(),
                                chapterTimelineEntries = it.entries.filterIsInstance<ChapterEntry>()
                            )
                        }
                        // Returns the coordinator stream itself, so from here on each coordinator
                        // event is fed to handleCoordinatorEvent.
                        coordinatorApi.moduleEvents
                    }
                }
            }
            .subscribe { it.handleCoordinatorEvent() }
            .addTo(disposables)

        val willSkipAroundStreamEvents =
            moduleEventsPublisher.ofType(AdSkipModuleOutputEvent.WillSkipAroundStream::class.java)
        // withLatestFrom drops chapter-end events until this module has emitted at least one
        // WillSkipAroundStream, then pairs each chapter end with the most recent one. Only pairs
        // passing isWithinBreakThreshold lead to a seek.
        coordinatorApi.moduleEvents
            .ofType(ChapterEvent.ChapterEndedEvent::class.java)
            .withLatestFrom(willSkipAroundStreamEvents,
                BiFunction { chapterEvent: ChapterEvent.ChapterEndedEvent, previousBreakEvent: AdSkipModuleOutputEvent.WillSkipAroundStream ->
                    createChapterBreakEvent(chapterEvent, previousBreakEvent)
                })
            .filter { isWithinBreakThreshold(it) }
            .subscribe { it.onChapterEndSeek() }
            .addTo(disposables)

        val pluginSeekEvents = moduleEventsPublisher.ofType(SeekToOutputEvent::class.java)
        val playerSeekedEvents = coordinatorApi.moduleEvents.ofType(PlaybackEvent.Seeked::class.java)
        // Pairs each player Seeked event with this module's own seek outputs, keeps only
        // DelayTriggerTimeCutoff results and re-emits their snapshots. Errors and completion are
        // forwarded as well, so a failure here terminates the output subject.
        playerSeekedEvents.swapWithLatestFrom(pluginSeekEvents)
            .ofType(DelayTriggerTimeCutoff::class.java)
            .map { it.wrapSnapshot() }
            .subscribe(
                { moduleEventsPublisher.onNext(it) },
                { moduleEventsPublisher.onError(it) },
                { moduleEventsPublisher.onComplete() }
            )
            .addTo(disposables)
    }

    // Only seek requests and ad-break start and end events change state or emit; every other event
    // falls through to Unit.
    fun PlayerEvent2.handleCoordinatorEvent() {
        when (this) {
            is PlaybackEvent.SeekRequest -> {
                // User seeks are checked against unwatched breaks, while seeks from any other
                // initiator are redirected only when they land exactly on a break offset.
                when (this.seekInitiator) {
                    PlaybackActor.USER -> {
                        val streamPosition = streamEventData.streamPosition
                        // The interval is half-open: a break at 300 lasting 30 covers positions
                        // from 300 up to, but not including, 330.
                        val isPositionInBreak =
                            state.allAdBreaks.any { adBreak ->
                                streamPosition >= adBreak.timeOffset && streamPosition < adBreak.timeOffset + adBreak.duration
                            }

                        // seeks made while the stream position is inside an ad break are ignored
                        if (!isPositionInBreak) {
                            // A seek to zero goes to the first chapter's trigger time rather than
                            // to 0, and it needs at least one chapter entry or the indexing
                            // throws.
                            if (seekDestination == Instant(0.0)) {
                                seekTo(
                                    seekToPosition = state.chapterTimelineEntries[0].triggerTime,
                                    reason = SeekReason.ALLOW
                                )
                            } else if (streamEventData.time.streamPosition > seekDestination) {
                                // A backward seek, where the current position is past the
                                // destination, is always allowed.
                                seekTo(
                                    seekToPosition = seekDestination,
                                    reason = SeekReason.ALLOW
                                )
                            } else {
                                // Once as many break ids are watched as there are breaks, or when
                                // there are no breaks, any forward seek passes.
                                if (state.watchedAdBreakIds.size == state.allAdBreaks.size || state.allAdBreaks.isEmpty()) {
                                    seekTo(
                                        seekToPosition = seekDestination,
                                        reason = SeekReason.ALLOW
                                    )
                                } else {
                                    // Keeps unwatched breaks that start strictly after the current
                                    // position and at or before the destination. From 100 to 500
                                    // with breaks at 0, 300 and 600, only 300 qualifies. indexOf
                                    // returns the first equal break, so equal breaks share a slot
                                    // index.
                                    val adBreaksBetweenSeek = state.allAdBreaks
                                        .filter { adBreak ->
                                            !state.watchedSlots.contains(state.allAdBreaks.indexOf(adBreak))
                                                    && (adBreak.timeOffset > streamPosition)
                                                    && adBreak.timeOffset <= seekDestination
                                        }

                                    when {
                                        adBreaksBetweenSeek.isNotEmpty() -> {
                                            // Prerolls never block a forward seek. The rest split
                                            // into breaks where isNotLive is true (first) and the
                                            // others (second).
                                            adBreaksBetweenSeek
                                                .filter { it.type != AdBreak.BreakType.PREROLL }
                                                .partition { it.isNotLive() }
                                                .run {
                                                    when {
                                                        // An unwatched postroll in range takes precedence
                                                        // over midrolls.
                                                        first.any { adBreak -> adBreak.type == AdBreak.BreakType.POSTROLL } ->
                                                            startAdBreak(
                                                                first.first { adBreak -> adBreak.type == AdBreak.BreakType.POSTROLL },
                                                                seekStopPosition = seekDestination
                                                            )
                                                        first.isNotEmpty() -> {
                                                            // With alwaysShowFirstUnwatched, the break from
                                                            // nextUnwatchedMidroll is played even if it lies
                                                            // outside the seek range. Otherwise, or when that
                                                            // returns null, the first in-range break in list
                                                            // order is played.
                                                            val ctaSeekSlot =
                                                                if (config.alwaysShowFirstUnwatched) nextUnwatchedMidroll(state) else null
                                                            // No start position is passed, so startAdBreak
                                                            // either forces the player into the break or, for a
                                                            // break at the start, passes it through
                                                            // seekToAdBreak. In both cases the destination is
                                                            // used as the stop position.
                                                            startAdBreak(ctaSeekSlot
                                                                ?: first.first(), seekStopPosition = seekDestination)
                                                        }
                                                        // Breaks in second are not played: seekToAdBreak
                                                        // reports the slot as EmptyAdBreakCouldHavePlayed
                                                        // and lets the seek through with ALLOW.
                                                        second.isNotEmpty() -> seekToAdBreak(second.first(), null, seekDestination)
                                                        else -> {
                                                            // Reached only when every in-range break was a
                                                            // preroll.
                                                            seekTo(
                                                                seekToPosition = seekDestination,
                                                                reason = SeekReason.ALLOW
                                                            )
                                                        }
                                                    }
                                                }
                                        }
                                        else -> seekTo(
                                            seekToPosition = seekDestination,
                                            reason = SeekReason.ALLOW
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // The break whose offset exactly equals the destination.
                        val targetAdBreak = state.allAdBreaks.firstOrNull { it.timeOffset == seekDestination }
                        // When no break sits exactly at the destination, or the option is off, a
                        // non-user seek passes unchanged.
                        if (targetAdBreak != null && config.alwaysShowFirstUnwatched) {
                            // An unwatched postroll at or before the destination takes precedence;
                            // otherwise the next unwatched midroll is used.
                            val earliestUnwatched = state.allAdBreaks.firstOrNull {
                                it.type == AdBreak.BreakType.POSTROLL
                                        && seekDestination >= it.timeOffset
                                        && !state.watchedSlots.contains(state.allAdBreaks.indexOf(it))
                            } ?: nextUnwatchedMidroll(state)
                            when {
                                // With nothing left to watch, or when the target is itself that
                                // break, the seek goes through as requested.
                                earliestUnwatched == null || targetAdBreak == earliestUnwatched -> {
                                    seekTo(seekDestination, SeekReason.ALLOW)
                                }
                                else -> {
                                    // AdBreakEndedEvent marks this slot watched instead of the break
                                    // actually played, unless an AdBreakWillStart overwrites
                                    // pendingSlotIndex first.
                                    state.pendingSlotIndex = state.allAdBreaks.indexOf(targetAdBreak)
                                    // After the played break, the return point is the chapter
                                    // start following the target break (nextChapterStart), not the
                                    // seek destination itself.
                                    startAdBreak(earliestUnwatched, seekStopPosition = targetAdBreak.nextChapterStart(state))
                                }
                            }
                        } else {
                            seekTo(seekDestination, SeekReason.ALLOW)
                        }
                    }
                }
            }
            is AdBreakEvent.AdBreakWillStartEvent -> {
                // Recorded so that the following AdBreakEndedEvent credits this slot.
                state.pendingSlotIndex = this.data.adBreakIndex

                // The chapter start after this break, used as the skip's cap or as the return
                // point after a redirect.
                val triggerTimeCapForSlot = this.data.adBreak.nextChapterStart(state)

                val slotIsConsideredWatched =
                    state.watchedSlots.contains(this.data.adBreakIndex)

                // Null when nextUnwatchedMidroll finds no break, which disables the redirect
                // branch.
                val nextSlot = nextUnwatchedMidroll(state)

                // If neither case holds, nothing is emitted. The skip event emitted here is what
                // the chapter-end pipeline in init pairs with.
                when {
                    // a slot that was already watched is skipped
                    slotIsConsideredWatched -> AdSkipModuleOutputEvent.WillSkipAroundStream(
                        this.data.adBreak.timeOffset.targetChapterStart(state.chapterTimelineEntries),
                        triggerTimeCapForSlot,
                        null,
                        SeekReason.SKIP
                    ).emitTo(moduleEventsPublisher)
                    // play the first unwatched midroll instead of this break
                    config.alwaysShowFirstUnwatched
                            && !isAdBreakAtStart(this.data.adBreak)
                            && this.data.adBreak.type != AdBreak.BreakType.POSTROLL
                            && nextSlot?.breakId != this.data.adBreak.breakId
                            && nextSlot != null -> {
                        // A start position is passed, so startAdBreak either announces a
                        // WATCH_DIFFERENT skip or, for a break at the start, seeks with SKIP. In
                        // the first case it keeps triggerTimeCapForSlot as the return point.
                        startAdBreak(
                            nextSlot,
                            this.data.adBreak.timeOffset.targetChapterStart(state.chapterTimelineEntries),
                            seekStopPosition = triggerTimeCapForSlot
                        )
                    }
                }
            }
            is AdBreakEvent.AdBreakEndedEvent -> {
                // The pending index takes precedence over this break's own index, so a redirected
                // break credits the slot that was targeted.
                state.watchedSlots += (state.pendingSlotIndex ?: state.allAdBreaks.indexOf(
                    this.data.adBreak
                ))
                state.pendingSlotIndex = null
                state.watchedAdBreakIds += this.data.adBreak.breakId
                // A stored return point is used once: it is emitted as SeekToReturn and then
                // cleared, so later breaks do not reuse it.
                state.seekTriggerCap?.let {
                    seekTo(it, SeekReason.RETURN)
                    state.seekTriggerCap = null
                }
                state.toString()
            }
            else -> Unit
        }
    }

    // Passes the COMPLETE chapter action and this instant to findSeekTarget, and the result is
    // used as a skip's start position.
    private fun Instant.targetChapterStart(chapterTimelineEntries: List<ChapterEntry>) =
        findSeekTarget(
            ChapterEntry.ChapterAction.COMPLETE,
            this,
            chapterTimelineEntries
        )

    // Sends the position, reason and cap built from a chapter-end pairing through seekTo.
    private fun SeekOnChapterEndState.onChapterEndSeek() =
        seekTo(positionToSeekTo, seekReason, triggerTimeCapForSeek)

    // Never seeks into the break itself. It reports the break's slot index (-1 if the break is not
    // in the list) as EmptyAdBreakCouldHavePlayed, then seeks to seekStopPosition with ALLOW when
    // no start was given and SKIP otherwise.
    fun seekToAdBreak(
        adBreak: AdBreak,
        adBreakSeekStart: Instant?,
        seekStopPosition: Instant
    ) {
        val slot = AdSkipModuleOutputEvent.EmptyAdBreakCouldHavePlayed(state.allAdBreaks.indexOf(adBreak))
        slot.emitTo(moduleEventsPublisher)

        val skipReason = when (adBreakSeekStart) {
            null -> SeekReason.ALLOW
            else -> SeekReason.SKIP
        }
        seekTo(
            seekToPosition = seekStopPosition,
            reason = skipReason
        )
    }

    // Has three outcomes. A break at the start is handled by seekToAdBreak. Without a start
    // position the player is forced into the break. With a start position, a WATCH_DIFFERENT skip
    // is announced. The last two store seekStopPosition for AdBreakEndedEvent to return to.
    fun startAdBreak(
        adBreak: AdBreak,
        seekStartPosition: Instant? = null,
        seekStopPosition: Instant
    ) {
        when {
            isAdBreakAtStart(adBreak) -> {
                seekToAdBreak(adBreak, seekStartPosition, seekStopPosition)
            }

            seekStartPosition == null -> {
                // force seek to position
                val startEntry = state.adBreakTimelineEntries
                    .filter {
                        it.adBreakIndex == state.allAdBreaks.indexOf(adBreak)
                                && it.action == AdBreakEntry.AdBreakAction.START
                    }
                // Needs START and COMPLETE timeline entries for this break's index, and [0] throws
                // if either is missing. Example: START at 300, COMPLETE at 330 and stop 500 emit
                // SeekToForceWatchAdBreak(300, cap 330), and the ended event later emits
                // SeekToReturn(500).
                val position = startEntry[0].triggerTime
                val rewindPosition = state.adBreakTimelineEntries
                    .filter {
                        it.adBreakIndex == state.allAdBreaks.indexOf(adBreak)
                                && it.action == AdBreakEntry.AdBreakAction.COMPLETE
                    }[0].triggerTime

                seekTo(
                    seekToPosition = position,
                    reason = SeekReason.FORCE_WATCH,
                    cap = rewindPosition
                )
                state.seekTriggerCap = seekStopPosition
            }
            else -> {
                // Emitted directly rather than through seekTo, carrying the break's start position
                // and completion cap taken from the state.
                val ctaSeek = AdSkipModuleOutputEvent.WillSkipAroundStream(
                    seekStartPosition,
                    adBreak.startPosition(state),
                    adBreak.completeTriggerTimeCap(state),
                    SeekReason.WATCH_DIFFERENT
                )
                ctaSeek.emitTo(moduleEventsPublisher)
                state.seekTriggerCap = seekStopPosition
            }
        }
    }

    fun seekTo(
        seekToPosition: Instant,
        reason: SeekReason,
        cap: Instant? = null
    ) {
        // The when has no else, so these five cases cover every SeekReason. Only FORCE_WATCH and
        // WATCH_DIFFERENT carry the cap; the other reasons drop it.
        val seekAction = when (reason) {
            SeekReason.FORCE_WATCH -> AdSkipModuleOutputEvent.SeekToForceWatchAdBreak(
                seekToPosition,
                cap
            )
            SeekReason.WATCH_DIFFERENT -> AdSkipModuleOutputEvent.SeekToWatchDifferentAdBreak(
                seekToPosition,
                cap
            )
            SeekReason.RETURN -> AdSkipModuleOutputEvent.SeekToReturn(seekToPosition)
            SeekReason.SKIP -> AdSkipModuleOutputEvent.SeekToSkipAdBreak(seekToPosition)
            SeekReason.ALLOW -> AdSkipModuleOutputEvent.SeekToAllowed(seekToPosition)
        }
        seekAction.emitTo(moduleEventsPublisher)
    }

    override fun release() {
        // Completing first lets downstream observers see onComplete before the init subscriptions
        // are disposed. A completed PublishSubject delivers no further events.
        moduleEventsPublisher.onComplete()
        disposables.dispose()
    }

    companion object {
        /**
         * The text starts with the event's simple class name.
         */
        fun logModuleEvent(seekAction: AdSkipModuleOutputEvent) {
            // Only events with a trigger time cap add their trigger time cap to the text.
            val cap = if (seekAction is HasTriggerTimeCap) "TriggerTimeCap: ${seekAction.triggerTimeCap}" else null
            "${seekAction::class.simpleName} ${cap ?: ""}"
        }
    }
}
