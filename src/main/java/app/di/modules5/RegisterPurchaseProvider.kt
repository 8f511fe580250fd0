/*
 * Koin definition function for RegisterPurchaseUseCase, built from two scope lookups. The
 * definition parameters go unused, and a missing type fails resolution.
 */
package app.di.modules5

import app.playback.purchase.RegisterPurchaseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterPurchaseProvider : Function2<Scope, DefinitionParameters, RegisterPurchaseUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterPurchaseUseCase {
        // Both arguments are resolved by type at each position.
        return RegisterPurchaseUseCase(
            scope.get(),
            scope.get()
        )
    }
}
