package app.di.factories2

import app.playback.memory.LunaStateMemoryHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsAdapterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Its only dependency is the memory data source, resolved by type from the scope.
        return LunaStateMemoryHolder(
            lunaStateMemoryDataSource = scope.get()
        )

    }
}
