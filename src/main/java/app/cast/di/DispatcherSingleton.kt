/*
 * Builds the app.cast2 CastPlayer from a state monitor, session tracker, the remote CastPlayer, a
 * message channel and the SessionManager. Unlike most providers here, it declares its concrete
 * return type instead of Any.
 */
package app.cast.di

import app.cast2.CastPlayer
import app.cast.events.CastSessionTracker
import cast.messaging.CastMessageChannel
import app.cast.state2.CastStateMonitor
import com.google.android.gms.cast.framework.SessionManager

object DispatcherSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> CastPlayer {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.DefinitionParameters
    ): CastPlayer {
        // The remote player is written fully qualified because the import binds the short name to
        // the cast2 class this method returns.
        return CastPlayer(scope.get(CastStateMonitor::class, null, null) as CastStateMonitor, scope.get(CastSessionTracker::class, null, null) as CastSessionTracker, scope.get(app.cast.remote.CastPlayer::class, null, null) as app.cast.remote.CastPlayer, scope.get(CastMessageChannel::class, null, null) as CastMessageChannel, scope.get(SessionManager::class, null, null) as SessionManager)
    }

}
