package app.discovery.player.presenter

import s.b.f.a

internal class ToOptionalSource(private val owner: PlayerPresenterDelegate) : Function0<Optional<FullscreenController>> {

    /**
     * The fullscreen controller is read at every invoke, not once at construction.
     */
    override fun invoke(): Optional<FullscreenController> {
        return a.J(owner.fullscreenController())
    }
}
