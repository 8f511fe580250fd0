package app.di.modules2

import app.renderers.DefaultRenderers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Every call returns a new DefaultRenderers; only a single binding shares it.
        return DefaultRenderers()
    }
}
