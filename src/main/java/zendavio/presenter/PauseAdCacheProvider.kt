/*
 * Supplies the presenter's lazy cache: each invoke resolves PauseAdImageCache from the given Koin
 * scope with the optional qualifier and parameters.
 */
package zendavio.presenter

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import zendavio.bitmap.PauseAdImageCache

class PauseAdCacheProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PauseAdImageCache> {
    override fun invoke(): PauseAdImageCache {
        return scope.get(
            PauseAdImageCache::class,
            qualifier,
            parameters
        )
    }
}
