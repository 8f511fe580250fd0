/*
 * Builds the CastMessageChannel singleton from the container's SessionManager, resolved by class
 * with no qualifier or parameters, so the channel shares the SessionManager of the CastContext
 * singleton.
 */
package app.cast.di

import cast.messaging.CastMessageChannel
import com.google.android.gms.cast.framework.SessionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionWrapperDefinition : Function2<Scope, DefinitionParameters, CastMessageChannel> {
    override fun invoke(
        single: Scope,
        it : DefinitionParameters
    ): CastMessageChannel {
        return CastMessageChannel(
            single.get(
                SessionManager::class, null, null)
        )
    }
}
