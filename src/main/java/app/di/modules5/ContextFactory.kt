package app.di.modules5

import app.playback.report.PlaybackReportController
import v.b.c.m.Scope

object ContextFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Builds the controller from one dependency, resolved by parameter type.
        return PlaybackReportController(scope.get())
    }
}
