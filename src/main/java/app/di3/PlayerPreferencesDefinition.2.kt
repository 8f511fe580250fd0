package app.di3

import app.debugoverlay.PlayerDebugViewManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PlayerDebugViewManager from the scope's SharedPreferences binding and the event bridge.
 * Parameters are ignored.
 */
object PlayerPreferencesDefinition : Function2<Scope, DefinitionParameters, PlayerDebugViewManager> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerDebugViewManager =
        PlayerDebugViewManager(
            sharedPreferences = scope.get(),
            playerEventBridge = scope.get()
        )
}
