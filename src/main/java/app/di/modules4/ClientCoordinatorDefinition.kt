package app.di.modules4

import app.error.ErrorMapper2
import app.sonic.SonicRetryPredicate
import f.a.n.v.session.TokenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The retry predicate needs both TokenManager and ErrorMapper2 to resolve from the same scope.
 */
@JvmField
internal val ClientCoordinatorDefinition: Function2<Scope, DefinitionParameters, SonicRetryPredicate> = { scope, _ ->
    SonicRetryPredicate(scope.get<TokenManager>(), scope.get<ErrorMapper2>())
}
