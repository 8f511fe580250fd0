package app.di.modules5

import app.playback.report.PlaybackReportController
import org.koin.core.scope.Scope

object ContextFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // Builds the controller from one dependency, resolved by parameter type.
        return PlaybackReportController(scope.get())
    }
}
