/*
 * Builds the FirebaseManager for the container, handing it the Android Application object held by
 * the Koin scope.
 */
package app.di3

import app.remoteconfig.FirebaseManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApplicationDefinition {
    val instance: (Scope, DefinitionParameters) -> FirebaseManager = { scp, _ ->
        FirebaseManager(scp.androidApplication())
    }
}
