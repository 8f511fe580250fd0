package app.discovery.player.presenter

import app.media.core.player.api.PlayerCommand
import io.reactivex.Observable

class ControlsSubjectFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerCommand>> {
    /**
     * Passes on the modes setQuality publishes to owner.controllerSubject.
     */
    override fun invoke(): Observable<PlayerCommand> = owner.controllerSubject.ofType(PlayerCommand::class.java)
}
