/*
 * Supplies LocalBroadcastManager from the container's Context; although registered as a factory,
 * getInstance returns the one process-wide manager, so every request shares it.
 */
package app.cast.di

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalBroadcastManagerDefinition : Function2<Scope, DefinitionParameters, LocalBroadcastManager> {
    override fun invoke(
        factory : Scope,
        it : DefinitionParameters
    ): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(
            factory.get<Context>())
    }
}
