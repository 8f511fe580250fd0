/*
 * Factory definition returning a fresh RemoteMediaClientListener on each call; it takes nothing
 * from the container and ignores the definition parameters.
 */
package app.cast.di

import app.cast.remote.RemoteMediaClientListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultServiceDefinition : Function2<Scope, DefinitionParameters, RemoteMediaClientListener> {
    override fun invoke(
        factory : Scope,
        it : DefinitionParameters
    ): RemoteMediaClientListener {
        return RemoteMediaClientListener()
    }
}
