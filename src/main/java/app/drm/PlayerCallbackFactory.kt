/*
 * Resolves a PlayerMediaDrmCallback from a Koin scope on each invocation, using the optional
 * qualifier and parameters. DrmManager wraps it in lazy so it runs once.
 */
package app.drm

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PlayerCallbackFactory(
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<PlayerMediaDrmCallback> {
    override fun invoke(): PlayerMediaDrmCallback {
        return scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
