/*
 * Looks up Android's ConnectivityManager system service through the Context in the Koin scope, so
 * other factories can inject it.
 */
package app.di.modules2

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConnectivityManagerProvider : (Scope, DefinitionParameters) -> ConnectivityManager {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConnectivityManager {
        // The as cast throws if getSystemService returns null.
        return scope.get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
