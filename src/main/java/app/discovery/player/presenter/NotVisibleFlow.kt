package app.discovery.player.presenter

class NotVisibleFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Emits Signal only when controlsVisible is false; true values are dropped.
     */
    override fun invoke() = owner.exoPlayerWrapper.playerObservables.controlsVisible
        .filter(Companion::isHidden)
        .map(Companion::toHiddenEvent)

    companion object {
        fun isHidden(isVisible: Boolean) = !isVisible

        fun toHiddenEvent(it: Boolean) = PlayerEvent.Signal
    }
}
