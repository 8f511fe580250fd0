/*
 * Supplies a LoginFeature.AuthModeCallback from the held Koin scope on each invoke, so it can act
 * as a provider function; the lookup passes the qualifier and parameter fields declared here, both
 * null.
 */
package app.component.widget.videocard

import app.luna.feature.LoginFeature
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MediaServiceLazyGetter(
    private val koinScope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): () -> LoginFeature.AuthModeCallback {
    private val qualifier : Qualifier? = null
    private val defaultParams : ParametersDefinition? = null

    override fun invoke(): LoginFeature.AuthModeCallback {
        return koinScope.get(LoginFeature.AuthModeCallback::class, qualifier, defaultParams)
    }
}
