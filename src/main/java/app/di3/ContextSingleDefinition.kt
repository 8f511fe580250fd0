/*
 * Builds an AudioFocusHandler from the scope's Android context, ignoring any definition parameters
 * the caller passes.
 */
package app.di3

import app.audio.focus.AudioFocusHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextSingleDefinition : Function2<Scope, DefinitionParameters, AudioFocusHandler> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AudioFocusHandler {
        return AudioFocusHandler(scope.androidContext())
    }
}
