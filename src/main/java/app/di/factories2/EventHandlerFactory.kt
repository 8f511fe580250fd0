package app.di.factories2

import app.playback.entitlements.UserEntitlementsCheckerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EventHandlerFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // The user store and sonicRepository are both resolved by type from the scope.
        return UserEntitlementsCheckerImpl(
            scope.get(),
            scope.get()
        )

    }
}
