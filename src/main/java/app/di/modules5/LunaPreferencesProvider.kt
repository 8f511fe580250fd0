package app.di.modules5

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LunaPreferencesProvider : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        val context = scope.get<Context>()
        // MODE_PRIVATE limits the "lunaAndroid" preferences file to this app's user ID.
        return context.getSharedPreferences("lunaAndroid", Context.MODE_PRIVATE)

    }
}
