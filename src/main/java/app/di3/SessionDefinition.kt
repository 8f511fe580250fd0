package app.di3

import app.cast.facade.CastFacade
import org.koin.core.scope.Scope

object SessionDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): Any = with(scope) {
        val castFacade = get<CastFacade>()
        // The cast state stream of the facade resolved at that time.
        castFacade.observeCastState()
    }
}
