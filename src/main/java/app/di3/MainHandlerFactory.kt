/*
 * Koin definition building a Handler bound to the main Looper, ignoring scope and parameters.
 */
package app.di3

import android.os.Handler
import android.os.Looper
import org.koin.core.parameter.DefinitionParameters

val MainHandlerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Handler = { _, _ ->
    Handler(Looper.getMainLooper())
}
