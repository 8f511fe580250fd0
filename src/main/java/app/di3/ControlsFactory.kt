package app.di3

import app.player.ads.AdOverlayPresenter
import ads.ssai.overlay.AdOverlayContract
import v.b.c.j.a

/**
 * The presenter is bound to the overlay view passed as the first parameter.
 */
val ControlsFactory: (v.b.c.m.a, a) -> Any = { _, (view: AdOverlayContract) ->
    AdOverlayPresenter(view)
}
