/*
 * Returns a fresh UserRepository.Config2 built with its default constructor, taking nothing from
 * the scope or the definition parameters.
 */
package app.di.modules5

import app.luna.feature.UserRepository
import org.koin.core.scope.Scope

object DefaultSettingsFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> UserRepository.Config2 {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): UserRepository.Config2 {
        return UserRepository.Config2()
    }
}
