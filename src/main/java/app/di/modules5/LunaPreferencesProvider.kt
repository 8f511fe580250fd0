/*
 * Opens the private SharedPreferences named lunaAndroid using the Context resolved from the Koin
 * scope.
 */
package app.di.modules5

import android.content.SharedPreferences
import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LunaPreferencesProvider : Function2<Scope, DefinitionParameters, SharedPreferences> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SharedPreferences {
        val context = scope.get<Context>()
        // Android hands back one shared instance per name within a process.
        return context.getSharedPreferences("lunaAndroid", Context.MODE_PRIVATE)

    }
}
