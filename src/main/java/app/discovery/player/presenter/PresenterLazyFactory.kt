/*
 * Wraps the presenter's exoPlayerWrapper in Koin parameters, reading the wrapper anew on every
 * invoke.
 */
package app.discovery.player.presenter

import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import org.koin.core.parameter.parametersOf

class PresenterLazyFactory(
    val presenter: DiscoveryPlayerViewPresenter
) : Function0<Any> {
    override fun invoke() = parametersOf(presenter.exoPlayerWrapper)
}
