/*
 * Returns a new app.cast.remote ProgressListener on every call, using neither the scope nor
 * parameters.
 */
package app.cast.di

import app.cast.remote.ProgressListener

object ListenerFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return ProgressListener()
    }

}
