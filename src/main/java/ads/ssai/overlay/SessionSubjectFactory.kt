package ads.ssai.overlay

import app.player.SubjectHolder
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [SubjectHolder] from the given Koin scope.
 */
internal class SessionSubjectFactory(
    private val scope: v.b.c.m.a,
    private val qualifier: v.b.c.k.a?,
    private val parameters: Function0<*>? = null
) : Lambda<Any>(0), () -> Any {

    /**
     * The qualifier has no default here, so every caller must choose which SubjectHolder binding
     * is resolved.
     */
    override fun invoke(): Any {
        return scope.c(
            SubjectHolder::class,
            qualifier,
            parameters
        )
    }
}
