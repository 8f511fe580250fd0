package app.di.modules5

import app.playback.report.ProgressReportingPlugin
import v.b.c.m.Scope

object DecoratorFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Builds the plugin from one dependency, resolved by parameter type.
        return ProgressReportingPlugin(scope.get())
    }
}
