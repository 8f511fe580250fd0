/*
 * Creates a new CastSessionTracker on every call, wired to the SessionManager and
 * CastSessionListener resolved from the same scope. The definition parameters are not read.
 */
package app.cast.di

import app.cast.events.CastSessionListener
import app.cast.events.CastSessionTracker
import com.google.android.gms.cast.framework.SessionManager

object ChannelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return CastSessionTracker(scope.get(SessionManager::class, null, null) as SessionManager, scope.get(CastSessionListener::class, null, null) as CastSessionListener)
    }
}
