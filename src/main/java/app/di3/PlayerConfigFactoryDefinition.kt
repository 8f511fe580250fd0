/*
 * Builds a DrmManager from the first definition parameter, typed by the constructor's argument,
 * without resolving anything from the scope.
 */
package app.di3

import app.drm.DrmManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerConfigFactoryDefinition : Function2<Scope, DefinitionParameters, DrmManager> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DrmManager {
        return DrmManager(parametersHolder.component1())
    }

}
