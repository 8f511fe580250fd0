/*
 * Splits the facade's single stream of cast states into behavior subjects for loading, playing,
 * position, session state, device name and casting status, and exposes filtered views of each.
 * initialize starts that subscription, delivered on the Android main thread, and release clears
 * it. Each subject is a BehaviorSubject, so a new observer at once receives the last value. For
 * example, observePlayStarted can emit for a play that happened before the observer subscribed.
 */
package app.cast

import io.reactivex.rxkotlin.addTo as addToComposite
import app.cast.CastDataProvider.CastData
import app.cast.facade.CastFacade
import app.cast.state.CastState as CastEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class CastDataRepository(
        private val castInteractor: CastFacade
) : CastDataProvider {
    /**
     * Holds the initialize subscription; clear rather than dispose leaves the container usable, so
     * initialize can subscribe again after release.
     */
    private val disposables = CompositeDisposable()
    private val positionSubject = io.reactivex.subjects.BehaviorSubject.create<Long>()
    private val playSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    private val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Receives only the states pushed in initialize: session starts, terminations followed by
     * Ready, Ended, CastPlaybackLoading and Idle.
     */
    private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<CastEvent>()
    private val deviceNameSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    private val isCastingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()

    override fun observeLoadingStopped(): Observable<CastData> {
        return loadingSubject.filter { !it }
                .map { CastData.Empty }
    }

    override fun observePlaybackCompleted(): Observable<CastData> {
        return stateSubject.filter { it is CastEvent.Ended }
                .map { CastData.Empty }
    }

    override fun observeSessionStart(): Observable<CastData> {
        return stateSubject.filter { it is CastEvent.CastPlaybackSessionStart }
                .map { CastData.Empty }
    }

    override fun observePlayPaused(): Observable<CastData> {
        return playSubject.filter { !it }
                .map { CastData.Empty }
    }

    override fun observeSessionTerminated(): Observable<CastData> {
        return stateSubject.filter { it is CastEvent.CastSessionTerminated }
                .map {
                    // The filter above guarantees the cast succeeds; a termination carrying 42000
                    // yields Position(42000), and a null position yields Empty.
                    val lastCastPosition = (it as CastEvent.CastSessionTerminated).lastCastPositionMs
                    when (lastCastPosition) {
                        null -> CastData.Empty
                        else -> CastData.Position(lastCastPosition)
                    }

                }
    }

    override fun observeLoadingStarted(): Observable<CastData> {
        return loadingSubject.filter { it }
                .map { CastData.Empty }
    }

    override fun release() {
        disposables.clear()
    }

    override fun initialize() {
        castInteractor.observeCastState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is CastEvent.Paused -> {
                            loadingSubject.onNext(false)
                            playSubject.onNext(false)
                        }
                        is CastEvent.CastPlaybackPlaying -> {
                            loadingSubject.onNext(false)
                            playSubject.onNext(true)
                        }
                        is CastEvent.Buffering -> {
                            // Buffering sets loading but leaves playSubject as it was, so the play
                            // state stays whatever was last reported.
                            loadingSubject.onNext(true)
                        }
                        is CastEvent.CastPlaybackPositionUpdated -> {
                            // Position updates go only to positionSubject, never to stateSubject,
                            // so the session observers do not see them.
                            positionSubject.onNext(it.positionMs)
                        }
                        is CastEvent.CastSessionStarted -> {
                            stateSubject.onNext(it)
                            isCastingSubject.onNext(true)
                            deviceNameSubject.onNext(it.deviceName)

                        }
                        is CastEvent.CastPlaybackSessionStart -> {
                            stateSubject.onNext(it)
                            isCastingSubject.onNext(true)
                            deviceNameSubject.onNext(it.deviceName)

                        }
                        is CastEvent.CastSessionTerminated -> {
                            // The facade is notified before any observer hears of the termination.
                            castInteractor.onSessionTerminated()
                            stateSubject.onNext(it)
                            // Ready replaces the termination as the retained value, so a later
                            // subscriber to observeSessionTerminated does not get an old
                            // termination replayed.
                            stateSubject.onNext(CastEvent.Ready)
                            isCastingSubject.onNext(false)
                            // An empty name is filtered out in observeDeviceName, so clearing the
                            // name emits no DeviceName.
                            deviceNameSubject.onNext("")
                        }
                        is CastEvent.Ended, is CastEvent.CastPlaybackLoading, is CastEvent.Idle -> {
                            stateSubject.onNext(it)
                        }
                        else -> {
                            //ignore cast events
                        }
                    }
                }
                .addToComposite(disposables)
    }

    override fun observeDeviceName(): Observable<CastData.DeviceName> {
        return deviceNameSubject.filter { it.isNotEmpty() }
                .map { CastData.DeviceName(it) }
    }

    override fun observePlayStarted(): Observable<CastData> {
        return playSubject.filter { it }
                .map { CastData.Empty }
    }

    override fun observeIsCasting(): Observable<Boolean> {
        // Repeats are collapsed: CastSessionStarted followed by CastPlaybackSessionStart emits
        // true once. hide keeps callers from casting the result back to the subject.
        return isCastingSubject.distinctUntilChanged().hide()
    }

    override fun observePosition(): Observable<CastData.Position> {
        // Unfiltered, so every update is emitted, including repeats of the same position.
        return positionSubject.map { CastData.Position(it) }
    }
}
