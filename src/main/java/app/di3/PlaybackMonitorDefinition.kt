/*
 * Koin definition that builds a MediaSessionHelper from a permission checker, a cast position
 * mapper and a permission requester, each looked up in the scope.
 */
package app.di3

import app.core.session.MediaSessionHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackMonitorDefinition : Function2<Scope, DefinitionParameters, MediaSessionHelper> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MediaSessionHelper =
        MediaSessionHelper(
            permissionChecker = scope.get(),
            castPositionMapper = scope.get(),
            permissionRequester = scope.get()
        )
}
