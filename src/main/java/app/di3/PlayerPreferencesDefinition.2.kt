package app.di3

import app.debugoverlay.PlayerDebugViewManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds PlayerDebugViewManager from the scope's SharedPreferences binding and the event bridge.
 * Parameters are ignored.
 */
object PlayerPreferencesDefinition : Function2<Scope, ParametersHolder, PlayerDebugViewManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerDebugViewManager =
        PlayerDebugViewManager(
            sharedPreferences = scope.get(),
            playerEventBridge = scope.get()
        )
}
