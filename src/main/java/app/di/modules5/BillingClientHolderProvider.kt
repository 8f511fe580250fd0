/*
 * Koin definition function that builds a BillingClientHolder from a single dependency taken from
 * the resolving scope. The definition parameters are never read.
 */
package app.di.modules5

import app.playback.entitlements.BillingClientHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BillingClientHolderProvider : Function2<Scope, DefinitionParameters, BillingClientHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BillingClientHolder {
        // Shares the one IapBillingClientProvider of the container.
        return BillingClientHolder(
            scope.get()
        )
    }
}
