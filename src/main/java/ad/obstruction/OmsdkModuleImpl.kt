/*
 * Forwards player events from the coordinator to an OpenMeasurementAdapter. Construction
 * initializes the adapter and then subscribes to moduleEvents, delivered on the main-thread
 * scheduler. handleEvent turns each event into at most one adapter call, choosing its table by
 * whether the event reports an in-ad position. release releases the adapter and disposes the
 * subscription. The nested factory builds one module per coordinator and gives every module the
 * same adapter.
 */
package ad.obstruction

import ads.beacon.event.AdEvent
import ads.beacon.event.AdPosition
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import ads.beacon.event.PositionProvider
import ads.vast.common.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class OmsdkModuleImpl constructor(
    val openMeasurementAdapter: OpenMeasurementAdapter,
    val coordinatorApi: CoordinatorApi,
    val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
): OmsdkModule<Any> {

    val events: Observable<Any> = io.reactivex.subjects.PublishSubject.create<Any>()
    val subscription: Disposable

    override val output: Observable<Any>
        get() = events

    /**
     * initialize runs before the subscription exists, so the adapter is initialized before any
     * event can reach it.
     */
    init {
        openMeasurementAdapter.initialize()
        subscription = coordinatorApi.moduleEvents
            .observeOn(schedulerProvider.mainThread2())
            .subscribe(
                { handleEvent(it) }, { logError(it) }
            )
    }

    fun logError(error: Throwable) {
        "Error: ${error.message}"
    }

    fun handleEvent(s: PlayerEvent2) {
        // Only a PositionProvider whose position is InAd takes this branch. Any other type in that
        // state, such as a VolumeChange, falls to else and is ignored.
        if (s is PositionProvider && s.position is AdPosition.InAd) {
            when (s) {
                is PlaybackEvent.Pause  -> openMeasurementAdapter.pause()
                is PlaybackEvent.Play   -> openMeasurementAdapter.onSkipped()
                is PlaybackEvent.Buffering -> openMeasurementAdapter.onAdStarted()
                is PlaybackEvent.Buffered   -> openMeasurementAdapter.onAdExpanded()
                is PlaybackEvent.Exit   -> openMeasurementAdapter.onResumed()
                else -> Unit
            }
        } else {
            // Events that do not provide a position, or whose position is not InAd, are matched
            // here.
            when (s) {
                is AdEvent.AdStartedEvent -> openMeasurementAdapter.startSession(
                    s.data.ad.duration, s.data.adBreak.type, s.data.ad.verifications.orEmpty()
                )
                is AdEvent.AdFirstQuartileEvent -> openMeasurementAdapter.onAdBreakStart()
                is AdEvent.AdMidpointEvent -> openMeasurementAdapter.onImpression()
                is AdEvent.AdThirdQuartileEvent -> openMeasurementAdapter.onAdClicked()
                is AdEvent.AdEndedEvent -> openMeasurementAdapter.onCompleted()
                is AdEvent.AdClickEvent -> openMeasurementAdapter.onError()
                is PlaybackEvent.VolumeChange -> openMeasurementAdapter.setVolume(s.volumeLevel)
                is PlaybackEvent.FullscreenChange-> openMeasurementAdapter.setMuted(s.data.isFullScreen)
                is PlaybackEvent.AdObstructingChange -> openMeasurementAdapter.registerObstructions(s.obstructions)
                else -> Unit
            }
        }
    }

    /**
     * The adapter is released first and the subscription disposed second.
     */
    override fun release() {
        openMeasurementAdapter.release()
        subscription.dispose()
    }

    /**
     * Every module created by one factory holds the same adapter instance, so any module's release
     * calls release on the adapter the others also use.
     */
    class OmsdkModuleFactory (val openMeasurementAdapter: OpenMeasurementAdapter): OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<Any> {
            // The scheduler provider is not passed, so modules built here always use
            // SchedulerProvider.DEFAULT.
            return OmsdkModuleImpl(openMeasurementAdapter, coordinatorApi)

        }

    }
}
