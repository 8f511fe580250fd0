package app.di

import app.account.viewmodels.AuthViewModel
import org.koin.core.scope.Scope

/**
 * Each of the seven arguments is resolved by its parameter's inferred type, so each type needs a
 * registered definition.
 */
class PlayerDefinition : Function2<Scope, v.b.c.j.a, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): AuthViewModel {
        return AuthViewModel(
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
