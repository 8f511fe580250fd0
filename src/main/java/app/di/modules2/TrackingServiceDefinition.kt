/*
 * Builds a NewRelicReporter from one scope-resolved dependency and a CrashReporter made here.
 */
package app.di.modules2

import app.errors.reporting.CrashReporter
import app.errors.reporting.NewRelicReporter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackingServiceDefinition : (Scope, DefinitionParameters) -> NewRelicReporter {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): NewRelicReporter {
        // Each call makes its own CrashReporter instead of taking one from the scope.
        return NewRelicReporter(scope.get(), CrashReporter(scope.get()))
    }
}
