/*
 * Supplies a LunaSdkHolder from the held Koin scope on each invoke, so it can act as a provider
 * function; the lookup passes the qualifier and parameter fields declared here, both null.
 */
package app.component.widget.videocard

import app.di2.LunaSdkHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TveServiceLazyGetter(
    private val koinScope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): () -> LunaSdkHolder {
    private val qualifier : Qualifier? = null
    private val defaultParams : ParametersDefinition? = null

    override fun invoke(): LunaSdkHolder {
        return koinScope.get(LunaSdkHolder::class, qualifier, defaultParams)
    }
}
