/*
 * Ticks once per second while the controls are visible; each visibility change restarts the timer
 * through switchMap, on the main-thread scheduler resolved from Koin.
 */
package app.discovery.player.presenter

import app.di3.AppModules
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import org.koin.core.qualifier.StringQualifier

class VisibilityTimerFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    override fun invoke(): Observable<Long> {
        val delegate = owner
        return delegate.exoPlayerWrapper.exoPlayerEventHandler.controlsVisibilityObservable
            .switchMap { tickWhileVisible(delegate, it) }
    }

    companion object {
        fun tickWhileVisible(owner: DiscoveryPlayerPresenterDelegate, isVisible: Boolean): Observable<Long> {
            val mainThreadQualifier: StringQualifier = AppModules.mainThreadQualifier
            // startWith emits 1 at once without waiting a second; when isVisible is false,
            // takeWhile fails on that first value and completes with no emission.
            return Observable.interval(1, TimeUnit.SECONDS)
                .startWith(1L)
                .observeOn(owner.getKoin().rootScope.get(Scheduler::class, mainThreadQualifier, null))
                .takeWhile { isStillVisible(isVisible, it) }
        }

        fun isStillVisible(isVisible: Boolean, it: Long) = isVisible
    }
}
