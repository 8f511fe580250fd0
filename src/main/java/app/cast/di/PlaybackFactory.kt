package app.cast.di

import app.cast.sender.core.remote.CastPlayer
import app.cast.remote.ProgressListener
import app.cast.remote.RemoteMediaClientListener
import com.google.android.gms.cast.framework.SessionManager

object PlaybackFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(
        scope: v.b.c.m.a,
        parameters: v.b.c.j.a
    ): Any {
        // The argument order is session manager, remote-client listener, then progress listener,
        // and any unresolved lookup fails its cast.
        return CastPlayer(scope.c(SessionManager::class, null, null) as SessionManager, scope.c(RemoteMediaClientListener::class, null, null) as RemoteMediaClientListener, scope.c(ProgressListener::class, null, null) as ProgressListener)
    }
}
