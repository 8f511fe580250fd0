package app.cast.di

import app.cast.events.CastSessionListener
import app.cast.events.CastSessionTracker
import com.google.android.gms.cast.framework.SessionManager

object ChannelFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Both lookups must resolve to non-null values, otherwise the non-null casts throw.
        return CastSessionTracker(scope.c(SessionManager::class, null, null) as SessionManager, scope.c(CastSessionListener::class, null, null) as CastSessionListener)
    }
}
