/*
 * Creates a DefaultCastButtonBinder from the Android Context and the CastAppIdReader resolved in
 * the scope. The definition parameters are never read.
 */
package app.cast.di

import android.content.Context
import cast.button.DefaultCastButtonBinder
import app.cast.tracks.CastAppIdReader

object ContextFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return DefaultCastButtonBinder(scope.get(Context::class, null, null) as Context, scope.get(CastAppIdReader::class, null, null) as CastAppIdReader)
    }
}
