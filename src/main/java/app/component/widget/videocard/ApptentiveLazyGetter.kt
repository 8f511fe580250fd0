/*
 * Supplies an ApptentiveHelper from the held Koin scope on each invoke, so it can act as a
 * provider function; the lookup passes the qualifier and parameter fields declared here, both
 * null.
 */
package app.component.widget.videocard

import app.analytics.events.ApptentiveHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApptentiveLazyGetter(
    private val koinScope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): () -> ApptentiveHelper {
    private val qualifier : Qualifier? = null
    private val defaultParams : ParametersDefinition? = null

    override fun invoke(): ApptentiveHelper {
        return koinScope.get(ApptentiveHelper::class, qualifier, defaultParams)
    }
}
