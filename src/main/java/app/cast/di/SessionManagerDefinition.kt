/*
 * Exposes the CastContext singleton's sessionManager as a singleton of its own, so classes can
 * depend on SessionManager directly and all receive the instance owned by that CastContext.
 */
package app.cast.di

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionManagerDefinition : Function2<Scope, DefinitionParameters, SessionManager> {
    override fun invoke(
        single : Scope,
        it : DefinitionParameters
    ): SessionManager {
        return single.get<CastContext>()
            .sessionManager
    }
}
