package app.discovery.player.presenter

import app.fullscreen.FullScreenHolder
import v.b.c.m.a

class TrackerLazyFactory(
    val scope: a,
    qualifier: v.b.c.k.a?,
    val parameters: (() -> Any?)?
) : Function0<FullScreenHolder> {
    // The lookup always runs without a qualifier.
    val qualifier: v.b.c.k.a? = null

    /**
     * parameters is forwarded exactly as given, so a null value reaches the lookup.
     */
    override fun invoke() = scope.c(FullScreenHolder::class, qualifier, parameters)
}
