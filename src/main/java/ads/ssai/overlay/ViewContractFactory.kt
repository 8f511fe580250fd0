/*
 * Supplies the overlay contract as a zero-argument lazy initializer. Each invoke resolves it again
 * from the given Koin scope, which throws when no definition matches.
 */
package ads.ssai.overlay

import kotlin.jvm.internal.Lambda

/**
 * Resolves the [AdOverlayContract] from the given Koin scope.
 */
internal class ViewContractFactory(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
    private val parameters: org.koin.core.parameter.ParametersDefinition? = null
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return scope.get(
            AdOverlayContract::class,
            qualifier,
            parameters
        )
    }
}
