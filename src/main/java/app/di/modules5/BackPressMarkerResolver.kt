/*
 * Returns the BackPressDispatcher that the scope resolves, typed as a BackPressMarker, so no
 * separate object is constructed for this type.
 */
package app.di.modules5

import app.backpress.BackPressDispatcher
import app.backpress.BackPressMarker
import org.koin.core.scope.Scope

object BackPressMarkerResolver : (Scope, org.koin.core.parameter.DefinitionParameters) -> BackPressMarker {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): BackPressMarker {
        // The cast only narrows the static type, so the returned object is the dispatcher itself.
        return scope.get<BackPressDispatcher>() as BackPressMarker
    }
}
