/*
 * Koin definition building a FullscreenDialog from the Context parameter and the Handler resolved
 * unqualified from the scope.
 */
package app.di3

import android.content.Context
import android.os.Handler
import app.fullscreen.FullscreenDialog
import org.koin.core.parameter.DefinitionParameters

val PlayerErrorViewFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> FullscreenDialog = { scope, (context: Context) ->
    FullscreenDialog(context, scope.get(Handler::class, null, null))
}
