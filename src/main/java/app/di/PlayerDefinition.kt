/*
 * Koin definition building an AuthViewModel from seven constructor arguments, each fetched from
 * the scope by the type expected at its position; resolution fails if any binding is missing.
 */
package app.di

import app.account.viewmodels.AuthViewModel
import org.koin.core.scope.Scope

class PlayerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): AuthViewModel {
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
