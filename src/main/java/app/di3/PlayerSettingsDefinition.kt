/*
 * Points the PrefsStore object at a private SharedPreferences file and returns it; being an
 * object, every invocation reassigns the one shared instance.
 */
package app.di3

import android.content.Context
import app.mapping.PrefsStore
import app.di.KoinHelper
import org.koin.core.scope.Scope

object PlayerSettingsDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PrefsStore> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PrefsStore =
        PrefsStore.apply {
            // With no Context available, prefs becomes null, overwriting any earlier value.
            prefs = KoinHelper.getContext(scope)?.getSharedPreferences("PLAYER_DYNAMIC_SETTINGS_PREF", Context.MODE_PRIVATE)
        }
}
