package app.player

import com.veltavo.cast.ads.CastAdsHandler

/**
 * Whatever qualifier is supplied, every invoke passes the same lookup arguments.
 */
class CastAdsHandlerFactory(private val scope: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: Function0<*>? = null) : Function0<CastAdsHandler> {
    override fun invoke(): CastAdsHandler {
        // the given qualifier and parameters are not forwarded
        return scope.get(CastAdsHandler::class, null, null)
    }
}
