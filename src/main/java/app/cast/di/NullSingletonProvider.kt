/*
 * Ignores scope and parameters and returns the NullSingleton object, which AppModules binds to
 * Singleton.
 */
package app.cast.di

import app.cast.tracks.NullSingleton

object NullSingletonProvider : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return NullSingleton
    }
}
