package app.di.modules5

import app.luna.feature.NavBarFeature
import v.b.c.m.Scope

object ServiceFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // The first argument comes from s.b.f.a.g, not a typed lookup. The other three are
        // resolved by parameter type.
        return NavBarFeature(
            s.b.f.a.g(scope),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
