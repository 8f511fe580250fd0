/*
 * Returns the fullscreen controller's mode subject as a player command stream, calling
 * fullscreenController on each invoke.
 */
package app.discovery.player.presenter

import app.media.core.player.api.PlayerCommand
import io.reactivex.Observable

class ControlsFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerCommand>> {
    override fun invoke() = owner.fullscreenController().fullscreenModeSubject
}
