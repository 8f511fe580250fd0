/*
 * Provides two definition functions: one opens the player's private SharedPreferences file by
 * fixed name, the other builds a PlayerDebugViewManager from scope-resolved dependencies.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import app.debugoverlay.PlayerDebugViewManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlayerPreferencesDefinition : Function2<Scope, DefinitionParameters, SharedPreferences> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): SharedPreferences {
        // Android caches preferences by name, so every resolution shares the same stored values.
        val prefs = scope.androidContext().getSharedPreferences("player_shared_pref", Context.MODE_PRIVATE)
        return prefs
    }

}

object PlayerDebugViewManagerDefinition : Function2<Scope, DefinitionParameters, PlayerDebugViewManager> {
    /**
     * Both arguments are resolved by inferred type, and a missing registration makes resolution
     * throw.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerDebugViewManager =
        PlayerDebugViewManager(
            sharedPreferences = scope.get(),
            exoPlayerEventHandler = scope.get()
        )
}
