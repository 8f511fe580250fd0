/*
 * Builds ProgressReportingPlugin's nested Factory with one dependency resolved by type from the
 * scope; the parameters are unused.
 */
package app.di.modules5

import app.playback.report.ProgressReportingPlugin
import org.koin.core.scope.Scope

object DecoratorFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> ProgressReportingPlugin.Factory {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): ProgressReportingPlugin.Factory {
        return ProgressReportingPlugin.Factory(scope.get())
    }
}
