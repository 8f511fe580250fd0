package app.di.modules5

import app.iap.IapBillingClientProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IapBillingClientFactory : Function2<Scope, DefinitionParameters, IapBillingClientProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): IapBillingClientProvider {
        // Empty until IapFlowController is configured with the app's billing client.
        return IapBillingClientProvider()
    }
}
