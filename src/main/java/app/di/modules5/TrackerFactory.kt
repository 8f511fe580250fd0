/*
 * Creates a new LunaPlayerPluginProvider with no arguments on every invocation, reading nothing
 * from the scope or the definition parameters.
 */
package app.di.modules5

import app.pluginstate.LunaPlayerPluginProvider
import org.koin.core.scope.Scope

object TrackerFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> LunaPlayerPluginProvider {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LunaPlayerPluginProvider {
        return LunaPlayerPluginProvider()
    }
}
