package app.di.modules5

import app.luna.feature.UserRepository
import v.b.c.m.Scope

/**
 * Creates a default Config2 and needs nothing from the scope or the parameters.
 */
object DefaultSettingsFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        return UserRepository.Config2()
    }
}
