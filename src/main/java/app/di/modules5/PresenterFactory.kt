/*
 * Builds a UserRepository by resolving every one of its constructor arguments by type from the
 * scope.
 */
package app.di.modules5

import app.luna.feature.UserRepository
import org.koin.core.scope.Scope

object PresenterFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> UserRepository {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): UserRepository {
        // This call passes 23 arguments, each inferred from its position, so reordering or adding
        // a UserRepository parameter changes the lookups with no edit here.
        return UserRepository(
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
