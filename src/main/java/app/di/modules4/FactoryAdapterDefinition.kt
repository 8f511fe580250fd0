package app.di.modules4

import app.sonic.SonicClientProvider
import app.sonic.init.SonicWorkerTaskImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryAdapterDefinition : Function2<Scope, ParametersHolder, SonicWorkerTaskImpl> {
    /**
     * Builds the worker task from the scope's SonicClientProvider. Resolution fails if no provider
     * is registered.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SonicWorkerTaskImpl {
        return SonicWorkerTaskImpl(scope.get<SonicClientProvider>())
    }
}
