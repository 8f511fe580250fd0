/*
 * Supplies the toggles as a zero-argument initializer for a lazy. Each invoke asks the given Koin
 * scope again, with an optional qualifier and parameters, and throws if nothing matches.
 */
package ads.ssai.overlay

import f.a.b0.lifecycle.Toggles
import kotlin.jvm.internal.Lambda

/**
 * Resolves [Toggles] from the given Koin scope.
 */
internal class AdTrackerFactory(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
    private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return scope.get(
            Toggles::class,
            qualifier,
            parameters
        )
    }
}
