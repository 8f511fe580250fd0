/*
 * Factory definition that builds a CastAppIdReader from the Android Context held in the Koin
 * container; each request makes a new reader.
 */
package app.cast.di

import android.content.Context
import app.cast.tracks.CastAppIdReader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextAdapterDefinition : Function2<Scope, DefinitionParameters, CastAppIdReader> {
    override fun invoke(
        factory : Scope,
        it : DefinitionParameters
    ): CastAppIdReader {
        return CastAppIdReader(
            factory.get(
                Context::class, null, null)
        )
    }
}
