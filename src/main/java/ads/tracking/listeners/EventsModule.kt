/*
 * Turns the coordinator's module events into listener-facing output events and delivers them. The
 * init block builds four Rx chains from coordinatorApi. One handles content startup on each loaded
 * init-stream event. One maps module and log events and keeps only successful results. One emits
 * pause-ad start and stop events paired with shown timestamps. One handles stream state reduced
 * with scan for each loaded metadata event. Their merge feeds moduleEventsPublisher, which is both
 * the public output and the source of a second subscription that routes each event by subtype in
 * dispatchEvent to one method of config.listener. release completes the subject and then disposes
 * both subscriptions.
 */
package ads.tracking.listeners

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.LoadedInitStreamData as LoadedInitStreamDataEvent
import ads.beacon.event.LoadedMetadataEvent
import ads.beacon.event.LogEvent
import ads.beacon.event.PauseAdEvent
import ads.coordinator.progress.MetaState
import ads.tracking.events.AdBeaconEvent
import ads.tracking.events.AdBreakEvent as AdBreakEventBase
import ads.tracking.events.AdBreakEvent.BreakState2 as BreakState
import ads.tracking.events.AdTrackingEvent.TrackingEvent
import ads.tracking.events.BeaconEvent.BeaconStatus
import ads.tracking.events.PlaybackEvent.StreamType2
import ads.tracking.events.PlaybackProgressEvent.ClosedCaptionSettings
import ads.tracking.events.PlaybackProgressEvent.ProgressEventType as ClosedCaptionState
import ads.tracking.events.PlayerEvent.LogLevel
import ads.tracking.events.PlayerEvent.PlayerEventName
import ads.tracking.events.PlayerEvent.PlayerEventScope
import ads.tracking.events.PlayerEvent.PlayerMessageType
import ads.tracking.events.StreamRequestEvent.StreamRequestType
import ads.tracking.events.VideoPlaybackEvent.VideoState2 as VideoState
import ads.tracking.events.AdTrackingEvent
import ads.tracking.events.PlaybackEvent as PlaybackEventBase
import ads.tracking.events.PlaybackProgressEvent
import ads.tracking.events.PlayerEvent as PlayerEventBase
import ads.tracking.events.StreamRequestEvent
import ads.tracking.events.VideoBeaconEvent
import ads.tracking.events.VideoPlaybackEvent
import ads.vast.common.Dimensions
import ads.vast.common.Duration
import ads.vast.common.Result2
import ads.vast.common.SchedulerProvider
import app.ads.timeline.getOutputPublisher
import app.ads.timeline.hasOutputPublisher
import app.ads.timeline.mapPlayerEvent
import app.ads.timeline.mapStartEvent
import app.ads.timeline.mapStopEvent
import app.ads.timeline.reduceState
import app.ads.timeline.switchOnLoadedMetadata
import app.ads.timeline.switchToOutputOnPlaybackRequest
import app.ads.timeline.timestampOf
import app.ads.model.Beacon.AdBeacon
import app.ads.model.Beacon.AdBreakBeacon
import app.ads.model.Beacon.VideoViewBeacon
import app.playback.model.PlaybackTrigger as PlaybackStartType
import app.playback.model.SessionMarker
import app.playback.startup.OutputEventMapper
import app.playback.startup.PlaybackStartupTransformer
import app.playback.startup.SystemClockMillis
import app.playback.startup.UtcTimeMillis
import io.reactivex.rxkotlin.addTo
import app.rx.pairWithLatestFrom as pairWithLatest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import player.analytics.events.BeaconEventMapper
import player.analytics.events.ContentEventMapper
import player.analytics.events.ErrorEventMapper
import player.analytics.events.PauseEventMapper
import player.analytics.events.StreamEventMapper
import player.analytics.events.StreamStartEventMapper
import ads.tracking.events.AdBreakBeaconEvent as AdBreakBeaconEventBase

/**
 * Events module is responsible for the following:
 * a) maps Playback module events into partner events
 * b) populates all events with the metadata they need (stream state, ...)
 * c) dispatches these events to the appropriate listeners
 */
class EventsModule internal constructor(
    private val config: ListenerBinding,
    coordinatorApi: CoordinatorApi
) : OmsdkModule<EventsModule.ModuleOutputEvent> {

    /**
     * Hot subject shared by both ends of the module: the merged chain in init pushes into it, and
     * output and dispatchEvent read from it. Kotlin runs property initializers and init blocks in
     * textual order, so this and the fields below must stay above init, which uses them.
     */
    private val moduleEventsPublisher = PublishSubject.create<ModuleOutputEvent>()

    /**
     * Returns the subject itself typed as Observable, so outside subscribers receive the same
     * events as the listener, plus any onError forwarded from init and the onComplete sent by
     * release or by the merged chain.
     */
    override val output: Observable<ModuleOutputEvent>
        get() = moduleEventsPublisher

    /**
     * Holds the two subscriptions made in init; once release disposes them, nothing further flows
     * into the subject or out to the listener.
     */
    private val disposables = CompositeDisposable()
    /**
     * Listener read once from config at construction; dispatchEvent calls exactly one of its nine
     * methods per event.
     */
    private val eventEmitter = config.listener

    /**
     * Root of every event this module emits. Each subclass also implements one listener-facing
     * event interface, and all but PlayerEvent implement PlaybackEventBase by delegating to
     * eventStreamSchema. These are plain classes, so without their hand-written equals and
     * hashCode two events with the same values would not compare equal.
     */
    sealed class ModuleOutputEvent : SessionMarker {

        /**
         * Stream request event routed to onStreamRequestEvent; it is the only subtype without an
         * eventStreamSchema, so it carries no playback positions.
         */
        class PlayerEvent(
            override val action: StreamRequestType,
            override val videoId: String,
            override val streamType: StreamType2,
            override val playbackId: String
        ) : ModuleOutputEvent(), StreamRequestEvent {
            /**
             * Always null, so source is always null. In equals and hashCode this field
             * compares equal and contributes 0.
             */
            private val playbackStartType: PlaybackStartType? = null

            override val source: PlaybackStartType?
                get() = playbackStartType

            /**
             * Value equality over all five fields, checked in the same order hashCode folds them;
             * the is check makes instances of any other ModuleOutputEvent subclass unequal to it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlayerEvent) return false

                if (action != other.action) return false
                if (videoId != other.videoId) return false
                if (streamType != other.streamType) return false
                if (playbackStartType != other.playbackStartType) return false
                if (playbackId != other.playbackId) return false

                return true
            }

            /**
             * Folds each field as result = 31 * result + hash. With field hashes 1, 2, 3, 0 and 5
             * this gives 1, 33, 1026, 31806 and 985991. Int overflow on long folds wraps around
             * without error.
             */
            override fun hashCode(): Int {
                var result = action.hashCode()
                result = 31 * result + videoId.hashCode()
                result = 31 * result + streamType.hashCode()
                result = 31 * result + (playbackStartType?.hashCode() ?: 0)
                result = 31 * result + playbackId.hashCode()
                return result
            }

            /**
             * Prints e.g. Player(action=A, videoId=v1, streamType=T, playbackStartType=null,
             * playbackId=p1), with the last bracket closing it.
             */
            override fun toString(): String {
                return buildString {
                    append("Player(action=")
                    append(action)
                    append(", videoId=")
                    append(videoId)
                    append(", streamType=")
                    append(streamType)
                    append(", playbackStartType=")
                    append(playbackStartType)
                    append(", playbackId=")
                    append(playbackId)
                    append(')')
                }
            }
        }

        /**
         * contentPosition, streamPosition and length used in toString come from
         * eventStreamSchema through delegation, not from this class.
         */
        class PlaybackEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: ClosedCaptionState,
            override val captionLanguage: String? = null,
            override val isMuted: Boolean,
            override val captionsEnabled: Boolean?,
            override val captionTrack: Dimensions?,
            override val closedCaptions: ClosedCaptionSettings,
            override val trackName: String? = null,
            override val elapsedTime: Long? = null,
            override val trackIndex: Int = 0
        ) : ModuleOutputEvent(), PlaybackProgressEvent, PlaybackEventBase by eventStreamSchema {

            private val flag: Boolean? = null

            /**
             * eventStreamSchema is compared first with its own equals, so two progress events with
             * identical caption and mute values still differ when their wrapped playback state
             * differs.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlaybackEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (captionLanguage != other.captionLanguage) return false
                if (isMuted != other.isMuted) return false
                if (captionsEnabled != other.captionsEnabled) return false
                if (captionTrack != other.captionTrack) return false
                if (flag != other.flag) return false
                if (closedCaptions != other.closedCaptions) return false
                if (trackName != other.trackName) return false
                if (elapsedTime != other.elapsedTime) return false
                if (trackIndex != other.trackIndex) return false

                return true
            }

            /**
             * isMuted adds 1 for true and 0 for false, each nullable field adds 0 when null, and
             * trackIndex (default 0) is added as its raw Int value.
             */
            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + (captionLanguage?.hashCode() ?: 0)
                result = 31 * result + (if (isMuted) 1 else 0)
                result = 31 * result + (captionsEnabled?.hashCode() ?: 0)
                result = 31 * result + (captionTrack?.hashCode() ?: 0)
                result = 31 * result + (flag?.hashCode() ?: 0)
                result = 31 * result + closedCaptions.hashCode()
                result = 31 * result + (trackName?.hashCode() ?: 0)
                result = 31 * result + (elapsedTime?.hashCode() ?: 0)
                result = 31 * result + trackIndex
                return result
            }

            /**
             * closedCaptions is shown as enabled and language joined by a slash, e.g. true/en; a
             * null trackName or captionsEnabled prints as null.
             */
            override fun toString(): String {
                return buildString {
                    append("Playback [")
                    append(action.value)
                    append("] Time(c/s): ")
                    append(contentPosition)
                    append('/')
                    append(streamPosition)
                    append(" | TotalStream: ")
                    append(length)
                    append(" | isPaused: ")
                    append(isMuted)
                    append(" | cc: ")
                    append(closedCaptions.enabled.toString() + "/" + closedCaptions.language)
                    append(" | audioLanguage: ")
                    append(trackName)
                    append(" | fullScreen: ")
                    append(captionsEnabled)
                }
            }
        }

        /**
         * Chapter progress event routed to onVideoPlaybackEvent; chapterIndex and chapterDuration
         * are stored as given, with no range check.
         */
        class ChapterEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: VideoState,
            override val chapterIndex: Int,
            override val chapterDuration: Duration
        ) : ModuleOutputEvent(),
            VideoPlaybackEvent, PlaybackEventBase by eventStreamSchema {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ChapterEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (chapterIndex != other.chapterIndex) return false
                if (chapterDuration != other.chapterDuration) return false

                return true
            }

            /**
             * chapterIndex is added as its raw value. For example, with schema hash 1 and action
             * hash 2 the fold reaches 33. chapterIndex 3 then gives 31 * 33 + 3 = 1026. Adding the
             * duration hash gives 31 * 1026 + that hash.
             */
            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + chapterIndex
                result = 31 * result + chapterDuration.hashCode()
                return result
            }

            /**
             * Produces e.g. Chapter 3 [label] Time(c/s): 12/40, where label is action.value and
             * both numbers come from the delegate's contentPosition and streamPosition.
             */
            override fun toString(): String {
                return buildString {
                    append("Chapter ")
                    append(chapterIndex)
                    append(" [")
                    append(action.value)
                    append("] Time(c/s): ")
                    append(contentPosition)
                    append('/')
                    append(streamPosition)
                }
            }
        }

        /**
         * Ad break state event routed to onAdBreakEvent. It keeps both adCount and adCountValue.
         * toString shows adCountValue after AdBreak and adCount after Ads:, and equals and
         * hashCode check both. breakId is its only nullable field.
         */
        class AdBreakEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: BreakState,
            override val adCount: Int,
            override val breakId: String?,
            override val adCountValue: Int,
            override val breakType: String,
            override val duration: Duration
        ) : ModuleOutputEvent(),
            AdBreakEventBase, PlaybackEventBase by eventStreamSchema {
            /**
             * Each value is compared with its own equals, so duration equality depends on how
             * Duration defines it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AdBreakEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (adCount != other.adCount) return false
                if (breakId != other.breakId) return false
                if (adCountValue != other.adCountValue) return false
                if (breakType != other.breakType) return false
                if (duration != other.duration) return false

                return true
            }

            /**
             * A null breakId adds 0, so a null id and an id whose hash is 0 hash alike; equals
             * still tells them apart.
             */
            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + adCount
                result = 31 * result + (breakId?.hashCode() ?: 0)
                result = 31 * result + adCountValue
                result = 31 * result + breakType.hashCode()
                result = 31 * result + duration.hashCode()
                return result
            }

            /**
             * Example output: "AdBreak 2 [label] :: type | Time(c/s): 10/40 | Ads: 3 Duration: d",
             * built from adCountValue, action.value, breakType, positions, adCount and duration.
             */
            override fun toString(): String {
                return buildString {
                    append("AdBreak ")
                    append(adCountValue)
                    append(" [")
                    append(action.value)
                    append("] :: ")
                    append(breakType)
                    append(" | Time(c/s): ")
                    append(contentPosition)
                    append('/')
                    append(streamPosition)
                    append(" | Ads: ")
                    append(adCount)
                    append(" Duration: ")
                    append(duration)
                }
            }
        }

        /**
         * Per-ad tracking event routed to onAdTrackingEvent. Its seven string fields from assetId
         * to campaignId may be null, while duration, adPosition, breakPosition and breakType are
         * required.
         */
        class AdEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: TrackingEvent,
            override val isPaused: Boolean,
            override val assetId: String?,
            override val adTitle: String?,
            override val creativeId: String?,
            override val thirdPartyCreativeId: String?,
            override val adSystem: String?,
            override val adId: String?,
            override val campaignId: String?,
            override val duration: Duration,
            override val adPosition: Int,
            override val breakPosition: Int,
            override val breakType: String,
        ) : ModuleOutputEvent(),
            AdTrackingEvent, PlaybackEventBase by eventStreamSchema {
            /**
             * All fourteen values, the wrapped schema included, must match; the first mismatch
             * returns false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AdEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (isPaused != other.isPaused) return false
                if (assetId != other.assetId) return false
                if (adTitle != other.adTitle) return false
                if (creativeId != other.creativeId) return false
                if (thirdPartyCreativeId != other.thirdPartyCreativeId) return false
                if (adSystem != other.adSystem) return false
                if (adId != other.adId) return false
                if (campaignId != other.campaignId) return false
                if (duration != other.duration) return false
                if (adPosition != other.adPosition) return false
                if (breakPosition != other.breakPosition) return false
                if (breakType != other.breakType) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + (if (isPaused) 1 else 0)
                result = 31 * result + (assetId?.hashCode() ?: 0)
                result = 31 * result + (adTitle?.hashCode() ?: 0)
                result = 31 * result + (creativeId?.hashCode() ?: 0)
                result = 31 * result + (thirdPartyCreativeId?.hashCode() ?: 0)
                result = 31 * result + (adSystem?.hashCode() ?: 0)
                result = 31 * result + (adId?.hashCode() ?: 0)
                result = 31 * result + (campaignId?.hashCode() ?: 0)
                result = 31 * result + duration.hashCode()
                result = 31 * result + adPosition
                result = 31 * result + breakPosition
                result = 31 * result + breakType.hashCode()
                return result
            }

            /**
             * Produces e.g. Ad 1 [label] :: midroll break(2) | Time(c/s): 10/40 | Paused: false.
             * The identifiers, title and duration are left out of the log line.
             */
            override fun toString(): String {
                return buildString {
                    append("Ad ")
                    append(adPosition)
                    append(" [")
                    append(action.value)
                    append("] :: ")
                    append(breakType)
                    append(" break")
                    append('(')
                    append(breakPosition)
                    append(')')
                    append(" | Time(c/s): ")
                    append(contentPosition)
                    append('/')
                    append(streamPosition)
                    append(" | Paused: ")
                    append(isPaused)
                }
            }
        }

        /**
         * Player error event routed to onPlayerEvent; errorMessage, logLevel and errorCode may be
         * null, while action, type and code are required.
         */
        class ErrorEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: PlayerEventScope,
            override val type: PlayerEventName,
            override val code: PlayerMessageType,
            override val errorMessage: String?,
            override val logLevel: LogLevel?,
            override val errorCode: String?
        ) : ModuleOutputEvent(),
            PlayerEventBase, PlaybackEventBase by eventStreamSchema {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ErrorEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (type != other.type) return false
                if (code != other.code) return false
                if (errorMessage != other.errorMessage) return false
                if (logLevel != other.logLevel) return false
                if (errorCode != other.errorCode) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + type.hashCode()
                result = 31 * result + code.hashCode()
                result = 31 * result + (errorMessage?.hashCode() ?: 0)
                result = 31 * result + (logLevel?.hashCode() ?: 0)
                result = 31 * result + (errorCode?.hashCode() ?: 0)
                return result
            }

            /**
             * Gives e.g. Error: (name/code) message. type contributes its value, while code is
             * printed with its own toString, and a null errorMessage appends the text null.
             */
            override fun toString(): String {
                return buildString {
                    append("Error: (")
                    append(type.value)
                    append('/')
                    append(code)
                    append(") ")
                    append(errorMessage)
                }
            }
        }

        /**
         * Beacon outcome for one ad, routed to onAdBeaconEvent; unlike AdEvent, its duration and
         * breakType may be null.
         */
        class BeaconAdEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: BeaconStatus,
            override val creativeId: String?,
            override val campaignId: String?,
            override val adId: String?,
            override val thirdPartyCreativeId: String?,
            override val duration: Duration?,
            override val assetId: String?,
            override val breakType: String?,
            override val beacon: AdBeacon
        ) : ModuleOutputEvent(),
            AdBeaconEvent, PlaybackEventBase by eventStreamSchema {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BeaconAdEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (creativeId != other.creativeId) return false
                if (campaignId != other.campaignId) return false
                if (adId != other.adId) return false
                if (thirdPartyCreativeId != other.thirdPartyCreativeId) return false
                if (duration != other.duration) return false
                if (assetId != other.assetId) return false
                if (breakType != other.breakType) return false
                if (beacon != other.beacon) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + (creativeId?.hashCode() ?: 0)
                result = 31 * result + (campaignId?.hashCode() ?: 0)
                result = 31 * result + (adId?.hashCode() ?: 0)
                result = 31 * result + (thirdPartyCreativeId?.hashCode() ?: 0)
                result = 31 * result + (duration?.hashCode() ?: 0)
                result = 31 * result + (assetId?.hashCode() ?: 0)
                result = 31 * result + (breakType?.hashCode() ?: 0)
                result = 31 * result + beacon.hashCode()
                return result
            }

            /**
             * Logs only the beacon, so two events with matching beacon text print alike even when
             * their action or identifiers differ.
             */
            override fun toString(): String {
                return beacon.toString()
            }
        }

        /**
         * Beacon outcome for an ad break, routed to onAdBreakBeaconEvent; duration and breakType
         * are nullable and add 0 to hashCode when null.
         */
        class BeaconAdBreakEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: BeaconStatus,
            override val beacon: AdBreakBeacon,
            override val duration: Duration?,
            override val breakType: String?
        ) : ModuleOutputEvent(),
            AdBreakBeaconEventBase, PlaybackEventBase by eventStreamSchema {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BeaconAdBreakEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (beacon != other.beacon) return false
                if (duration != other.duration) return false
                if (breakType != other.breakType) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + beacon.hashCode()
                result = 31 * result + (duration?.hashCode() ?: 0)
                result = 31 * result + (breakType?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return beacon.toString()
            }
        }

        /**
         * Beacon outcome for a video view, routed to onVideoBeaconEvent; equality uses only the
         * wrapped schema, action and beacon.
         */
        class BeaconVideoViewEvent(
            private val eventStreamSchema: PlaybackEventBase,
            override val action: BeaconStatus,
            override val beacon: VideoViewBeacon
        ) : ModuleOutputEvent(),
            VideoBeaconEvent, PlaybackEventBase by eventStreamSchema {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BeaconVideoViewEvent) return false

                if (eventStreamSchema != other.eventStreamSchema) return false
                if (action != other.action) return false
                if (beacon != other.beacon) return false

                return true
            }

            override fun hashCode(): Int {
                var result = eventStreamSchema.hashCode()
                result = 31 * result + action.hashCode()
                result = 31 * result + beacon.hashCode()
                return result
            }

            override fun toString(): String {
                return beacon.toString()
            }
        }
    }

    /**
     * Routes each event to exactly one listener method chosen by its runtime subtype. It runs
     * synchronously on whichever thread pushed the event into the subject. A new ModuleOutputEvent
     * subclass needs its own branch here to reach the listener.
     */
    private fun dispatchEvent(event: ModuleOutputEvent) {
        when (event) {
            is ModuleOutputEvent.ErrorEvent -> eventEmitter.onPlayerEvent(event)
            is ModuleOutputEvent.PlaybackEvent -> eventEmitter.onPlaybackProgressEvent(event)
            is ModuleOutputEvent.ChapterEvent -> eventEmitter.onVideoPlaybackEvent(event)
            is ModuleOutputEvent.PlayerEvent -> eventEmitter.onStreamRequestEvent(event)
            is ModuleOutputEvent.AdEvent -> eventEmitter.onAdTrackingEvent(event)
            is ModuleOutputEvent.AdBreakEvent -> eventEmitter.onAdBreakEvent(event)
            is ModuleOutputEvent.BeaconAdEvent -> eventEmitter.onAdBeaconEvent(event)
            is ModuleOutputEvent.BeaconAdBreakEvent -> eventEmitter.onAdBreakBeaconEvent(event)
            is ModuleOutputEvent.BeaconVideoViewEvent -> eventEmitter.onVideoBeaconEvent(event)
        }
    }

    /**
     * Keeps the listener binding and builds a new EventsModule on each create call. Each module
     * starts its subscriptions in its constructor, so every returned instance needs its own
     * release.
     */
    class Factory internal constructor(private val config: ListenerBinding) :
        OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<EventsModule.ModuleOutputEvent> {
            return EventsModule(config, coordinatorApi)
        }
    }

    /**
     * The whole pipeline is wired while the object is being constructed, so events can start
     * flowing as soon as the coordinator's streams emit.
     */
    init {
        // This single ContentEventMapper is used both by the startup transformer and by the
        // general mapping chain below.
        val playerEventMapper = ContentEventMapper()

        val inputEvents = coordinatorApi.moduleEvents

        val streamStartEventMapper = StreamStartEventMapper(config.beacon)
        val contentPlaybackStartStream = PlaybackStartupTransformer(
            UtcTimeMillis,
            playerEventMapper,
            streamStartEventMapper

        ).run {
            // run makes the transformer this, which is passed on as the second argument. switchMap
            // drops the startup chain of an earlier LoadedInitStreamData once a newer one arrives,
            // leaving at most one startup chain active.
            inputEvents
                .ofType(LoadedInitStreamDataEvent::class.java)
                .switchMap(switchToOutputOnPlaybackRequest(inputEvents, this))
        }

        // moduleEvents is read again here. Each chain subscribes on its own, and only the pause
        // chain below shares one subscription between its branches.
        val mergeInputEvents = coordinatorApi.moduleEvents
        val moduleErrorEvents = coordinatorApi.outputEvents.ofType(LogEvent::class.java)
        // mapPlayerEvent turns each event into a Result2. ofType keeps only Result2.Success values
        // and drops every other outcome silently, and OutputEventMapper then converts each success
        // into an output event.
        val mapped = Observable.merge(
            mergeInputEvents,
            moduleErrorEvents
        ).map(mapPlayerEvent(playerEventMapper, BeaconEventMapper(), ErrorEventMapper()))
            .ofType(Result2.Success::class.java)
            .map(OutputEventMapper())


        val pauseInputs = coordinatorApi.moduleEvents
        val pauseEventMapper = PauseEventMapper()
        // Pause timestamps and the stop mapping both use SystemClockMillis, so paired values come
        // from one clock. Content startup (contentPlaybackStartStream) uses UtcTimeMillis instead.
        val getTimestamp = SystemClockMillis
        // share makes both ofType branches below use one upstream subscription to moduleEvents
        // instead of one each.
        val sharedInput = pauseInputs.share()
        // Shared again because both the timestamp map and the start-event map read it, so each
        // shown event is timestamped once for both.
        val pauseAdShown = sharedInput.ofType<PauseAdEvent.PauseAdShown>(PauseAdEvent.PauseAdShown::class.java).share()
        // Records the SystemClockMillis time of each shown event so hidden events can be paired
        // with it.
        val pauseAdShownTimestampsRx = pauseAdShown.map(timestampOf(getTimestamp))
        val pauseAdShownEvents = pauseAdShown.map(mapStartEvent(pauseEventMapper))
        val pauseAdHiddenEvents =
            sharedInput.ofType<PauseAdEvent.PauseAdHidden>(PauseAdEvent.PauseAdHidden::class.java)
        // Shown events become start events at once. Each hidden event is combined with the shown
        // timestamps by pairWithLatestFrom and mapped to a stop event that gets the same clock.
        val pauseAdEvents =
            Observable.merge(
                pauseAdShownEvents,
                pauseAdHiddenEvents.pairWithLatest(
                    pauseAdShownTimestampsRx
                ).map(mapStopEvent(getTimestamp, pauseEventMapper))
            )

        // switchOnLoadedMetadata rebuilds the inner chain for each LoadedMetadataEvent, with a
        // fresh StreamEventMapper built from that event's streamInfo.
        val streamEvents =
            coordinatorApi.moduleEvents.switchOnLoadedMetadata { loadedMetadata: LoadedMetadataEvent ->
                val mapper = StreamEventMapper(config.beacon, loadedMetadata.streamInfo)

                val inputEvents2 = coordinatorApi.moduleEvents
                // A missing streamInfo or ad break list becomes an empty list, so the starting
                // MetaState always receives a non-null list.
                val adBreaks = loadedMetadata.streamInfo?.adBreaks ?: emptyList()
                // scan threads a (MetaState, publisher) pair through every input event:
                // reduceState gets the previous pair and the event and returns the next pair. The
                // seed pairs the starting state with no publisher and is itself emitted first.
                // filter keeps pairs that hasOutputPublisher accepts, and switchMap subscribes to
                // each accepted publisher, dropping the one before.
                val outputs = inputEvents2
                    .scan<Pair<MetaState, Observable<ModuleOutputEvent>?>>(
                        MetaState(adBreaks, false, false, null, false, false, true, false, null) to null
                    ) { metaState, inputEvent ->
                        reduceState(
                            inputEvents2,
                            mapper,
                            SchedulerProvider.DEFAULT,
                            metaState,
                            inputEvent
                        )
                    }.filter(hasOutputPublisher())
                    .switchMap(getOutputPublisher())

                outputs
            }
        // An error from any of the four chains ends the merge, and the error then reaches the
        // subject.
        val events = Observable.merge(
            contentPlaybackStartStream,
            mapped,
            pauseAdEvents,
            streamEvents
        )

        // Forwards every merged signal into the subject, including onError and onComplete. A
        // terminal signal here therefore ends output for all subscribers and stops dispatch.
        events
            .subscribe(
                { moduleEventsPublisher.onNext(it) },
                { moduleEventsPublisher.onError(it) },
                { moduleEventsPublisher.onComplete() }
            )
            .addTo(disposables)

        // The subject does not replay. This subscription only sees events emitted after it is
        // made, so anything pushed before it never reaches the listener.
        moduleEventsPublisher.subscribe { dispatchEvent(it) }.addTo(disposables)
    }

    /**
     * Completes the subject first so output subscribers see onComplete, then disposes the upstream
     * and dispatch subscriptions. A completed PublishSubject ignores later onNext calls, and a
     * second release does nothing further.
     */
    override fun release() {
        moduleEventsPublisher.onComplete()
        disposables.dispose()
    }
}
