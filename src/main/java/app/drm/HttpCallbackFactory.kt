/*
 * Resolves an HttpMediaDrmCallback from a Koin scope each time it is invoked, passing the optional
 * qualifier and parameters. DrmManager wraps it in lazy so the lookup runs once.
 */
package app.drm

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HttpCallbackFactory(
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<HttpMediaDrmCallback> {
    override fun invoke(): HttpMediaDrmCallback {
        return scope.get(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
