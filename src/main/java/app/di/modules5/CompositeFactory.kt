package app.di.modules5

import app.ui.errors.UserDataSourceWrapper
import app.error.consumers.MetaPluginBinder
import v.b.c.m.Scope

object CompositeFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // The fifth argument is a new UserDataSourceWrapper on each call, not one looked up in the
        // scope.
        return MetaPluginBinder(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            UserDataSourceWrapper(scope.get())
        )
    }
}
