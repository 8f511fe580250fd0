package app.di3

import app.drm.DrmManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerConfigFactoryDefinition : Function2<Scope, ParametersHolder, DrmManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DrmManager {
        // The first parameter is required; its type is inferred from DrmManager's constructor.
        return DrmManager(parametersHolder.component1())
    }

}
