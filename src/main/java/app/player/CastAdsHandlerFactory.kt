package app.player

import com.veltavo.cast.ads.CastAdsHandler

/**
 * Whatever qualifier is supplied, every invoke passes the same lookup arguments.
 */
class CastAdsHandlerFactory(private val scope: v.b.c.m.a, qualifier: v.b.c.k.a? = null, parameters: Function0<*>? = null) : Function0<CastAdsHandler> {
    override fun invoke(): CastAdsHandler {
        // the given qualifier and parameters are not forwarded
        return scope.c(CastAdsHandler::class, null, null)
    }
}
