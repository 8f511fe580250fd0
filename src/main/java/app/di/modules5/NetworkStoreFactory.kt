package app.di.modules5

import app.image.glide.LocaleContextWrapper
import v.b.c.m.Scope

/**
 * Builds a LocaleContextWrapper from one scope dependency, resolved by its constructor parameter
 * type.
 */
object NetworkStoreFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        return LocaleContextWrapper(scope.get())
    }
}
