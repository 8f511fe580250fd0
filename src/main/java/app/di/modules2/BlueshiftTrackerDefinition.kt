/*
 * Builds InAppDependencies by pairing the Blueshift SDK instance for the scoped Context with an
 * InAppActivityHandler resolved from the same scope.
 */
package app.di.modules2

import android.content.Context
import app.inapp.InAppActivityHandler
import app.inapp.InAppDependencies
import com.blueshift.Blueshift
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BlueshiftTrackerDefinition : (Scope, DefinitionParameters) -> InAppDependencies {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): InAppDependencies {
        val blueshift: Blueshift = Blueshift.getInstance(scope.get<Context>())
        // Comes from whatever InAppActivityHandler definition the scope holds.
        val handler: InAppActivityHandler = scope.get()
        return InAppDependencies(blueshift, handler)
    }
}
