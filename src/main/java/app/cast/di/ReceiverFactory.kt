/*
 * Creates a new MainThreadSchedulerProvider on each call, ignoring both scope and parameters.
 */
package app.cast.di

import app.cast.tracks.MainThreadSchedulerProvider

object ReceiverFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return MainThreadSchedulerProvider()
    }
}
