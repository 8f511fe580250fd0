/*
 * Resolves a ContentRepositoryHolder from the Koin Scope held in qualifier on each invocation. It
 * passes the Qualifier named parameters as the qualifier, and defaultParameters as the parameter
 * definition.
 */
package app.playlist.render

import app.links.data.ContentRepositoryHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinLazyFactory(private val qualifier: Scope, private val parameters: Qualifier? = null, private val defaultParameters: ParametersDefinition? = null) :
    Function0<ContentRepositoryHolder> {

    override fun invoke(): ContentRepositoryHolder = qualifier.get(clazz = ContentRepositoryHolder::class, qualifier = parameters, parameters = defaultParameters)
}
