package app.di3

import app.core.session.permission.PermissionRequester
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces PermissionRequester from the cast position mapper alone. MediaSessionHelper consumes
 * this binding.
 */
object PlaybackTrackerDefinition : Function2<Scope, ParametersHolder, PermissionRequester> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionRequester =
        PermissionRequester(
            castPositionMapper = scope.get(),
        )
}
