/*
 * Creates a BrowseScreenTracker with no dependencies. UseCaseFactory asks the scope for this type.
 */
package app.di.modules2

import app.analytics.events.BrowseScreenTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultHandlerFactory : (Scope, DefinitionParameters) -> BrowseScreenTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): BrowseScreenTracker {
        return BrowseScreenTracker()
    }
}
