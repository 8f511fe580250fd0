/*
 * Turns coordinator module events into beacon outputs and sends each beacon URL through the
 * repository unless server-side beaconing is on for that stream type. On construction it
 * subscribes to the coordinator's events and, after metadata loads, maps them to beacon payloads
 * that are pushed into a PublishSubject. That subject is both the public output and the source of
 * an internal subscription that dispatches every beacon, so dispatch happens whether or not
 * anything else observes output. release tears down both subscriptions and then completes the
 * subject.
 */
package ads.beacon.output

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import app.ads.model.Beacon
import app.ads.timeline.mapAdEventsToBeaconPayload
import app.ads.timeline.switchOnLoadedMetadata
import app.playback.model.StreamType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo

class ClientSideBeaconing(
        private val serverSideBeaconingEnabledForLive: Boolean,
        private val serverSideBeaconingEnabledForVod: Boolean,
        private val repository: ClientSideBeaconingRepository,
        coordinatorApi: CoordinatorApi
) : OmsdkModule<ClientSideBeaconModuleOutputEvent> {

    /**
     * Holds the two flags and the repository so that each create call builds a module bound to the
     * CoordinatorApi it is given.
     */
    class ClientSideBeaconingFactory constructor(
            private val serverSideBeaconingEnabledForLive: Boolean,
            private val serverSideBeaconingEnabledForVod: Boolean,
            private val repository: ClientSideBeaconingRepository
    ) : OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<ClientSideBeaconModuleOutputEvent> {
            return ClientSideBeaconing(
                    serverSideBeaconingEnabledForLive = serverSideBeaconingEnabledForLive,
                    serverSideBeaconingEnabledForVod = serverSideBeaconingEnabledForVod,
                    coordinatorApi = coordinatorApi,
                    repository = repository
            )
        }
    }

    /**
     * A PublishSubject delivers only items emitted after a subscriber attaches, so a late
     * subscriber to output misses beacons already sent.
     */
    private val moduleEventsPublisher = PublishSubject.create<ClientSideBeaconModuleOutputEvent>()
    private val disposables = CompositeDisposable()

    private fun dispatchModuleEvent(event: ClientSideBeaconModuleOutputEvent) {
        when (event) {
            is ClientSideBeaconModuleOutputEvent.AdBeaconOutput -> {
                dispatchClientSideBeacon(streamType = event.adEvent.streamType, beacon = event.beacon)
            }

            is ClientSideBeaconModuleOutputEvent.AdBreakBeaconOutput -> {
                dispatchClientSideBeacon(streamType = event.adBreakEvent.streamType, beacon = event.beacon)
            }
        }
    }

    override val output: Observable<ClientSideBeaconModuleOutputEvent>
        get() = moduleEventsPublisher

    /**
     * A flag set to true suppresses client dispatch for that stream type. For example, LIVE with
     * serverSideBeaconingEnabledForLive true sends nothing, while VOD with its flag false sends
     * the URL.
     */
    private fun dispatchClientSideBeacon(streamType: StreamType, beacon: Beacon) {
        when (streamType) {
            StreamType.LIVE -> {
                if (!serverSideBeaconingEnabledForLive) {
                    repository.dispatch(beacon.request.url)
                }
            }

            StreamType.VOD -> {
                if (!serverSideBeaconingEnabledForVod) {
                    repository.dispatch(beacon.request.url)
                }
            }
        }
    }

    /**
     * Disposing first stops both the upstream feed and the internal dispatch, so completing the
     * subject afterwards reaches only outside observers of output.
     */
    override fun release() {
        disposables.dispose()
        moduleEventsPublisher.onComplete()
    }

    init {
        // Once metadata is loaded, map the coordinator's events to beacon payloads
        coordinatorApi
                .moduleEvents
                .switchOnLoadedMetadata {
                    // Each coordinator event is flatMapped into zero or more beacon outputs, which
                    // are merged into one stream.
                    coordinatorApi.moduleEvents.flatMap {
                        mapAdEventsToBeaconPayload(it)
                    }
                }
                .subscribe(
                        { moduleEventsPublisher.onNext(it) },
                        { moduleEventsPublisher.onError(it) },
                        { moduleEventsPublisher.onComplete() }
                )
                .addTo(disposables)

        // This internal subscriber fires the repository dispatch for every output event.
        moduleEventsPublisher.subscribe {
            dispatchModuleEvent(it)
        }.addTo(disposables)
    }
}
