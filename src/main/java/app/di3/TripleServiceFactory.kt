/*
 * Builds a CombinedSelectionViewHandler for Koin from the scope's CastAudioTracks, CaptionTracks
 * and ResourceHelper, all unqualified.
 */
package app.di3

import app.audio.focus.CastAudioTracks
import app.cast.caption.CaptionTracks
import app.mapping.ResourceHelper
import app.player.trackselection.CombinedSelectionViewHandler

object TripleServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CombinedSelectionViewHandler> {
  /**
   * Arguments are positional, so their order must follow the CombinedSelectionViewHandler
   * constructor.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): CombinedSelectionViewHandler = CombinedSelectionViewHandler(p1.get(CastAudioTracks::class, null, null), p1.get(CaptionTracks::class, null, null), p1.get(ResourceHelper::class, null, null))
}
