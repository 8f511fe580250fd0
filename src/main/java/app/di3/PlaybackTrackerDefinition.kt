/*
 * Koin definition that creates a PermissionRequester whose only dependency, the cast position
 * mapper, is resolved from the scope.
 */
package app.di3

import app.core.session.permission.PermissionRequester
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackTrackerDefinition : Function2<Scope, DefinitionParameters, PermissionRequester> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PermissionRequester =
        PermissionRequester(
            castPositionMapper = scope.get(),
        )
}
