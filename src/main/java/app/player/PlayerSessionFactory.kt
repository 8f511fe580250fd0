/*
 * Koin lazy initializer that resolves an OverlayActionFilter from the given scope and passes the
 * parameters callback through as Koin's parameter definition on each invocation.
 */
package app.player

import app.overlay.OverlayActionFilter

class PlayerSessionFactory(private val scope: org.koin.core.scope.Scope, qualifier: org.koin.core.qualifier.Qualifier? = null, private val parameters: Function0<*>? = null) : Function0<OverlayActionFilter> {
    override fun invoke(): OverlayActionFilter {
        // the given qualifier is not forwarded
        return scope.get(OverlayActionFilter::class, null, parameters as org.koin.core.parameter.ParametersDefinition?)
    }
}
