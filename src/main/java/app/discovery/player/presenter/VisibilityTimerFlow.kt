package app.discovery.player.presenter

import app.di3.AppModules
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import v.b.c.k.b

class VisibilityTimerFlow(
    val owner: PlayerPresenterDelegate
) : Function0<Any> {
    override fun invoke(): Observable<Long> {
        val delegate = owner
        // switchMap cancels the running ticker on every visibility change, so only the latest
        // state counts.
        return delegate.exoPlayerWrapper.playerObservables.controlsVisible
            .switchMap { tickWhileVisible(delegate, it) }
    }

    companion object {
        fun tickWhileVisible(owner: PlayerPresenterDelegate, isVisible: Boolean): Observable<Long> {
            val mainThreadQualifier: b = AppModules.mainThreadQualifier
            // startWith(1L) emits at once, before the first one-second tick; takeWhile ends the
            // timer immediately when hidden.
            return Observable.interval(1, TimeUnit.SECONDS)
                .startWith(1L)
                .observeOn(owner.getKoin().b_4.c(Scheduler::class, mainThreadQualifier, null))
                .takeWhile { isStillVisible(isVisible, it) }
        }

        fun isStillVisible(isVisible: Boolean, it: Long) = isVisible
    }
}
