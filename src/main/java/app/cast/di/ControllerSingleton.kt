package app.cast.di

import app.cast.sender.core.CastPlayer
import cast.audio.CastAudioTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.framework.SessionManager

object ControllerSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Two different CastPlayer types are fetched: the remote one by full name and the core one
        // by import.
        return CastAudioTrackController(scope.c(SessionManager::class, null, null) as SessionManager, scope.c(app.cast.sender.core.remote.CastPlayer::class, null, null) as app.cast.sender.core.remote.CastPlayer, scope.c(CastPlayer::class, null, null) as CastPlayer, scope.c(SchedulerProvider::class, null, null) as SchedulerProvider)
    }

}
