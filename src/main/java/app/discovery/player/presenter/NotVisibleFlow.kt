package app.discovery.player.presenter

import io.reactivex.Observable

class NotVisibleFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Emits Signal only when the controls turn invisible; true values are dropped.
     */
    override fun invoke() = owner.exoPlayerWrapper.exoPlayerEventHandler.controlsVisibilityObservable
        .filter(Companion::isHidden)
        .map(Companion::toHiddenEvent)

    companion object {
        fun isHidden(isVisible: Boolean) = !isVisible

        fun toHiddenEvent(it: Boolean) = PlayerEvent.Signal.EVENT
    }
}
