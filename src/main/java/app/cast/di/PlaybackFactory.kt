/*
 * Constructs the app.cast.remote CastPlayer, the type imported here under that name, from a
 * SessionManager, RemoteMediaClientListener and ProgressListener. All three are fetched from the
 * scope without qualifier, and the parameters argument is not used.
 */
package app.cast.di

import app.cast.remote.CastPlayer
import app.cast.remote.ProgressListener
import app.cast.remote.RemoteMediaClientListener
import com.google.android.gms.cast.framework.SessionManager

object PlaybackFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.DefinitionParameters
    ): Any {
        return CastPlayer(scope.get(SessionManager::class, null, null) as SessionManager, scope.get(RemoteMediaClientListener::class, null, null) as RemoteMediaClientListener, scope.get(ProgressListener::class, null, null) as ProgressListener)
    }
}
