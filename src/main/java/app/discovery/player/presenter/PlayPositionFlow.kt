/*
 * Merges three sources of play positions in milliseconds: seek positions from the seek subject,
 * the coordinator's current position read whenever controls are shown after a play event, and
 * content position updates while paused. Every merged value then passes a gate on the wrapper's
 * own position.
 */
package app.discovery.player.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource

class PlayPositionFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    override fun invoke(): Observable<Long> {
        // True after a play event and false after a pause; combineLatest below emits only once
        // both a play state and a content position have arrived.
        val playStateChanges = owner.playEvents.map(Companion::toTrue)
            .mergeWith(owner.pauseEvents.map(Companion::toFalse))

        return Observable.merge(
            owner.seekSubject.subject,
            owner.playEvents
                .switchMap { showControlsObservable(owner, it) }
                .map { currentPositionMs(owner, it) },
            Observable.combineLatest(
                playStateChanges,
                owner.contentPositionUpdates(),
                Companion::combinePlayState
            )
                .filter(isNotPlaying)
                .map(playPositionOf)
        )
            .filter { hasPlayedPosition(owner, it) }
    }

    companion object {
        fun toTrue(it: PlayerEvent.Signal) = true

        fun toFalse(it: PlayerEvent.Signal) = false

        fun showControlsObservable(
            owner: DiscoveryPlayerPresenterDelegate,
            it: PlayerEvent.Signal
        ): ObservableSource<PlayerEvent.Signal> {
            return owner.showControlsEvents
        }

        fun currentPositionMs(owner: DiscoveryPlayerPresenterDelegate, it: PlayerEvent.Signal): Long {
            return owner.playerEventsCoordinator.currentPositionMs()
        }

        fun combinePlayState(isPlaying: Boolean, playPosition: Long) =
            DiscoveryPlayerPresenterDelegate.PlayPos(isPlaying, playPosition)

        val isNotPlaying: (DiscoveryPlayerPresenterDelegate.PlayPos) -> Boolean = { !it.isPlaying }

        val playPositionOf: (DiscoveryPlayerPresenterDelegate.PlayPos) -> Long = { it.playPosition }

        /**
         * Checks the wrapper's live position, not the emitted value, so a seek to 5000 ms is
         * dropped while the wrapper still reports 0.
         */
        fun hasPlayedPosition(owner: DiscoveryPlayerPresenterDelegate, it: Long): Boolean {
            return owner.exoPlayerWrapper.getPositionMs(false) > 0
        }
    }
}
