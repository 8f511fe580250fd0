package app.di.modules4

import android.content.Context
import app.context.ContextStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextStoreDefinition : Function2<Scope, ParametersHolder, ContextStore> {
    /**
     * Requires an Android Context registered in the Koin scope, or resolution throws.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): ContextStore {
        return ContextStore(scope.get<Context>())
    }
}
