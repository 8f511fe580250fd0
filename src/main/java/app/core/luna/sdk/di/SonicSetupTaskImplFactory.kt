/*
 * Koin definition that builds SonicSetupTaskImpl from the scope's unqualified SonicClientProvider,
 * ignoring the definition parameters; resolution throws if no provider is registered.
 */
package app.core.luna.sdk.di

import app.sonic.SonicClientProvider
import app.sonic.init.SonicSetupTaskImpl
import org.koin.core.scope.Scope

object SonicSetupTaskImplFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SonicSetupTaskImpl> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SonicSetupTaskImpl = SonicSetupTaskImpl(
            scope.get(SonicClientProvider::class, null, null))
}
