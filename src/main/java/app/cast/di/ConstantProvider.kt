/*
 * Ignores its scope and parameters and always returns the LogTag object itself.
 */
package app.cast.di

import app.cast.tracks.LogTag

object ConstantProvider : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return LogTag
    }

}
