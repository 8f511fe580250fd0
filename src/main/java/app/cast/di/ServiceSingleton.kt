package app.cast.di

import app.cast.sender.core.CastPlayer
import cast.captions.CastCaptionTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.framework.SessionManager

object ServiceSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Takes the same dependencies as the audio track controller: session manager, remote
        // CastPlayer, core CastPlayer and scheduler provider, in that order.
        return CastCaptionTrackController(scope.c(SessionManager::class, null, null) as SessionManager, scope.c(app.cast.sender.core.remote.CastPlayer::class, null, null) as app.cast.sender.core.remote.CastPlayer, scope.c(CastPlayer::class, null, null) as CastPlayer, scope.c(SchedulerProvider::class, null, null) as SchedulerProvider)
    }

}
