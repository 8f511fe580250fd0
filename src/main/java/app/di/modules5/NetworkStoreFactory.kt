/*
 * Builds a LocaleContextWrapper around one dependency resolved by type from the scope, ignoring
 * the definition parameters.
 */
package app.di.modules5

import app.image.glide.LocaleContextWrapper
import org.koin.core.scope.Scope

object NetworkStoreFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> LocaleContextWrapper {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LocaleContextWrapper {
        return LocaleContextWrapper(scope.get())
    }
}
