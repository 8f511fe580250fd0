/*
 * Koin definition for a PermissionChecker bound to the application's Android context.
 */
package app.di3

import app.core.session.PermissionChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object PlaybackEventsDefinition : Function2<Scope, DefinitionParameters, PermissionChecker> {
    /**
     * androidContext() reads the context given to Koin at startup and throws if none was
     * registered.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PermissionChecker =
        PermissionChecker(context = scope.androidContext())
}
