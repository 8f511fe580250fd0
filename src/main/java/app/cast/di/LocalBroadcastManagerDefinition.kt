package app.cast.di

import android.content.Context
import o.v.n.h
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Registered as a factory, so h.e runs with the Context on every resolve.
 */
object LocalBroadcastManagerDefinition : Function2<Scope, DefinitionParameters, h> {
    override fun invoke(
        factory : Scope,
        it : DefinitionParameters
    ): h {
        return h.e(
            factory.get<Context>())
    }
}
