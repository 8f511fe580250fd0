package app.cast.di

import app.cast.sender.core.CastPlayer
import app.cast.events.CastSessionTracker
import cast.messaging.CastMessageChannel
import app.cast.state2.CastStateMonitor
import com.google.android.gms.cast.framework.SessionManager

object DispatcherSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(
        scope: v.b.c.m.a,
        parameters: v.b.c.j.a
    ): Any {
        // This builds the core CastPlayer, which takes the remote CastPlayer as input, so the two
        // share a simple name but are distinct types.
        return CastPlayer(scope.c(CastStateMonitor::class, null, null) as CastStateMonitor, scope.c(CastSessionTracker::class, null, null) as CastSessionTracker, scope.c(app.cast.sender.core.remote.CastPlayer::class, null, null) as app.cast.sender.core.remote.CastPlayer, scope.c(CastMessageChannel::class, null, null) as CastMessageChannel, scope.c(SessionManager::class, null, null) as SessionManager)
    }

}
