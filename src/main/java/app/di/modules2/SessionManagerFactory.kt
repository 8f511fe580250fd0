/*
 * Builds the returned helper from the scope's LunaInitializer and Context, resolving both every
 * time Koin runs this factory.
 */
package app.di.modules2

import android.content.Context
import app.analytics.events.ApptentiveHelper
import app.luna.LunaInitializer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionManagerFactory : (Scope, DefinitionParameters) -> ApptentiveHelper {
    override fun invoke(scope: Scope, params: DefinitionParameters): ApptentiveHelper {
        return ApptentiveHelper(scope.get<LunaInitializer>(), scope.get<Context>())
    }
}
