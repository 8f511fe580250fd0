/*
 * Builds an IapAnalyticsEventPublisher around one dependency resolved by type from the scope; the
 * definition parameters are ignored.
 */
package app.di.modules5

import app.iap.IapAnalyticsEventPublisher
import org.koin.core.scope.Scope

object WrapperFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> IapAnalyticsEventPublisher {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): IapAnalyticsEventPublisher {
        return IapAnalyticsEventPublisher(scope.get())
    }
}
