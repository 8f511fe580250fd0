/*
 * Assembles a CastCaptionTrackController from the SessionManager, two distinct CastPlayer types
 * and a SchedulerProvider, in the same shape as the audio track controller's provider.
 */
package app.cast.di

import app.cast2.CastPlayer
import cast.captions.CastCaptionTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.framework.SessionManager

object ServiceSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // The short name CastPlayer is the imported app.cast2 class, so the remote variant is
        // fully qualified. Keep each in its own argument position.
        return CastCaptionTrackController(scope.get(SessionManager::class, null, null) as SessionManager, scope.get(app.cast.remote.CastPlayer::class, null, null) as app.cast.remote.CastPlayer, scope.get(CastPlayer::class, null, null) as CastPlayer, scope.get(SchedulerProvider::class, null, null) as SchedulerProvider)
    }

}
