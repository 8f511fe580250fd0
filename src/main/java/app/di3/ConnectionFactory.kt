/*
 * Picks the cast data source by UI mode: a television UI gets a NoOpCastDataProvider, and any
 * other device gets a CastDataRepository.
 */
package app.di3

import app.ads.timeline.isTelevisionUiMode
import app.cast.CastDataRepository
import app.cast.NoOpCastDataProvider
import app.cast.facade.CastFacade
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import android.content.Context

internal object ConnectionFactory {
    /**
     * The result is typed Any, so whoever registers or resolves this must know which class each UI
     * mode yields.
     */
    val instance: (Scope, DefinitionParameters) -> Any = { scp, _ ->
        if (isTelevisionUiMode(scp.get<Context>())) {
            // CastFacade is never requested on this branch, so television builds can resolve this
            // without a CastFacade definition.
            NoOpCastDataProvider()
        } else {
            CastDataRepository(scp.get<CastFacade>())
        }
    }
}
