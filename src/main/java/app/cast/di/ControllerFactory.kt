/*
 * Returns a newly constructed CastSessionListener on each call, taking nothing from scope or
 * parameters.
 */
package app.cast.di

import app.cast.events.CastSessionListener

object ControllerFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return CastSessionListener()
    }
}
