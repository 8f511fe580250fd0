package app.di3

import app.core.session.PermissionChecker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shared.koin.ext.androidContext

/**
 * Context comes from androidContext() rather than a typed scope.get(), which the other context
 * parameters here use.
 */
object PlaybackEventsDefinition : Function2<Scope, ParametersHolder, PermissionChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionChecker =
        PermissionChecker(context = scope.androidContext())
}
