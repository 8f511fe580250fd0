package app.player

import app.overlay.OverlayActionFilter

/**
 * Only parameters are passed through, so their values are produced lazily at lookup time.
 */
class PlayerSessionFactory(private val scope: v.b.c.m.a, qualifier: v.b.c.k.a? = null, private val parameters: Function0<*>? = null) : Function0<OverlayActionFilter> {
    override fun invoke(): OverlayActionFilter {
        // the given qualifier is not forwarded
        return scope.c(OverlayActionFilter::class, null, parameters)
    }
}
