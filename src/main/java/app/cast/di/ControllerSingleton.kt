/*
 * Assembles a CastAudioTrackController from the SessionManager, two distinct CastPlayer types and
 * a SchedulerProvider, all resolved from the scope.
 */
package app.cast.di

import app.cast2.CastPlayer
import cast.audio.CastAudioTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.framework.SessionManager

object ControllerSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // The simple name CastPlayer means app.cast2.CastPlayer through the import, so the remote
        // variant is fully qualified. The two players go in different argument positions.
        return CastAudioTrackController(scope.get(SessionManager::class, null, null) as SessionManager, scope.get(app.cast.remote.CastPlayer::class, null, null) as app.cast.remote.CastPlayer, scope.get(CastPlayer::class, null, null) as CastPlayer, scope.get(SchedulerProvider::class, null, null) as SchedulerProvider)
    }

}
