/*
 * Turns coordinator player events into ad UI and forced-seek signals once metadata has loaded.
 * Shared events are folded into a was-playing flag and an optional ad break. Each distinct break
 * opens a window whose ad UI stream is built with that break, and each forced seek request waits
 * on a shared seek-end stream. The output subject mirrors the merged stream until release disposes
 * the subscription.
 */
package ad.ui.signaling

import ad.obstruction.CoordinatorApi
import ad.obstruction.OmsdkModule
import ads.beacon.event.SkippableEvent as ForcedSeekToOutputEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEvent2
import ads.vast.common.Result2 as OptionalResult
import ads.vast.common.filterEmpty
import app.ads.timeline.adUiSignalingStream
import app.ads.timeline.getAdBreakFromPair
import app.ads.timeline.observeAdUiShouldBeHidden
import app.ads.timeline.seekEndEvents
import app.ads.timeline.switchOnLoadedMetadata
import app.ads.timeline.updateWasPlaying
import app.rx.pairWithLatestFrom
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Turns coordinator events into ad UI signals: ad break and ad start/end, plus forced seek start/end.
 */
internal class SignalingModule(coordinatorApi: CoordinatorApi): OmsdkModule<AdUiSignalingModuleOutputEvent> {
    class Factory : OmsdkModule.ModuleFactory {
        override fun create(coordinatorApi: CoordinatorApi): OmsdkModule<AdUiSignalingModuleOutputEvent> {
            return SignalingModule(coordinatorApi)
        }
    }

    private val outputSubject = PublishSubject.create<AdUiSignalingModuleOutputEvent>()
    override val output: Observable<AdUiSignalingModuleOutputEvent>
        get() = outputSubject
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        val eventsStream = coordinatorApi.moduleEvents.switchOnLoadedMetadata {

            val sharedInput: Observable<PlayerEvent2> = coordinatorApi.moduleEvents.share()

            val adBreaks = sharedInput
                .scan(false to OptionalResult.Empty, ::updateWasPlaying)
                .map(::getAdBreakFromPair)

            // Dropping consecutive equal breaks means a repeated break does not open a new window
            // or restart the signaling stream.
            val sharedAdBreakRx = adBreaks
                .filterEmpty()
                .distinctUntilChanged()
                .share()

            // A window opens on each new break and closes when observeAdUiShouldBeHidden for that
            // break emits; switchMap drops the previous window's signals once the next one
            // arrives.
            val adUiSignals = sharedInput.window(sharedAdBreakRx, { adBreak -> sharedInput.observeAdUiShouldBeHidden(adBreak) })
                .pairWithLatestFrom(sharedAdBreakRx)
                .switchMap(::adUiSignalingStream)

            // One shared subscription to seek events serves every forced seek
            val sharedSeekEndEvents = coordinatorApi.moduleEvents
                .ofType(PlaybackEvent.Seeked::class.java)
                .publish()
                .refCount()
            // flatMap lets several forced seeks wait for their seek-end events at the same time.
            val forcedSeekSignals = coordinatorApi.outputEvents
                .ofType(ForcedSeekToOutputEvent::class.java)
                .flatMap { seekEndEvents(sharedSeekEndEvents, it) }

            Observable.merge(
                adUiSignals,
                forcedSeekSignals
            )
        }

        // Errors and completion are forwarded as well, so the subject ends when the upstream ends,
        // and later subscribers get only the terminal event.
        disposables.add(eventsStream.subscribe(
            { outputSubject.onNext(it) },
            { outputSubject.onError(it) },
            { outputSubject.onComplete() }
        ))
    }

    override fun release() = disposables.dispose()
}
