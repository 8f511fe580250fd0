/*
 * Builds a LoginFeature by filling each of its constructor parameters with a typed lookup from the
 * scope.
 */
package app.di.modules5

import app.luna.feature.LoginFeature
import org.koin.core.scope.Scope

object CoordinatorFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> LoginFeature {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LoginFeature {
        // There are twelve arguments, each inferred from its position, so a change to
        // LoginFeature's parameter list changes which definitions get looked up.
        return LoginFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
