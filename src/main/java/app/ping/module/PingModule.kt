/*
 * Turns loaded stream metadata and coordinator events into ping events, sends each ping through
 * the repository and publishes the answer as a typed response. Everything passes through one
 * subject: the handshake pipeline pushes PingEvents into it, a second subscription reads them back
 * and calls pingUpLynk, and publishResponse emits replies into it, which the handshake reads again
 * through ofType(PingResponse). The init block sits after the subject and the disposables so that
 * both exist when it subscribes, and release ends the subject and cancels every subscription.
 */
package app.ping.module

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.UrlTemplate
import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.LogEvent
import ads.beacon.event.PlaybackTime
import ads.beacon.event.StreamAdEvent
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackSession
import app.playback.model.SessionMarker
import app.playback.model.StreamType
import ads.timeline.TimelineSource
import app.playback.state2.StreamState
import media.player.ads.sdk.utils.extensions.buildPlaybackEvent
import app.ads.timeline.emitTo
import media.player.ads.sdk.utils.extensions.isEventPending
import app.ads.timeline.isNotEmpty
import media.player.ads.sdk.utils.extensions.isSupportedForStreamType
import media.player.ads.sdk.utils.extensions.reducePlaybackState
import app.ads.timeline.switchOnLoadedMetadata
import io.reactivex.rxkotlin.addTo

/**
 * disregardNextTime and coordinatorApi are not kept as properties; only the init block reads them.
 */
class PingModule(
    private val pingRepository: PingRepository,
    disregardNextTime: Boolean,
    coordinatorApi: CoordinatorApi
) : OmsdkModule<PingModule.PingModuleOutputEvent> {

    sealed class PingModuleOutputEvent : SessionMarker {
        /**
         * Delegation exposes the members of time and context directly on the event, so it can be
         * passed wherever a PlaybackTime or PlaybackSession is expected.
         */
        data class PingEvent(
            val type: UpLynkEventType? = null,
            val position: Instant,
            val fromTime: Instant? = null,
            val urlTemplate: UrlTemplate,
            val latestTimeline: TimelineSource = TimelineSource.DEFAULTS,
            val disregardNextTime: Boolean = false,
            val time: PlaybackTime,
            val context: PlaybackSession
        ) : PingModuleOutputEvent(), PlaybackTime by time, PlaybackSession by context

        /**
         * Carries the disregardNextTime of the PingEvent that triggered it.
         */
        data class PingVodResponse(
            val payload: StreamState.Upcoming,
            val disregardNextTime: Boolean
        ) : PingModuleOutputEvent(), PingResponse

        /**
         * Entries and ad breaks are read from the payload on each access rather than copied.
         */
        data class PingLiveResponse(
            val payload: StreamState.Loaded
        ) : PingModuleOutputEvent(), PingResponse, StreamAdEvent {
            override val entries
                get() = payload.entries

            override val adBreaks
                get() = payload.adBreaks
        }

        /**
         * Logged at error level, with the failure text as tag and the triggering event's time and
         * session as eventInfo.
         */
        data class PingErrorResponse(
            val payload: StreamState.Failed,
            val message: String,
            val triggeringEvent: LogEvent.EventInfo
        ) : PingModuleOutputEvent(), PingResponse, LogEvent {
            override val name: String = "ping-error"
            override val logLevel: LogEvent.LogLevel = LogEvent.LogLevel.ERROR
            override val source = LogEvent.EventSource.PING_MODULE
            override val tag: String
                get() = message
            override val eventInfo: LogEvent.EventInfo
                get() = triggeringEvent
        }
    }

    enum class UpLynkEventType(val value: String) {
        START("start"), SEEK("seek");
    }

    /**
     * Acts as the public output and also as the internal bus, so subscribers see PingEvents as
     * well as responses.
     */
    private val moduleEvents = PublishSubject.create<PingModuleOutputEvent>()
    private val disposables = CompositeDisposable()

    override val output: Observable<PingModuleOutputEvent>
        get() = moduleEvents

    /**
     * Completing first ends output for subscribers; clear then disposes the handshake, the ping
     * loop and any repository call still in flight.
     */
    override fun release() {
        moduleEvents.onComplete()
        disposables.clear()
    }

    private fun uplynkHandshake(
        coordinatorApi: CoordinatorApi,
        disregardNextTime: Boolean
    ): Observable<PingModuleOutputEvent.PingEvent> {

        // For each loaded metadata, returns either this stream's ping pipeline or an empty one.
        return coordinatorApi.moduleEvents.switchOnLoadedMetadata { loadedMetadata ->
            val streamInfo = loadedMetadata.streamInfo
            val urlTemplate = streamInfo?.pingUrlTemplate
            val hasTemplate = urlTemplate?.template.isNotEmpty()
            // Live streams are always pinged, VOD streams only when the flag is set
            val isUplynkStream = (loadedMetadata.streamType == StreamType.LIVE) ||
                (loadedMetadata.streamType == StreamType.VOD && disregardNextTime)
            // Pings only WISTERIA streams with a template, for example LIVE always and VOD only
            // when disregardNextTime is true; the null checks also smart-cast streamInfo and
            // urlTemplate for PingEventInfo.
            val pingUplynk = loadedMetadata.ssaiProvider == MetadataProvider.WISTERIA && isUplynkStream && hasTemplate == true && streamInfo != null && urlTemplate != null

            if (pingUplynk) {
                // A start position of Instant(0) counts as a fresh start, anything later as
                // continue watching.
                val isContinueWatching = loadedMetadata.videoMetadata.startPosition > Instant(0)

                val cachedInfo = PingEventInfo(loadedMetadata, isContinueWatching, urlTemplate, streamInfo)

                val coordinatorEvents = coordinatorApi.moduleEvents
                // Replies published by this module are merged back in, so the reducer sees each
                // answer alongside player events.
                val pingOutputEvents = moduleEvents.ofType(PingResponse::class.java)

                // Nothing reaches the reducer until a coordinator event passes
                // isSupportedForStreamType; only states where isEventPending holds become
                // PingEvents.
                Observable.merge(coordinatorEvents, pingOutputEvents)
                    .skipUntil(coordinatorEvents.filter { isSupportedForStreamType(cachedInfo, it) })
                    .scan(ScanState(false, INVALID_VALUE, streamTime = PlaybackTime.EMPTY_TIME, latestTimeline = streamInfo))
                    { acc, event -> reducePlaybackState(acc, event) }
                    .filter(ScanState::isEventPending)
                    .map { buildPlaybackEvent(cachedInfo, it) }
            } else {
                // Emits nothing for streams that do not qualify.
                Observable.empty()
            }
        }
    }

    /**
     * Only PingEvents start a request, so responses on the same subject never loop back into
     * pings; each request is added to disposables so release cancels it.
     */
    private fun pingUpLynk(pingEvent: PingModuleOutputEvent) {
        when (pingEvent) {
            is PingModuleOutputEvent.PingEvent -> {
                with(pingEvent) {
                    when (streamType) {
                        StreamType.VOD -> pingRepository.pingUplynkVod(this).subscribe {
                            publishResponse(pingEvent, it)
                        }

                        StreamType.LIVE -> pingRepository.pingUplynkLive(this).subscribe {
                            publishResponse(pingEvent, it)
                        }
                    }.addTo(disposables)
                }
            }
            else -> Unit
        }
    }

    /**
     * Maps Upcoming to a VOD response, Failed to an error response that uses payload.error as its
     * message, and Loaded to a live response, then feeds the result into moduleEvents.
     */
    private fun publishResponse(event: PingModuleOutputEvent.PingEvent, payload: StreamState) {
        val disregardNextTime = event.disregardNextTime
        when (payload) {
            is StreamState.Upcoming -> PingModuleOutputEvent.PingVodResponse(payload, disregardNextTime)
            is StreamState.Failed -> PingModuleOutputEvent.PingErrorResponse(payload, payload.error, LogEvent.EventInfo(event.time, event.context))
            is StreamState.Loaded -> PingModuleOutputEvent.PingLiveResponse(payload)
        }.emitTo(moduleEvents)
    }

    private companion object {
        /**
         * Starting nextTime for the scan in uplynkHandshake.
         */
        val INVALID_VALUE = Instant(-1000L)
        val DEFAULT_TIMEOUT = Duration(3000L)
    }

    /**
     * Builds a new module for each coordinator, sharing the same repository and flag.
     */
    class Factory(private val pingRepository: PingRepository, private val disregardNextTime: Boolean) :
        OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<PingModuleOutputEvent> =
            PingModule(pingRepository, disregardNextTime, coordinatorApi)
    }

    init {
        // An error or completion from the handshake is forwarded to the subject, which then ends
        // output and stops any further pings.
        uplynkHandshake(
            coordinatorApi,
            disregardNextTime
        )
            .subscribe(
                { moduleEvents.onNext(it) },
                { moduleEvents.onError(it) },
                { moduleEvents.onComplete() }
            ).addTo(disposables)

        // Reads every event on the subject, including the PingEvents pushed just above, and
        // dispatches them to pingUpLynk.
        moduleEvents.subscribe {
            pingUpLynk(it)
        }.addTo(disposables)
    }
}
