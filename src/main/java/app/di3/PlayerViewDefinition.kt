/*
 * Koin definition that builds the ssai overlay AdPlaybackController, imported as
 * AdOverlayController to keep it apart from the discovery one, from a FrameLayout and one scope
 * dependency.
 */
package app.di3

import android.widget.FrameLayout
import ads.ssai.overlay.AdPlaybackController as AdOverlayController
import org.koin.core.scope.Scope

object PlayerViewDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AdOverlayController> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): AdOverlayController =
        with(scope) {
            // The first definition parameter must be the player FrameLayout.
            val (playerView: FrameLayout) = params

            AdOverlayController(
                playerView,
                get()
            )

        }
}
