package app.di.modules5

import app.luna.feature.FlagsFeature
import v.b.c.m.Scope

/**
 * Builds a FlagsFeature from one dependency, resolved by parameter type.
 */
object SettingsStoreFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        return FlagsFeature(scope.get())
    }
}
