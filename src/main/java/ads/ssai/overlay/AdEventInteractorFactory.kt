package ads.ssai.overlay

import f.a.b0.lifecycle.LifecycleBridge
import kotlin.jvm.internal.Lambda

/**
 * Resolves [LifecycleBridge] from the given Koin scope.
 */
internal class AdEventInteractorFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a? = null,
    private val parameters: Function0<*>? = null
) : Lambda<Any>(0), () -> Any {

    /**
     * Callers cast the result to LifecycleBridge, so a binding of another type fails at that cast.
     */
    override fun invoke(): Any {
        return scope.c(
            LifecycleBridge::class,
            qualifier,
            parameters
        )
    }
}
