/*
 * Builds an OrientationListener from a Context supplied as the first definition parameter.
 */
package app.di.modules5

import android.content.Context
import app.image.glide.OrientationListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextScopedServiceFactory : Function2<Scope, DefinitionParameters, OrientationListener> {
    override fun invoke(scope: Scope, params: DefinitionParameters): OrientationListener {
        // Fails unless that parameter is present and is a Context.
        val (context: Context) = params
        return OrientationListener(context)

    }
}
