package app.discovery.player.presenter

import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import s.b.f.a

class PresenterLazyFactory(
    val presenter: DiscoveryPlayerViewPresenter
) : Function0<Any> {
    /**
     * Reads exoPlayerWrapper from the presenter at invoke time, not at construction.
     */
    override fun invoke() = a.J(presenter.exoPlayerWrapper)
}
