/*
 * Builds a PlayerPreferencesRepository from five scope lookups, each typed by the constructor
 * parameter it fills; params are ignored, and the Any result must be cast by consumers.
 */
package app.di.factories2

import app.ui.errors.PlayerPreferencesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ComplexViewModelFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return PlayerPreferencesRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

    }
}
