/*
 * Builds a RemoteCastPlayer from the SessionManager and the app.cast2 CastMetadataProvider
 * resolved in the scope. A new player is constructed each call, and the parameters are unused.
 */
package app.cast.di

import app.cast2.CastMetadataProvider
import app.cast.player.RemoteCastPlayer
import com.google.android.gms.cast.framework.SessionManager

object MessengerFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return RemoteCastPlayer(scope.get(SessionManager::class, null, null) as SessionManager, scope.get(CastMetadataProvider::class, null, null) as CastMetadataProvider)
    }
}
