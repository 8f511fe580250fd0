/*
 * Creates a new EventTracker on every invocation with no arguments, reading nothing from the scope
 * or the parameters.
 */
package app.di.modules5

import app.user.tracking.EventTracker
import org.koin.core.scope.Scope

internal object BasicStoreFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> EventTracker {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): EventTracker {
        return EventTracker()
    }
}
