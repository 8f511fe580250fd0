package app.cast.di

import app.cast2.CastMetadataProvider
import app.cast.player.RemoteCastPlayer
import com.google.android.gms.cast.framework.SessionManager

object MessengerFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // If either the session manager or the metadata provider lookup returns null, the non-null
        // cast throws.
        return RemoteCastPlayer(scope.c(SessionManager::class, null, null) as SessionManager, scope.c(CastMetadataProvider::class, null, null) as CastMetadataProvider)
    }
}
