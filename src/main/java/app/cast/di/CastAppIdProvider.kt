package app.cast.di

import app.cast.tracks.CastAppIdReader
import app.cast.tracks.CastAppIdSingleton
import app.cast.tracks.Singleton
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Replaces the behaviourless NullSingleton with one holding the receiver app id read from the
 * manifest.
 */
object CastAppIdProvider : Function2<Scope, DefinitionParameters, Singleton> {
    override fun invoke(
        single: Scope,
        it: DefinitionParameters
    ): Singleton {
        return CastAppIdSingleton(single.get<CastAppIdReader>().getCastAppId())
    }
}
