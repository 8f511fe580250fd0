/*
 * Builds a PlayerPreferencesRepositoryImpl from three scope lookups, each inferring its type from
 * the constructor parameter position it fills; params go unused.
 */
package app.di.factories2

import app.sonic.prefs.PlayerPreferencesRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MultiSourceFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return PlayerPreferencesRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )

    }
}
