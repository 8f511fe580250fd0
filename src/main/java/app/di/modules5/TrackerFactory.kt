package app.di.modules5

import app.pluginstate.LunaPlayerPluginProvider
import org.koin.core.scope.Scope

object TrackerFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // Takes no dependencies and ignores the parameters, so each call makes a new provider.
        return LunaPlayerPluginProvider()
    }
}
