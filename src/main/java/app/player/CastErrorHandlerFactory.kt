package app.player

import com.veltavo.cast.CastErrorHandler

/**
 * Even when built with a qualifier, invoke passes null for both lookup arguments.
 */
class CastErrorHandlerFactory(private val scope: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: Function0<*>? = null) : Function0<CastErrorHandler> {
    override fun invoke(): CastErrorHandler {
        // the given qualifier and parameters are not forwarded
        return scope.get(CastErrorHandler::class, null, null)
    }
}
