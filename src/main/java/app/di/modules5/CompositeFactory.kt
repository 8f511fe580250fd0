/*
 * Builds a MetaPluginBinder from four arguments resolved by type and one UserDataSourceWrapper.
 */
package app.di.modules5

import app.ui.errors.UserDataSourceWrapper
import app.error.consumers.MetaPluginBinder
import org.koin.core.scope.Scope

object CompositeFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> MetaPluginBinder {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): MetaPluginBinder {
        // The wrapper is constructed anew on each call around a fifth scoped lookup, so Koin never
        // supplies it directly.
        return MetaPluginBinder(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            UserDataSourceWrapper(scope.get())
        )
    }
}
