/*
 * Builds PlaybackReportController's nested UseCaseHolder, resolving its single constructor
 * argument by type from the scope and ignoring the parameters.
 */
package app.di.modules5

import app.playback.report.PlaybackReportController
import org.koin.core.scope.Scope

object ContextFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> PlaybackReportController.UseCaseHolder {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): PlaybackReportController.UseCaseHolder {
        return PlaybackReportController.UseCaseHolder(scope.get())
    }
}
