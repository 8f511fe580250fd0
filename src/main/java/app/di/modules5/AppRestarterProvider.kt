package app.di.modules5

import app.image.glide.AppRestarter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the restarter on the application context and the "lunaAndroid" store, whose listener it
 * unregisters before the process is restarted.
 */
object AppRestarterProvider : (Scope, DefinitionParameters) -> AppRestarter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRestarter {
        return AppRestarter(scope.androidContext(), scope.get())
    }
}
