/*
 * Factory function that creates an ErrorEventReporter with no dependencies; any parameters passed
 * by the caller are ignored.
 */
package app.di.modules2

import app.analytics.events.ErrorEventReporter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultOptionsDefinition : (Scope, DefinitionParameters) -> ErrorEventReporter {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ErrorEventReporter {
        return ErrorEventReporter()
    }
}
