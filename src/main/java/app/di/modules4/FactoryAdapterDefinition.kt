/*
 * Builds a SonicWorkerTaskImpl around the scope's SonicClientProvider and ignores the definition
 * parameters.
 */
package app.di.modules4

import app.sonic.SonicClientProvider
import app.sonic.init.SonicWorkerTaskImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FactoryAdapterDefinition : Function2<Scope, DefinitionParameters, SonicWorkerTaskImpl> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SonicWorkerTaskImpl {
        // The same provider type also feeds SonicInitTaskImpl and RepositoryProvider.
        return SonicWorkerTaskImpl(scope.get<SonicClientProvider>())
    }
}
