/*
 * Creates a new AuthenticationTracker with no dependencies each time Koin invokes it.
 */
package app.di.modules2

import app.analytics.events.AuthenticationTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyStoreFactory : (Scope, DefinitionParameters) -> AuthenticationTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): AuthenticationTracker {
        return AuthenticationTracker()
    }
}
