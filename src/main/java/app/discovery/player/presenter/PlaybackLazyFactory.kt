package app.discovery.player.presenter

import app.fullscreen.FullscreenController
import v.b.c.m.a

class PlaybackLazyFactory(
    val scope: a,
    qualifier: v.b.c.k.a?,
    val parameters: (() -> Any?)?
) : Function0<FullscreenController> {
    // The lookup always runs without a qualifier.
    val qualifier: v.b.c.k.a? = null

    /**
     * parameters comes from the constructor and is forwarded unchanged, even when null.
     */
    override fun invoke() = scope.c(FullscreenController::class, qualifier, parameters)
}
