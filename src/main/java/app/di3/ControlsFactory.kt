/*
 * Koin definition that builds an AdCountdownPresenter, exposed as AdOverlayContract, around the
 * ViewCallbacks taken from the first definition parameter.
 */
package app.di3

import ads.ssai.overlay.AdCountdownPresenter as AdOverlayPresenter
import ads.ssai.overlay.AdOverlayContract
import org.koin.core.parameter.DefinitionParameters

val ControlsFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> AdOverlayContract = { _, (view: AdOverlayContract.ViewCallbacks) ->
    AdOverlayPresenter(view)
}
