package app.di.modules5

import f.a.n.v.session.PortabilityStatusHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BoundProviderFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Takes no parameters and resolves nothing from the scope, so this never fails.
        return PortabilityStatusHolder()


    }
}
