/*
 * Builds a UserLanguageUpdater for Koin; its two dependencies come from typed scope lookups and
 * the definition parameters are never read.
 */
package app.di.factories2

import app.language.update.UserLanguageUpdater
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackControllerFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return UserLanguageUpdater(
            scope.get(),
            scope.get()
        )

    }
}
