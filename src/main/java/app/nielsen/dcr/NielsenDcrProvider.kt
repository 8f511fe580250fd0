/*
 * Turns the coordinator's stream events into Nielsen DCR events and sends each one. Every
 * init-stream event is paired with metadata events. Each pair builds device and content metadata,
 * then scans stream events into payloads. switchOnNext keeps only the newest pair's payload stream
 * subscribed. Payloads are wrapped with the configured app id and pushed into a subject. That
 * subject is both the module output and the feed that sends events through the repository under a
 * stored or renewed session. release completes the subject and disposes both subscriptions.
 */
package app.nielsen.dcr

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.LoadedInitStreamData as LoadedInitStreamDataEvent
import ads.beacon.event.LoadedMetadataEvent
import ads.beacon.event.StreamEventProvider
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Time as TimeValue
import app.ads.timeline.computeNextNielsenState
import app.ads.timeline.toPayloadObservable
import app.nielsen.NielsenPayload.AdLoadType
import app.nielsen.NielsenPayload.NielsenContentMetadata as ContentMetadata
import app.nielsen.NielsenPayload.NielsenDeviceInfo as DeviceInfo
import app.nielsen.NielsenPayload
import app.playback.model.SessionMarker
import app.playback.model.StreamType
import app.common.rx.DisposableExtensions.addTo
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class NielsenDcrProvider(
        nielsenRepository: NielsenRepository,
        nielsenSessionStorage: NielsenSessionStorage,
        private val config: NielsenConfig,
        coordinatorApi: CoordinatorApi
) : OmsdkModule<NielsenDcrProvider.NielsenDCREvent> {

    /**
     * Each call to create builds a separate provider, with its own subject and subscriptions, for
     * the given coordinator.
     */
    class NielsenDcrProviderFactory (
            private val config: NielsenConfig,
            private val repository: NielsenRepository,
            private val sessionStorage: NielsenSessionStorage
    ) : OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<Any> {
            return NielsenDcrProvider(
                    repository,
                    sessionStorage,
                    config,
                    coordinatorApi
            )
        }
    }

    /**
     * Completing this subject completes both the output and the sending subscription.
     */
    private val moduleEventsPublisher = io.reactivex.subjects.PublishSubject.create<NielsenDCREvent>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // Interval handed to computeNextNielsenState: 10000 ms minus the coordinator's ad session
        // time.
        val beaconIntervalDuration =
                (Duration(TimeValue(10000L, TimeUnit.MILLISECONDS) - coordinatorApi.adSession.time))

        // Built once per init/metadata pair. The advertising id is empty when the user opted out
        // or limits ad tracking. Show and episode titles are cut to getMaxIdLength characters, and
        // null becomes empty: with a max of 5, "Evening News" becomes "Eveni". LIVE streams are
        // LINEAR, and the boolean after the air date is false only for LIVE. Genres are joined
        // with ", ". The scan starts at position Instant(-1) and feeds each new state to
        // toPayloadObservable.
        val buildPayloadStream: (LoadedInitStreamDataEvent, LoadedMetadataEvent) -> Observable<NielsenPayload> = { loadedStreamData, loadedMetadata ->

            val eventData = loadedMetadata.data

            val sessionMetadata = loadedStreamData.sessionMetadata
            val limitAdTracking = sessionMetadata.userOptOut == true
                    || sessionMetadata.limitAdTracking == true
            val rawAdvId = if (limitAdTracking) "" else (sessionMetadata.advertisingId ?: "")
            val deviceInfo = DeviceInfo(
                    rawAdvId,
                    config.applicationName,
                    config.getDeviceId(),
                    limitAdTracking
            )


            val maxLength = config.getMaxIdLength()
            fun ellipsize(input: String?): String = input?.take(maxLength) ?: ""

            val isLinear = eventData.streamType == StreamType.LIVE
            val assetType = if (isLinear) AdLoadType.LINEAR else AdLoadType.DYNAMIC_AD_INSERTION

            val metadataGenres: String = loadedMetadata.videoMetadata.genres.joinToString()

            val metadataVideo = loadedMetadata.videoMetadata
            val reference = loadedMetadata.data
            val contentMetadata = ContentMetadata(
                    reference.videoId,
                    ellipsize(metadataVideo.showTitle),
                    ellipsize(metadataVideo.episodeTitle),
                    metadataVideo.duration,

                    // Metadata Broadcast Time.
                    metadataVideo.airDate?.let { date ->
                        val formatter = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.US).apply {
                            // GMT keeps the air date string the same in any device time zone; a
                            // null air date falls back to the epoch string.
                            timeZone = TimeZone.getTimeZone("GMT")
                        }
                        formatter.format(date)
                    } ?: "19700101 00:00:00",

                    reference.streamType != StreamType.LIVE,

                    assetType,
                    config.applicationName,
                    metadataVideo.networkName ?: "",

                    metadataGenres,
                    ""
            )





            val inputEvents = coordinatorApi.moduleEvents
            inputEvents.ofType(StreamEventProvider::class.java)
                    .scan(ScanState(Instant(-1))) { state, event ->
                        computeNextNielsenState(
                                beaconIntervalDuration,
                                deviceInfo,
                                contentMetadata,
                                state,
                                event
                        )
                    }.flatMap { toPayloadObservable(it) }

        }


        // flatMap keeps earlier init events' inner subscriptions alive, so older init data keeps
        // pairing alongside newer init data.
        val mappedEvents = coordinatorApi.moduleEvents.ofType(LoadedInitStreamDataEvent::class.java)
                .flatMap { loadedStreamData ->
                    coordinatorApi.moduleEvents.ofType(LoadedMetadataEvent::class.java)
                            .map { metadata -> loadedStreamData to metadata }
                }

        // switchOnNext drops the previous payload stream whenever a new pair arrives, so only the
        // latest pair's metadata drives payloads. Errors and completion are forwarded to the
        // subject.
        addTo(Observable.switchOnNext(
                mappedEvents.map { buildPayloadStream(it.first, it.second) }
        ).map { toDcrEvent(it) }
                .subscribe(
                        { moduleEventsPublisher.onNext(it) },
                        { moduleEventsPublisher.onError(it) },
                        { moduleEventsPublisher.onComplete() }
                ), disposables)

        addTo(moduleEventsPublisher.subscribe {
            sendEventWithSession(nielsenSessionStorage, nielsenRepository, it)
        }, disposables)
    }

    /**
     * Exposes the same subject that drives sending.
     */
    override val output: Observable<NielsenDCREvent> = moduleEventsPublisher

    private fun toDcrEvent(payload: NielsenPayload) = NielsenDCREvent(
            appId = config.getAppId(),
            payload = payload
    )

    /**
     * Completing first lets output subscribers receive onComplete before the subscriptions are
     * disposed.
     */
    override fun release() {
        moduleEventsPublisher.onComplete()
        disposables.dispose()
    }

    companion object {

        /**
         * Runs for each emitted event: it chooses a session id, then sends the payload with it.
         */
        private fun sendEventWithSession(
                nielsenSessionStorage: NielsenSessionStorage,
                nielsenRepository: NielsenRepository,
                event: NielsenDCREvent
        ) {
            val payload = event.payload
            val appId = event.appId
            val existingNielsenSession = nielsenSessionStorage.getSession()
            // The limit is 25 * 60 * 1000 = 1,500,000 ms. A session last used at 0 is kept at
            // 1,500,000 and replaced at 1,500,001, because the comparison is strict.
            val newMillis = System.currentTimeMillis()
            // A session unused for more than 25 minutes is replaced by a new one.
            val sessionId = if (existingNielsenSession == null ||
                    newMillis - 25 * 60 * 1000 > existingNielsenSession.lastUsedTimeMillis
            ) {
                // A random UUID names the new session, which is saved with the current time as its
                // last use.
                val newSession = NielsenSession(UUID.randomUUID().toString(), newMillis)
                nielsenSessionStorage.saveSession(newSession)

                newSession.sessionId
            } else {
                // Each reuse refreshes the last-use time, so steady traffic keeps one session
                // alive.
                nielsenSessionStorage.updateLastUsed(newMillis)
                existingNielsenSession.sessionId
            }
            nielsenRepository.sendNielsenEvent(appId, sessionId, payload)
        }
    }

    /**
     * Output item carrying the app id read when the payload was wrapped.
     */
    data class NielsenDCREvent(
            val appId: String,
            val payload: NielsenPayload
    ) : SessionMarker
}
