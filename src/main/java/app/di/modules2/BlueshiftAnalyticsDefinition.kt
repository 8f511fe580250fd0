/*
 * Builds an InAppActivityHandler from two inputs: the Blueshift SDK instance for the scoped
 * Context, and the LunaInitializer's configuration store.
 */
package app.di.modules2

import android.content.Context
import app.inapp.InAppActivityHandler
import app.luna.LunaInitializer
import app.luna.feature.LoginFeature
import com.blueshift.Blueshift
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BlueshiftAnalyticsDefinition : (Scope, DefinitionParameters) -> InAppActivityHandler {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): InAppActivityHandler {
        val blueshift = Blueshift.getInstance(scope.get<Context>())
        // The store is taken through its LoginFeature type, which is the type the handler's
        // constructor receives.
        val input: LoginFeature = scope.get<LunaInitializer>().lunaConfigurationDataStore
        return InAppActivityHandler(blueshift, input)
    }
}
