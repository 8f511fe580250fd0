package app.di3

import app.debugoverlay.DebugKeyController
import v.b.c.m.Scope

object ChapterRouterDefinition : Function2<Scope, v.b.c.j.a, DebugKeyController> {
    /**
     * Both DebugKeyController dependencies come from scope, matched by parameter type.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): DebugKeyController =
        DebugKeyController(
            scope.get(),
            scope.get()
        )
}
