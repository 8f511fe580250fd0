/*
 * Builds a LunaOrientationListener from a Lifecycle and a Context passed as definition parameters.
 */
package app.di.modules5

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.image.glide.OrientationListener
import com.veltavo.luna.utils.LunaOrientationListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OrientationListenerFactory : Function2<Scope, DefinitionParameters, LunaOrientationListener> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LunaOrientationListener {
        // Order matters: lifecycle first, context second.
        val (lifecycle: Lifecycle, context: Context) = params
        // The context is re-wrapped as parameters so the OrientationListener definition can
        // destructure it, as ContextScopedServiceFactory does; null means no qualifier.
        return LunaOrientationListener(
            lifecycle = lifecycle,
            simpleOrientationListener = scope.get<OrientationListener>(null, ContextProviderLambda(context)),
        )

    }
}
