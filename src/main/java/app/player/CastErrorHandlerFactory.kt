package app.player

import com.veltavo.cast.CastErrorHandler

/**
 * Even when built with a qualifier, invoke passes null for both lookup arguments.
 */
class CastErrorHandlerFactory(private val scope: v.b.c.m.a, qualifier: v.b.c.k.a? = null, parameters: Function0<*>? = null) : Function0<CastErrorHandler> {
    override fun invoke(): CastErrorHandler {
        // the given qualifier and parameters are not forwarded
        return scope.c(CastErrorHandler::class, null, null)
    }
}
