/*
 * Emits a Signal when the player controls become visible, dropping hide events, and merges in the
 * delegate's bufferingStartEvents so either source yields the same dataless Signal.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

internal class VisibilityEvents(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {

    override fun invoke(): Observable<PlayerEvent.Signal> {
        return owner.exoPlayerWrapper.exoPlayerEventHandler.controlsVisibilityObservable
                .filter { isVisible(it) }
                .map { toVisibleEvent(it) }
                .mergeWith(owner.bufferingStartEvents)
    }

    companion object {

        @JvmStatic
        fun isVisible(visible: Boolean) = visible

        @JvmStatic
        fun toVisibleEvent(visible: Boolean) = PlayerEvent.Signal.EVENT
    }
}
