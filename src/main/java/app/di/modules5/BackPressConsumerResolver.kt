/*
 * Returns the BackPressDispatcher that the scope resolves, typed as a BackPressConsumer, so no
 * separate object is constructed for this type.
 */
package app.di.modules5

import app.backpress.BackPressConsumer
import app.backpress.BackPressDispatcher
import org.koin.core.scope.Scope

object BackPressConsumerResolver : (Scope, org.koin.core.parameter.DefinitionParameters) -> BackPressConsumer {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): BackPressConsumer {
        // The cast only narrows the static type, so the returned object is the dispatcher itself.
        return scope.get<BackPressDispatcher>() as BackPressConsumer
    }
}
