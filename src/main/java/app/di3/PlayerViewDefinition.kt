package app.di3

import android.widget.FrameLayout
import app.video.ads.overlay.AdOverlayController
import v.b.c.m.Scope

object PlayerViewDefinition : Function2<Scope, v.b.c.j.a, AdOverlayController> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): AdOverlayController =
        with(scope) {
            // The caller supplies the player view as the first params component; scope supplies
            // the rest.
            val (playerView: FrameLayout) = params

            AdOverlayController(
                playerView,
                get()
            )

        }
}
