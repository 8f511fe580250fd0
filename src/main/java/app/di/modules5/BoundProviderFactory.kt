/*
 * Creates a PortabilityStatusHolder with no dependencies; neither scope nor params are used, so
 * each invocation returns a fresh instance.
 */
package app.di.modules5

import f.a.n.v.session.PortabilityStatusHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BoundProviderFactory : Function2<Scope, DefinitionParameters, PortabilityStatusHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortabilityStatusHolder {
        return PortabilityStatusHolder()


    }
}
