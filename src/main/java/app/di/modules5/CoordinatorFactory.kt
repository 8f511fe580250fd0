package app.di.modules5

import app.luna.feature.LoginFeature
import v.b.c.m.Scope

object CoordinatorFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // All twelve arguments are resolved by the parameter type at each position. Every one of
        // those types needs a definition.
        return LoginFeature(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
