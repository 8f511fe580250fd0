package app.di.modules5

import app.luna.feature.ArticleFeature
import v.b.c.m.Scope

object AdapterFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Builds an ArticleFeature from one dependency, resolved by parameter type.
        return ArticleFeature(scope.get())
    }
}
