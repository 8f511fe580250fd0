package app.di3

import app.player.ads.AdOverlayPresenter
import ads.ssai.overlay.AdOverlayContract
import org.koin.core.parameter.DefinitionParameters

/**
 * The presenter is bound to the overlay view passed as the first parameter.
 */
val ControlsFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any = { _, (view: AdOverlayContract) ->
    AdOverlayPresenter(view)
}
