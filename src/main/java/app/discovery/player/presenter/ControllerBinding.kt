package app.discovery.player.presenter

import s.b.f.a

class ControllerBinding(
    val owner: PlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Reads playerControls from the wrapper each time invoke is called.
     */
    override fun invoke() = a.J(owner.exoPlayerWrapper.playerControls)
}
