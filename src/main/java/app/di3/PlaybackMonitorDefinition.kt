package app.di3

import app.core.session.MediaSessionHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on both PermissionChecker and PermissionRequester, so both definitions must be
 * registered or this lookup throws.
 */
object PlaybackMonitorDefinition : Function2<Scope, ParametersHolder, MediaSessionHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MediaSessionHelper =
        MediaSessionHelper(
            permissionChecker = scope.get(),
            castPositionMapper = scope.get(),
            permissionRequester = scope.get()
        )
}
