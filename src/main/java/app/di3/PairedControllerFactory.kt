/*
 * Builds a CaptionTrackPresenter for Koin from the scope's CaptionTracks and PlayerEventBridge.
 */
package app.di3

import app.cast.caption.CaptionTracks
import app.player.trackselection.CaptionTrackPresenter
import app.player2.PlayerEventBridge

object PairedControllerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CaptionTrackPresenter> {
  /**
   * Both dependencies are resolved unqualified and in constructor order.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): CaptionTrackPresenter = CaptionTrackPresenter(p1.get(CaptionTracks::class, null, null), p1.get(PlayerEventBridge::class, null, null))
}
