/*
 * Chooses the cast controller by UI mode: a television UI gets a NoOpCastController, and other
 * devices get a CastControllerImpl.
 */
package app.di3

import app.cast.CastDataProvider
import app.cast.CastControllerImpl
import app.cast.NoOpCastController
import app.cast.facade.CastFacade
import app.player.playlist.ContentResolver2
import app.ads.timeline.isTelevisionUiMode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import android.content.Context

internal object PlaybackHelperFactory {
    val instance: (Scope, DefinitionParameters) -> Any = { scp, _ ->
        if (isTelevisionUiMode(scp.get<Context>())) {
            // Both branches need a CastDataProvider, but only the other branch needs CastFacade
            // and ContentResolver2 to be resolvable.
            NoOpCastController(scp.get<CastDataProvider>())
        } else {
            CastControllerImpl(scp.get<CastFacade>(), scp.get<CastDataProvider>(), scp.get<ContentResolver2>())
        }
    }
}
