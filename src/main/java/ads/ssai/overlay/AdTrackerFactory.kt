package ads.ssai.overlay

import f.a.b0.lifecycle.Toggles
import kotlin.jvm.internal.Lambda

/**
 * Resolves [Toggles] from the given Koin scope.
 */
internal class AdTrackerFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a? = null,
    private val parameters: Function0<*>? = null
) : Lambda<Any>(0), () -> Any {

    /**
     * With both defaults left null, this resolves the unqualified Toggles binding without
     * parameters.
     */
    override fun invoke(): Any {
        return scope.c(
            Toggles::class,
            qualifier,
            parameters
        )
    }
}
