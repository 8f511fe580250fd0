package ads.ssai.overlay

import kotlin.jvm.internal.Lambda

/**
 * Resolves the [AdOverlayContract] from the given Koin scope.
 */
internal class ViewContractFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a? = null,
    private val parameters: Function0<*>? = null
) : Lambda<Any>(0), () -> Any {

    /**
     * With qualifier and parameters left null, this resolves the unqualified AdOverlayContract
     * binding.
     */
    override fun invoke(): Any {
        return scope.c(
            AdOverlayContract::class,
            qualifier,
            parameters
        )
    }
}
