/*
 * Factory function that builds a CastAvailabilityChecker, taking its one constructor argument from
 * the Koin scope by type.
 */
package app.di.modules2

import app.cast.auth.CastAvailabilityChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextStoreDefinition : (Scope, DefinitionParameters) -> CastAvailabilityChecker {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): CastAvailabilityChecker {
        return CastAvailabilityChecker(scope.get())
    }
}
