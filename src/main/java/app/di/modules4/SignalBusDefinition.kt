package app.di.modules4

import app.sonic.luna.LunaStateMemoryDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its scope and parameters and builds a new LunaStateMemoryDataSource on every call.
 */
internal object SignalBusDefinition : Function2<Scope, DefinitionParameters, LunaStateMemoryDataSource> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LunaStateMemoryDataSource = LunaStateMemoryDataSource()
}
