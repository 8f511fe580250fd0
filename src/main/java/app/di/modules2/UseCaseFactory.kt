/*
 * Builds a BrowseEventTracker around the BrowseScreenTracker resolved from the scope, a type that
 * DefaultHandlerFactory can create.
 */
package app.di.modules2

import app.analytics.events.BrowseScreenTracker
import app.tracking.browse.BrowseEventTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UseCaseFactory : (Scope, DefinitionParameters) -> BrowseEventTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): BrowseEventTracker {
        return BrowseEventTracker(scope.get<BrowseScreenTracker>())
    }
}
