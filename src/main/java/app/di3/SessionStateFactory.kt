/*
 * Koin definition building a FullscreenStateSaver from the Android Context registered with Koin
 * through androidContext.
 */
package app.di3

import app.fullscreen.FullscreenStateSaver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

val SessionStateFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> FullscreenStateSaver = { scope, _ ->
    FullscreenStateSaver(scope.androidContext())
}
